/*
 * Holds the seven child views of one inflated car trip row, each found once by id, so callers can
 * set the city, title and the pickup, dropoff and start dates directly. inflate creates the row
 * view and hands it to bind. bind resolves the ids in a fixed order and builds the binding only
 * when all of them were found; otherwise it throws, naming the first missing id.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class RowListMytripsCarBinding implements ViewBinding {
  /**
   * The row's own root, returned by getRoot; bind casts the passed view to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mytripsListCarCardviewRoot;

  /**
   * Typed as plain View, so the layout may use any widget class for this id.
   */
  @NonNull
  public final View mytripsListCarCardviewSep;

  @NonNull
  public final TextView mytripsListCarCity;

  @NonNull
  public final TextView mytripsListCarDropoffDate;

  @NonNull
  public final TextView mytripsListCarPickupDate;

  @NonNull
  public final TextView mytripsListCarStartDate;

  @NonNull
  public final TextView mytripsListCarTitle;

  /**
   * Called only from bind once all seven lookups have succeeded, so no field is ever null.
   */
  private RowListMytripsCarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mytripsListCarCardviewRoot, @NonNull View mytripsListCarCardviewSep,
      @NonNull TextView mytripsListCarCity, @NonNull TextView mytripsListCarDropoffDate,
      @NonNull TextView mytripsListCarPickupDate, @NonNull TextView mytripsListCarStartDate,
      @NonNull TextView mytripsListCarTitle) {
    this.rootView = rootView;
    this.mytripsListCarCardviewRoot = mytripsListCarCardviewRoot;
    this.mytripsListCarCardviewSep = mytripsListCarCardviewSep;
    this.mytripsListCarCity = mytripsListCarCity;
    this.mytripsListCarDropoffDate = mytripsListCarDropoffDate;
    this.mytripsListCarPickupDate = mytripsListCarPickupDate;
    this.mytripsListCarStartDate = mytripsListCarStartDate;
    this.mytripsListCarTitle = mytripsListCarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListMytripsCarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout_ attributes on the root element are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListMytripsCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the row itself, not the parent, comes back and is passed
    // to bind; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.row_list_mytrips_car, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListMytripsCarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Example: if the layout lacks mytrips_list_car_dropoff_date, the root, separator and city
      // lookups pass, the fourth breaks out, and the message names the dropoff id; pickup, start
      // and title are not checked.
      id = R.id.mytrips_list_car_cardview_root;
      LinearLayout mytripsListCarCardviewRoot = ViewBindings.findChildViewById(rootView, id);
      if (mytripsListCarCardviewRoot == null) {
        break missingId;
      }

      id = R.id.mytrips_list_car_cardview_sep;
      View mytripsListCarCardviewSep = ViewBindings.findChildViewById(rootView, id);
      if (mytripsListCarCardviewSep == null) {
        break missingId;
      }

      id = R.id.mytrips_list_car_city;
      TextView mytripsListCarCity = ViewBindings.findChildViewById(rootView, id);
      if (mytripsListCarCity == null) {
        break missingId;
      }

      id = R.id.mytrips_list_car_dropoff_date;
      TextView mytripsListCarDropoffDate = ViewBindings.findChildViewById(rootView, id);
      if (mytripsListCarDropoffDate == null) {
        break missingId;
      }

      id = R.id.mytrips_list_car_pickup_date;
      TextView mytripsListCarPickupDate = ViewBindings.findChildViewById(rootView, id);
      if (mytripsListCarPickupDate == null) {
        break missingId;
      }

      id = R.id.mytrips_list_car_start_date;
      TextView mytripsListCarStartDate = ViewBindings.findChildViewById(rootView, id);
      if (mytripsListCarStartDate == null) {
        break missingId;
      }

      id = R.id.mytrips_list_car_title;
      TextView mytripsListCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (mytripsListCarTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every child was
      // found.
      return new RowListMytripsCarBinding((LinearLayout) rootView, mytripsListCarCardviewRoot,
          mytripsListCarCardviewSep, mytripsListCarCity, mytripsListCarDropoffDate,
          mytripsListCarPickupDate, mytripsListCarStartDate, mytripsListCarTitle);
    }
    // Converts the numeric id to its package:type/entry name for the message; the same
    // NullPointerException is thrown whichever view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
