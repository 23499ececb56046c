/*
 * Binds nav_header_main, a LinearLayout root holding nine required children: two frames, an
 * ImageView, a ToggleButton and five TextViews. inflate inflates the layout and passes the root to
 * bind, and bind looks up the children one id at a time, in the order of its fields, throwing at
 * the first absent one. Once built, the binding gives typed, non-null access to each view through
 * its public final fields, and getRoot returns the root LinearLayout.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameAllAirport;

  @NonNull
  public final LinearLayout frameCustomAirport;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final ToggleButton timeFormatSettings;

  @NonNull
  public final TextView txtAllDrawerTitle;

  @NonNull
  public final TextView txtDrawerAirportCity;

  @NonNull
  public final TextView txtDrawerAirportTitle;

  @NonNull
  public final TextView txtDrawerIata;

  /**
   * Five parameters share the type TextView, so swapping two of them in the call from bind would
   * still compile but tie each field to the wrong view.
   */
  private NavHeaderMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameAllAirport, @NonNull LinearLayout frameCustomAirport,
      @NonNull ImageView imageView10, @NonNull TextView textView5,
      @NonNull ToggleButton timeFormatSettings, @NonNull TextView txtAllDrawerTitle,
      @NonNull TextView txtDrawerAirportCity, @NonNull TextView txtDrawerAirportTitle,
      @NonNull TextView txtDrawerIata) {
    this.rootView = rootView;
    this.frameAllAirport = frameAllAirport;
    this.frameCustomAirport = frameCustomAirport;
    this.imageView10 = imageView10;
    this.textView5 = textView5;
    this.timeFormatSettings = timeFormatSettings;
    this.txtAllDrawerTitle = txtAllDrawerTitle;
    this.txtDrawerAirportCity = txtDrawerAirportCity;
    this.txtDrawerAirportTitle = txtDrawerAirportTitle;
    this.txtDrawerIata = txtDrawerIata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add the root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets this method return the inflated root itself, and a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so a break leaves it on the missing view: with
    // time_format_settings absent, the first four lookups succeed, id ends as
    // R.id.time_format_settings and the four text lookups after it are skipped.
    missingId: {
      id = R.id.frame_all_airport;
      FrameLayout frameAllAirport = ViewBindings.findChildViewById(rootView, id);
      if (frameAllAirport == null) {
        break missingId;
      }

      id = R.id.frame_custom_airport;
      LinearLayout frameCustomAirport = ViewBindings.findChildViewById(rootView, id);
      if (frameCustomAirport == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.time_format_settings;
      ToggleButton timeFormatSettings = ViewBindings.findChildViewById(rootView, id);
      if (timeFormatSettings == null) {
        break missingId;
      }

      id = R.id.txt_all_drawer_title;
      TextView txtAllDrawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAllDrawerTitle == null) {
        break missingId;
      }

      id = R.id.txt_drawer_airport_city;
      TextView txtDrawerAirportCity = ViewBindings.findChildViewById(rootView, id);
      if (txtDrawerAirportCity == null) {
        break missingId;
      }

      id = R.id.txt_drawer_airport_title;
      TextView txtDrawerAirportTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDrawerAirportTitle == null) {
        break missingId;
      }

      id = R.id.txt_drawer_iata;
      TextView txtDrawerIata = ViewBindings.findChildViewById(rootView, id);
      if (txtDrawerIata == null) {
        break missingId;
      }

      // All nine views are non-null here; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new NavHeaderMainBinding((LinearLayout) rootView, frameAllAirport,
          frameCustomAirport, imageView10, textView5, timeFormatSettings, txtAllDrawerTitle,
          txtDrawerAirportCity, txtDrawerAirportTitle, txtDrawerIata);
    }
    // The resource name, for example package:id/time_format_settings, goes into the message so the
    // absent view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
