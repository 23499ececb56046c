/*
 * Wraps the timetable_row layout, a LinearLayout holding a logo image and eight text views, so
 * callers reach each child through a typed field instead of repeated id lookups. A caller either
 * uses inflate, which creates the layout and passes its root to bind, or calls bind directly on a
 * root it already holds. bind looks up each required child by id and builds the binding only when
 * all are found; otherwise it throws, naming the first missing id.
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

public final class TimetableRowBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; it is the same object as TTrootLayoutRow.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, not to a child, so bind fills it by casting rather than by an
   * id lookup.
   */
  @NonNull
  public final LinearLayout TTrootLayoutRow;

  @NonNull
  public final ImageView flightLogo;

  @NonNull
  public final TextView txtAirline;

  @NonNull
  public final TextView txtAirlineName;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtGate;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTerminal;

  @NonNull
  public final TextView txtTime;

  private TimetableRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout TTrootLayoutRow, @NonNull ImageView flightLogo,
      @NonNull TextView txtAirline, @NonNull TextView txtAirlineName, @NonNull TextView txtCity,
      @NonNull TextView txtCode, @NonNull TextView txtGate, @NonNull TextView txtStatus,
      @NonNull TextView txtTerminal, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.TTrootLayoutRow = TTrootLayoutRow;
    this.flightLogo = flightLogo;
    this.txtAirline = txtAirline;
    this.txtAirlineName = txtAirlineName;
    this.txtCity = txtCity;
    this.txtCode = txtCode;
    this.txtGate = txtGate;
    this.txtStatus = txtStatus;
    this.txtTerminal = txtTerminal;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimetableRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimetableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only uses parent to build layout params; attaching is done
    // separately below, and only when asked for.
    View root = inflater.inflate(R.layout.timetable_row, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimetableRowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    missingId: {
      // This cast throws ClassCastException when the given root is not a LinearLayout, before any
      // child is checked.
      LinearLayout TTrootLayoutRow = (LinearLayout) rootView;

      id = R.id.flightLogo;
      ImageView flightLogo = ViewBindings.findChildViewById(rootView, id);
      if (flightLogo == null) {
        break missingId;
      }

      id = R.id.txtAirline;
      TextView txtAirline = ViewBindings.findChildViewById(rootView, id);
      if (txtAirline == null) {
        break missingId;
      }

      id = R.id.txtAirlineName;
      TextView txtAirlineName = ViewBindings.findChildViewById(rootView, id);
      if (txtAirlineName == null) {
        break missingId;
      }

      id = R.id.txtCity;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txtCode;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txtGate;
      TextView txtGate = ViewBindings.findChildViewById(rootView, id);
      if (txtGate == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTerminal;
      TextView txtTerminal = ViewBindings.findChildViewById(rootView, id);
      if (txtTerminal == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      return new TimetableRowBinding((LinearLayout) rootView, TTrootLayoutRow, flightLogo,
          txtAirline, txtAirlineName, txtCity, txtCode, txtGate, txtStatus, txtTerminal, txtTime);
    }
    // getResourceName gives a full name such as com.garvero.airport:id/txtGate; because the
    // lookups run in the order above, a row missing both txtCity and txtGate reports txtCity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
