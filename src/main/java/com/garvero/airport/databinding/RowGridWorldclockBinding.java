/*
 * Turns the row_grid_worldclock layout into typed view references on a LinearLayout root. inflate
 * builds the tree and passes it to bind, which checks eight child ids in order and hands them,
 * together with the root itself, to the private constructor; a missing id ends in a
 * NullPointerException naming it.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class RowGridWorldclockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView clockCardView;

  @NonNull
  public final ImageView clockFlag;

  @NonNull
  public final LinearLayout gridRoot;

  @NonNull
  public final ImageView imgDelclock;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtClockTime;

  @NonNull
  public final TextView txtCountry;

  @NonNull
  public final TextView txtMonthDate;

  @NonNull
  public final TextView txtRowAmPm;

  /**
   * Private so that instances come only from bind; gridRoot and rootView receive the same object.
   */
  private RowGridWorldclockBinding(@NonNull LinearLayout rootView,
      @NonNull CardView clockCardView, @NonNull ImageView clockFlag,
      @NonNull LinearLayout gridRoot, @NonNull ImageView imgDelclock, @NonNull TextView txtCity,
      @NonNull TextView txtClockTime, @NonNull TextView txtCountry, @NonNull TextView txtMonthDate,
      @NonNull TextView txtRowAmPm) {
    this.rootView = rootView;
    this.clockCardView = clockCardView;
    this.clockFlag = clockFlag;
    this.gridRoot = gridRoot;
    this.imgDelclock = imgDelclock;
    this.txtCity = txtCity;
    this.txtClockTime = txtClockTime;
    this.txtCountry = txtCountry;
    this.txtMonthDate = txtMonthDate;
    this.txtRowAmPm = txtRowAmPm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGridWorldclockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGridWorldclockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row's root rather than parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.row_grid_worldclock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGridWorldclockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clock_card_view;
      CardView clockCardView = ViewBindings.findChildViewById(rootView, id);
      if (clockCardView == null) {
        break missingId;
      }

      id = R.id.clock_flag;
      ImageView clockFlag = ViewBindings.findChildViewById(rootView, id);
      if (clockFlag == null) {
        break missingId;
      }

      // gridRoot is the root view itself, taken by a cast with no lookup and so with no id check.
      // A root that is not a LinearLayout throws ClassCastException here, before the remaining
      // lookups run.
      LinearLayout gridRoot = (LinearLayout) rootView;

      id = R.id.img_delclock;
      ImageView imgDelclock = ViewBindings.findChildViewById(rootView, id);
      if (imgDelclock == null) {
        break missingId;
      }

      id = R.id.txt_city;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txt_clock_time;
      TextView txtClockTime = ViewBindings.findChildViewById(rootView, id);
      if (txtClockTime == null) {
        break missingId;
      }

      id = R.id.txt_country;
      TextView txtCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCountry == null) {
        break missingId;
      }

      id = R.id.txt_month_date;
      TextView txtMonthDate = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthDate == null) {
        break missingId;
      }

      id = R.id.txt_row_am_pm;
      TextView txtRowAmPm = ViewBindings.findChildViewById(rootView, id);
      if (txtRowAmPm == null) {
        break missingId;
      }

      // This second cast of rootView repeats the one made for gridRoot, so getRoot and gridRoot
      // return the same LinearLayout.
      return new RowGridWorldclockBinding((LinearLayout) rootView, clockCardView, clockFlag,
          gridRoot, imgDelclock, txtCity, txtClockTime, txtCountry, txtMonthDate, txtRowAmPm);
    }
    // Reports only the first missing id, by resource name. For example, the name ends in
    // id/txt_city when clock_card_view, clock_flag and img_delclock were found but txt_city was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
