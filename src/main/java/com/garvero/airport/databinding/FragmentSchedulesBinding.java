/*
 * Binds the schedules layout: a flight filter card with its text field and clear button, a
 * progress bar, a loading text and the timetable list. Either inflate method builds the layout and
 * passes its root to bind. bind resolves eight required views by id and passes them, with the root
 * cast to ConstraintLayout, to the private constructor. A missing view stops binding with a
 * NullPointerException that names the first absent id.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class FragmentSchedulesBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, typed as ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton filterFlightClear;

  @NonNull
  public final EditText filterFlightText;

  @NonNull
  public final CardView filterFlights;

  @NonNull
  public final ImageView imageView12;

  /**
   * A FrameLayout found by id under the root. It cannot be the same object as rootView, since
   * rootView is cast to ConstraintLayout, which is not a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ProgressBar schedulesPb;

  @NonNull
  public final TextView textAirportLoading;

  /**
   * The binding only holds the list; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView timetableListView;

  /**
   * Private, so instances come only from bind after all eight lookups succeeded.
   */
  private FragmentSchedulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton filterFlightClear, @NonNull EditText filterFlightText,
      @NonNull CardView filterFlights, @NonNull ImageView imageView12,
      @NonNull FrameLayout rootLayout, @NonNull ProgressBar schedulesPb,
      @NonNull TextView textAirportLoading, @NonNull RecyclerView timetableListView) {
    this.rootView = rootView;
    this.filterFlightClear = filterFlightClear;
    this.filterFlightText = filterFlightText;
    this.filterFlights = filterFlights;
    this.imageView12 = imageView12;
    this.rootLayout = rootLayout;
    this.schedulesPb = schedulesPb;
    this.textAirportLoading = textAirportLoading;
    this.timetableListView = timetableListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchedulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchedulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout params
    // while still returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_schedules, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchedulesBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is reassigned before each lookup, so a break exits with the failing id. The order here
    // decides which id is reported when several are missing.
    missingId: {
      id = R.id.filter_flight_clear;
      ImageButton filterFlightClear = ViewBindings.findChildViewById(rootView, id);
      if (filterFlightClear == null) {
        break missingId;
      }

      id = R.id.filter_flight_text;
      EditText filterFlightText = ViewBindings.findChildViewById(rootView, id);
      if (filterFlightText == null) {
        break missingId;
      }

      id = R.id.filter_flights;
      CardView filterFlights = ViewBindings.findChildViewById(rootView, id);
      if (filterFlights == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.schedules_pb;
      ProgressBar schedulesPb = ViewBindings.findChildViewById(rootView, id);
      if (schedulesPb == null) {
        break missingId;
      }

      id = R.id.text_airport_loading;
      TextView textAirportLoading = ViewBindings.findChildViewById(rootView, id);
      if (textAirportLoading == null) {
        break missingId;
      }

      id = R.id.timetableListView;
      RecyclerView timetableListView = ViewBindings.findChildViewById(rootView, id);
      if (timetableListView == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout, otherwise
      // ClassCastException.
      return new FragmentSchedulesBinding((ConstraintLayout) rootView, filterFlightClear,
          filterFlightText, filterFlights, imageView12, rootLayout, schedulesPb,
          textAirportLoading, timetableListView);
    }
    // getResourceName gives package:type/name. For example, a missing filter field yields a
    // message ending in :id/filter_flight_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
