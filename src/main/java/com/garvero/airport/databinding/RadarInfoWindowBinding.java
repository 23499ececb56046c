/*
 * Binds radar_info_window, a CardView holding nine TextViews whose ids all start with radarInfo.
 * bind finds each by id in a fixed order and throws at the first one missing; otherwise it returns
 * a binding whose fields are all non-null. Both inflate overloads end in bind, so the same checks
 * apply whether the caller inflates here or supplies its own view.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class RadarInfoWindowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView radarInfoAircraft;

  @NonNull
  public final TextView radarInfoAltitude;

  @NonNull
  public final TextView radarInfoFlightCode;

  @NonNull
  public final TextView radarInfoFromCity;

  @NonNull
  public final TextView radarInfoFromIata;

  @NonNull
  public final TextView radarInfoRegistration;

  @NonNull
  public final TextView radarInfoSpeed;

  @NonNull
  public final TextView radarInfoToCity;

  @NonNull
  public final TextView radarInfoToIata;

  /**
   * Every view parameter is a TextView, so the compiler cannot catch two arguments swapped in the
   * call from bind; the order there must match this parameter list exactly.
   */
  private RadarInfoWindowBinding(@NonNull CardView rootView,
      @NonNull TextView radarInfoAircraft, @NonNull TextView radarInfoAltitude,
      @NonNull TextView radarInfoFlightCode, @NonNull TextView radarInfoFromCity,
      @NonNull TextView radarInfoFromIata, @NonNull TextView radarInfoRegistration,
      @NonNull TextView radarInfoSpeed, @NonNull TextView radarInfoToCity,
      @NonNull TextView radarInfoToIata) {
    this.rootView = rootView;
    this.radarInfoAircraft = radarInfoAircraft;
    this.radarInfoAltitude = radarInfoAltitude;
    this.radarInfoFlightCode = radarInfoFlightCode;
    this.radarInfoFromCity = radarInfoFromCity;
    this.radarInfoFromIata = radarInfoFromIata;
    this.radarInfoRegistration = radarInfoRegistration;
    this.radarInfoSpeed = radarInfoSpeed;
    this.radarInfoToCity = radarInfoToCity;
    this.radarInfoToIata = radarInfoToIata;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RadarInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadarInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the CardView root; attaching, if
    // requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.radar_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadarInfoWindowBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early through break with id holding the failed lookup: if radarInfoSpeed is
    // the missing one, the six lookups before it pass, id equals R.id.radarInfoSpeed, and
    // radarInfoToCity and radarInfoToIata are not searched.
    missingId: {
      id = R.id.radarInfoAircraft;
      TextView radarInfoAircraft = ViewBindings.findChildViewById(rootView, id);
      if (radarInfoAircraft == null) {
        break missingId;
      }

      id = R.id.radarInfoAltitude;
      TextView radarInfoAltitude = ViewBindings.findChildViewById(rootView, id);
      if (radarInfoAltitude == null) {
        break missingId;
      }

      id = R.id.radarInfoFlightCode;
      TextView radarInfoFlightCode = ViewBindings.findChildViewById(rootView, id);
      if (radarInfoFlightCode == null) {
        break missingId;
      }

      id = R.id.radarInfoFromCity;
      TextView radarInfoFromCity = ViewBindings.findChildViewById(rootView, id);
      if (radarInfoFromCity == null) {
        break missingId;
      }

      id = R.id.radarInfoFromIata;
      TextView radarInfoFromIata = ViewBindings.findChildViewById(rootView, id);
      if (radarInfoFromIata == null) {
        break missingId;
      }

      id = R.id.radarInfoRegistration;
      TextView radarInfoRegistration = ViewBindings.findChildViewById(rootView, id);
      if (radarInfoRegistration == null) {
        break missingId;
      }

      id = R.id.radarInfoSpeed;
      TextView radarInfoSpeed = ViewBindings.findChildViewById(rootView, id);
      if (radarInfoSpeed == null) {
        break missingId;
      }

      id = R.id.radarInfoToCity;
      TextView radarInfoToCity = ViewBindings.findChildViewById(rootView, id);
      if (radarInfoToCity == null) {
        break missingId;
      }

      id = R.id.radarInfoToIata;
      TextView radarInfoToIata = ViewBindings.findChildViewById(rootView, id);
      if (radarInfoToIata == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a CardView.
      return new RadarInfoWindowBinding((CardView) rootView, radarInfoAircraft, radarInfoAltitude,
          radarInfoFlightCode, radarInfoFromCity, radarInfoFromIata, radarInfoRegistration,
          radarInfoSpeed, radarInfoToCity, radarInfoToIata);
    }
    // getResourceName yields a name of the form package:id/radarInfoSpeed, so the
    // NullPointerException message identifies the absent view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
