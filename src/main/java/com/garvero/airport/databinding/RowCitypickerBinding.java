/*
 * Binds the row_citypicker layout: a LinearLayout root holding a flag image and text views for
 * city, country and timezone. inflate creates the tree and passes the root to bind. bind resolves
 * the four children by ID in a fixed order and fails with a NullPointerException naming the first
 * one not found. The root is exposed twice, through getRoot and through citypickerRowRoot.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class RowCitypickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout citypickerRowRoot;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtCountry;

  @NonNull
  public final TextView txtTimezone;

  private RowCitypickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout citypickerRowRoot, @NonNull ImageView imgFlag,
      @NonNull TextView txtCity, @NonNull TextView txtCountry, @NonNull TextView txtTimezone) {
    this.rootView = rootView;
    this.citypickerRowRoot = citypickerRowRoot;
    this.imgFlag = imgFlag;
    this.txtCity = txtCity;
    this.txtCountry = txtCountry;
    this.txtTimezone = txtTimezone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCitypickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCitypickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching through addView keeps the inflated
    // value the row, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.row_citypicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCitypickerBinding bind(@NonNull View rootView) {
    // The root is taken by casting rather than by lookup, because findChildViewById searches below
    // the view it is given. This happens before and outside the labeled block, so a root that is
    // not a LinearLayout throws a ClassCastException before any child is searched.
    LinearLayout citypickerRowRoot = (LinearLayout) rootView;

    int id;
    // Lookups run in the order img_flag, txt_city, txt_country, txt_timezone. When several views
    // are missing, the first in that order is the one reported, because id is set just before each
    // search.
    missingId: {
      id = R.id.img_flag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.txt_city;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txt_country;
      TextView txtCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCountry == null) {
        break missingId;
      }

      id = R.id.txt_timezone;
      TextView txtTimezone = ViewBindings.findChildViewById(rootView, id);
      if (txtTimezone == null) {
        break missingId;
      }

      return new RowCitypickerBinding((LinearLayout) rootView, citypickerRowRoot, imgFlag, txtCity,
          txtCountry, txtTimezone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
