/*
 * Binds row_autocomplete_airline, a LinearLayout row with an ImageView and a TextView, checking
 * both children in bind and throwing if either is absent.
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

public final class RowAutocompleteAirlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtAirlineName;

  private RowAutocompleteAirlineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLogo, @NonNull TextView txtAirlineName) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.txtAirlineName = txtAirlineName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAutocompleteAirlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller adds the row to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAutocompleteAirlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params only; attaching happens below and needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_autocomplete_airline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAutocompleteAirlineBinding bind(@NonNull View rootView) {
    int id;
    // If img_logo is missing, the block exits with id still R.id.img_logo and txt_airline_name is
    // not searched; otherwise id moves on to R.id.txt_airline_name.
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txt_airline_name;
      TextView txtAirlineName = ViewBindings.findChildViewById(rootView, id);
      if (txtAirlineName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a LinearLayout.
      return new RowAutocompleteAirlineBinding((LinearLayout) rootView, imgLogo, txtAirlineName);
    }
    // The failing id becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
