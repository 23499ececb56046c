/*
 * Binds the radar-map layout: it inflates the layout and looks up its two required views, a text
 * view and a progress bar, by id. The root must be a ConstraintLayout. A missing view stops
 * binding with a NullPointerException that names its id.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class FragmentRadarMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView radarNotAvailableText;

  @NonNull
  public final ProgressBar radarProgress;

  /**
   * Private, so instances come only from bind after both views were found.
   */
  private FragmentRadarMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView radarNotAvailableText, @NonNull ProgressBar radarProgress) {
    this.rootView = rootView;
    this.radarNotAvailableText = radarNotAvailableText;
    this.radarProgress = radarProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadarMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadarMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attachToRoot false so the inflater can apply the parent's layout
    // params while still returning the layout's own root.
    View root = inflater.inflate(R.layout.fragment_radar_map, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadarMapBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed.
    missingId: {
      id = R.id.radarNotAvailableText;
      TextView radarNotAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (radarNotAvailableText == null) {
        break missingId;
      }

      id = R.id.radarProgress;
      ProgressBar radarProgress = ViewBindings.findChildViewById(rootView, id);
      if (radarProgress == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout, otherwise ClassCastException.
      return new FragmentRadarMapBinding((ConstraintLayout) rootView, radarNotAvailableText,
          radarProgress);
    }
    // Produces a message like Missing required view with ID: followed by package:id/radarProgress
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
