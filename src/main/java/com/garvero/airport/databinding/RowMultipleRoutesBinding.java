/*
 * Holds the six text views of one inflated route row, city, airport code and time for the
 * departure and the arrival, so callers can fill them without repeated lookups. Unlike the trip
 * rows it has no inner container or separator; the texts are found directly beneath the root.
 * inflate creates the view and passes it to bind. bind builds the binding only when all six ids
 * resolve; otherwise it throws, naming the first missing id.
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

public final class RowMultipleRoutesBinding implements ViewBinding {
  /**
   * The row's own root, exposed through getRoot; bind casts the passed view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMultiArrCity;

  @NonNull
  public final TextView txtMultiArrIata;

  @NonNull
  public final TextView txtMultiArrTime;

  @NonNull
  public final TextView txtMultiDepCity;

  @NonNull
  public final TextView txtMultiDepIata;

  @NonNull
  public final TextView txtMultiDepTime;

  /**
   * Called only by bind once all six texts were found, so none of the fields is null.
   */
  private RowMultipleRoutesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtMultiArrCity, @NonNull TextView txtMultiArrIata,
      @NonNull TextView txtMultiArrTime, @NonNull TextView txtMultiDepCity,
      @NonNull TextView txtMultiDepIata, @NonNull TextView txtMultiDepTime) {
    this.rootView = rootView;
    this.txtMultiArrCity = txtMultiArrCity;
    this.txtMultiArrIata = txtMultiArrIata;
    this.txtMultiArrTime = txtMultiArrTime;
    this.txtMultiDepCity = txtMultiDepCity;
    this.txtMultiDepIata = txtMultiDepIata;
    this.txtMultiDepTime = txtMultiDepTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMultipleRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so layout_ attributes on the root element are ignored and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMultipleRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so bind receives the row view and not the parent; the parent only shapes the
    // layout params, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.row_multiple_routes, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMultipleRoutesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Arrival ids are checked before departure ones. Example: if both txt_multi_arr_time and
      // txt_multi_dep_city are missing, only the arrival time id is reported, because the block is
      // left at the third lookup.
      id = R.id.txt_multi_arr_city;
      TextView txtMultiArrCity = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiArrCity == null) {
        break missingId;
      }

      id = R.id.txt_multi_arr_iata;
      TextView txtMultiArrIata = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiArrIata == null) {
        break missingId;
      }

      id = R.id.txt_multi_arr_time;
      TextView txtMultiArrTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiArrTime == null) {
        break missingId;
      }

      id = R.id.txt_multi_dep_city;
      TextView txtMultiDepCity = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiDepCity == null) {
        break missingId;
      }

      id = R.id.txt_multi_dep_iata;
      TextView txtMultiDepIata = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiDepIata == null) {
        break missingId;
      }

      id = R.id.txt_multi_dep_time;
      TextView txtMultiDepTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiDepTime == null) {
        break missingId;
      }

      // Reached only with all six texts present; a root that is not a LinearLayout still throws
      // ClassCastException here.
      return new RowMultipleRoutesBinding((LinearLayout) rootView, txtMultiArrCity, txtMultiArrIata,
          txtMultiArrTime, txtMultiDepCity, txtMultiDepIata, txtMultiDepTime);
    }
    // Turns the numeric id into its package:type/entry name, so the exception names the missing
    // text view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
