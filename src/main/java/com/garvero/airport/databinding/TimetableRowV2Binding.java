/*
 * Binds the timetable_row_v2 layout, whose root is a CardView, to typed fields for its logo image,
 * one LinearLayout and four text views. inflate creates the layout and hands its root to bind, and
 * bind can also be called on a root that already exists. bind fetches each child by id in a fixed
 * order and returns a binding only when all six are present; otherwise it throws, naming the first
 * absent id.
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

public final class TimetableRowV2Binding implements ViewBinding {
  /**
   * No public field refers to this root, so it is reachable only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView flightLogoV2;

  @NonNull
  public final LinearLayout getoffersResultOwClick;

  @NonNull
  public final TextView txtAirlineNameV2;

  @NonNull
  public final TextView txtCityV2;

  @NonNull
  public final TextView txtStatusV2;

  @NonNull
  public final TextView txtTimeV2;

  private TimetableRowV2Binding(@NonNull CardView rootView, @NonNull ImageView flightLogoV2,
      @NonNull LinearLayout getoffersResultOwClick, @NonNull TextView txtAirlineNameV2,
      @NonNull TextView txtCityV2, @NonNull TextView txtStatusV2, @NonNull TextView txtTimeV2) {
    this.rootView = rootView;
    this.flightLogoV2 = flightLogoV2;
    this.getoffersResultOwClick = getoffersResultOwClick;
    this.txtAirlineNameV2 = txtAirlineNameV2;
    this.txtCityV2 = txtCityV2;
    this.txtStatusV2 = txtStatusV2;
    this.txtTimeV2 = txtTimeV2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimetableRowV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimetableRowV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build layout params here; attachment happens below through addView, so
    // a null parent works unless attachToParent is true.
    View root = inflater.inflate(R.layout.timetable_row_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimetableRowV2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    missingId: {
      // The checks stop at the first missing child, starting with this logo, so the order of these
      // blocks decides which id the error reports.
      id = R.id.flightLogo_v2;
      ImageView flightLogoV2 = ViewBindings.findChildViewById(rootView, id);
      if (flightLogoV2 == null) {
        break missingId;
      }

      id = R.id.getoffers_result_ow_click;
      LinearLayout getoffersResultOwClick = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultOwClick == null) {
        break missingId;
      }

      id = R.id.txtAirlineName_v2;
      TextView txtAirlineNameV2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAirlineNameV2 == null) {
        break missingId;
      }

      id = R.id.txtCity_v2;
      TextView txtCityV2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCityV2 == null) {
        break missingId;
      }

      id = R.id.txtStatus_v2;
      TextView txtStatusV2 = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusV2 == null) {
        break missingId;
      }

      id = R.id.txtTime_v2;
      TextView txtTimeV2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeV2 == null) {
        break missingId;
      }

      // The cast runs only after all children are found, so a root that is not a CardView but has
      // every child fails with ClassCastException rather than with the missing-id error.
      return new TimetableRowV2Binding((CardView) rootView, flightLogoV2, getoffersResultOwClick,
          txtAirlineNameV2, txtCityV2, txtStatusV2, txtTimeV2);
    }
    // The message carries the full resource name, for example com.garvero.airport:id/txtCity_v2
    // when that text view is the first child missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
