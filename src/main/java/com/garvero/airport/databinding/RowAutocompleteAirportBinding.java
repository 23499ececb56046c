/*
 * Binds row_autocomplete_airport, a LinearLayout row with three TextViews. bind looks each up by
 * id and throws at the first one missing, so a built binding always has all three fields set.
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

public final class RowAutocompleteAirportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtAutocompleteAirportCity;

  @NonNull
  public final TextView txtAutocompleteAirportIata;

  @NonNull
  public final TextView txtAutocompleteAirportTitle;

  /**
   * All three view parameters are TextViews, so their order must match between this signature and
   * the call in bind, or fields would point at the wrong views without any compile error.
   */
  private RowAutocompleteAirportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtAutocompleteAirportCity,
      @NonNull TextView txtAutocompleteAirportIata,
      @NonNull TextView txtAutocompleteAirportTitle) {
    this.rootView = rootView;
    this.txtAutocompleteAirportCity = txtAutocompleteAirportCity;
    this.txtAutocompleteAirportIata = txtAutocompleteAirportIata;
    this.txtAutocompleteAirportTitle = txtAutocompleteAirportTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAutocompleteAirportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, leaving the row unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAutocompleteAirportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row root itself; attachToParent true with a null parent would
    // throw from addView below.
    View root = inflater.inflate(R.layout.row_autocomplete_airport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAutocompleteAirportBinding bind(@NonNull View rootView) {
    int id;
    // With txt_autocomplete_airport_iata absent, the city lookup succeeds, id becomes
    // R.id.txt_autocomplete_airport_iata, the break skips the title lookup and the code below
    // reports that id.
    missingId: {
      id = R.id.txt_autocomplete_airport_city;
      TextView txtAutocompleteAirportCity = ViewBindings.findChildViewById(rootView, id);
      if (txtAutocompleteAirportCity == null) {
        break missingId;
      }

      id = R.id.txt_autocomplete_airport_iata;
      TextView txtAutocompleteAirportIata = ViewBindings.findChildViewById(rootView, id);
      if (txtAutocompleteAirportIata == null) {
        break missingId;
      }

      id = R.id.txt_autocomplete_airport_title;
      TextView txtAutocompleteAirportTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAutocompleteAirportTitle == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new RowAutocompleteAirportBinding((LinearLayout) rootView,
          txtAutocompleteAirportCity, txtAutocompleteAirportIata, txtAutocompleteAirportTitle);
    }
    // The resource name, not the raw number, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
