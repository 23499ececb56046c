/*
 * Binds the fragment_world_clock layout, rooted in a FrameLayout, to six typed fields: two
 * LinearLayouts, a Switch, a plain View, a RecyclerView and a SpeedDialView from the speeddial
 * library. The inflate overloads feed the inflated root into bind, which checks each child in turn
 * and throws before construction if any is missing.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leinardi.android.speeddial.SpeedDialView;
import com.garvero.airport.R;

public final class FragmentWorldClockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final Switch clockAmpmSwitch;

  @NonNull
  public final View imageView13;

  @NonNull
  public final RecyclerView resultsListView;

  @NonNull
  public final LinearLayout wcSettingsLayout;

  @NonNull
  public final SpeedDialView wcSpeedDial;

  private FragmentWorldClockBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnEdit,
      @NonNull Switch clockAmpmSwitch, @NonNull View imageView13,
      @NonNull RecyclerView resultsListView, @NonNull LinearLayout wcSettingsLayout,
      @NonNull SpeedDialView wcSpeedDial) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.clockAmpmSwitch = clockAmpmSwitch;
    this.imageView13 = imageView13;
    this.resultsListView = resultsListView;
    this.wcSettingsLayout = wcSettingsLayout;
    this.wcSpeedDial = wcSpeedDial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorldClockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and the caller attaches
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorldClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens in the branch below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_world_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorldClockBinding bind(@NonNull View rootView) {
    int id;
    // On a missing child the break leaves id at that child's id: with resultsListView absent,
    // btnEdit, clockAmpmSwitch and imageView13 are found, id ends as R.id.resultsListView, and
    // wc_settings_layout and wc_speedDial are never searched.
    missingId: {
      id = R.id.btn_edit;
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.clock_ampm_switch;
      Switch clockAmpmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clockAmpmSwitch == null) {
        break missingId;
      }

      id = R.id.imageView13;
      View imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.resultsListView;
      RecyclerView resultsListView = ViewBindings.findChildViewById(rootView, id);
      if (resultsListView == null) {
        break missingId;
      }

      id = R.id.wc_settings_layout;
      LinearLayout wcSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (wcSettingsLayout == null) {
        break missingId;
      }

      id = R.id.wc_speedDial;
      SpeedDialView wcSpeedDial = ViewBindings.findChildViewById(rootView, id);
      if (wcSpeedDial == null) {
        break missingId;
      }

      // Reached only with all six views found; the cast fails with ClassCastException if the root
      // is not a FrameLayout.
      return new FragmentWorldClockBinding((FrameLayout) rootView, btnEdit, clockAmpmSwitch,
          imageView13, resultsListView, wcSettingsLayout, wcSpeedDial);
    }
    // The resource name, such as package:id/resultsListView, makes the NullPointerException
    // message name the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
