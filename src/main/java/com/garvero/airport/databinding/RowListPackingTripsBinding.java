/*
 * Holds the five child views of one inflated packing trip row, a container, a progress bar and
 * three texts for progress, trip dates and trip name, so callers can update them directly. inflate
 * turns the layout into a view and passes it to bind. bind resolves each id in order and
 * constructs the binding only when all five exist; otherwise it throws, naming the first id that
 * is absent.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class RowListPackingTripsBinding implements ViewBinding {
  /**
   * The row's own root, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same R.id.cardview_root constant as the trip row binding; the lookup is limited to
   * this row's descendants, so the two layouts do not clash.
   */
  @NonNull
  public final LinearLayout cardviewRoot;

  @NonNull
  public final ProgressBar packListRowProgressBar;

  @NonNull
  public final TextView packListRowProgressText;

  @NonNull
  public final TextView packListRowTripDates;

  @NonNull
  public final TextView packListRowTripName;

  /**
   * Reached only from bind after all five lookups succeeded, so every field is non-null.
   */
  private RowListPackingTripsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardviewRoot, @NonNull ProgressBar packListRowProgressBar,
      @NonNull TextView packListRowProgressText, @NonNull TextView packListRowTripDates,
      @NonNull TextView packListRowTripName) {
    this.rootView = rootView;
    this.cardviewRoot = cardviewRoot;
    this.packListRowProgressBar = packListRowProgressBar;
    this.packListRowProgressText = packListRowProgressText;
    this.packListRowTripDates = packListRowTripDates;
    this.packListRowTripName = packListRowTripName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListPackingTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element are not applied, and the row stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListPackingTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the row itself comes back for bind; the parent, if given, only
    // supplies layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.row_list_packing_trips, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListPackingTripsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Example: if pack_list_row_progress_text is absent, the container and progress bar lookups
      // pass, the third breaks out with id on that text's id, and the dates and name are not
      // checked.
      id = R.id.cardview_root;
      LinearLayout cardviewRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardviewRoot == null) {
        break missingId;
      }

      id = R.id.pack_list_row_progress_bar;
      ProgressBar packListRowProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (packListRowProgressBar == null) {
        break missingId;
      }

      id = R.id.pack_list_row_progress_text;
      TextView packListRowProgressText = ViewBindings.findChildViewById(rootView, id);
      if (packListRowProgressText == null) {
        break missingId;
      }

      id = R.id.pack_list_row_trip_dates;
      TextView packListRowTripDates = ViewBindings.findChildViewById(rootView, id);
      if (packListRowTripDates == null) {
        break missingId;
      }

      id = R.id.pack_list_row_trip_name;
      TextView packListRowTripName = ViewBindings.findChildViewById(rootView, id);
      if (packListRowTripName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though all children
      // were found.
      return new RowListPackingTripsBinding((LinearLayout) rootView, cardviewRoot,
          packListRowProgressBar, packListRowProgressText, packListRowTripDates,
          packListRowTripName);
    }
    // The message carries the full package:type/entry name of the missing id, not its numeric
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
