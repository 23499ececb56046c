/*
 * Binds the six views of the fragment_my_trips layout under a FrameLayout root by the same path:
 * inflate builds the tree, then bind looks up each id in order. bind throws a NullPointerException
 * naming the first missing id, so a constructed binding has no null fields.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leinardi.android.speeddial.SpeedDialView;
import com.garvero.airport.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentMyTripsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a plain View, so bind accepts any view class at this id and callers must cast to
   * use subclass methods.
   */
  @NonNull
  public final View imageView13;

  @NonNull
  public final RecyclerView mytripsList;

  @NonNull
  public final SegmentedGroup segment;

  @NonNull
  public final RadioButton segmentPast;

  @NonNull
  public final RadioButton segmentUpcoming;

  /**
   * SpeedDialView comes from the leinardi speeddial library; it is looked up last, so it is
   * reported missing only when all five earlier views exist.
   */
  @NonNull
  public final SpeedDialView speedDial;

  private FragmentMyTripsBinding(@NonNull FrameLayout rootView, @NonNull View imageView13,
      @NonNull RecyclerView mytripsList, @NonNull SegmentedGroup segment,
      @NonNull RadioButton segmentPast, @NonNull RadioButton segmentUpcoming,
      @NonNull SpeedDialView speedDial) {
    this.rootView = rootView;
    this.imageView13 = imageView13;
    this.mytripsList = mytripsList;
    this.segment = segment;
    this.segmentPast = segmentPast;
    this.segmentUpcoming = segmentUpcoming;
    this.speedDial = speedDial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply LayoutParams while
    // still returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_my_trips, parent, false);
    // Callers passing true must also pass a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTripsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView13;
      // Lookups run imageView13, mytrips_list, segment, segment_past, segment_upcoming, speedDial;
      // if only segment_past is absent, the first three succeed and the exception names
      // segment_past.
      View imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.mytrips_list;
      RecyclerView mytripsList = ViewBindings.findChildViewById(rootView, id);
      if (mytripsList == null) {
        break missingId;
      }

      id = R.id.segment;
      SegmentedGroup segment = ViewBindings.findChildViewById(rootView, id);
      if (segment == null) {
        break missingId;
      }

      id = R.id.segment_past;
      RadioButton segmentPast = ViewBindings.findChildViewById(rootView, id);
      if (segmentPast == null) {
        break missingId;
      }

      id = R.id.segment_upcoming;
      RadioButton segmentUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (segmentUpcoming == null) {
        break missingId;
      }

      id = R.id.speedDial;
      SpeedDialView speedDial = ViewBindings.findChildViewById(rootView, id);
      if (speedDial == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout, even when every
      // id was found.
      return new FragmentMyTripsBinding((FrameLayout) rootView, imageView13, mytripsList, segment,
          segmentPast, segmentUpcoming, speedDial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
