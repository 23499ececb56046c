/*
 * Holds direct references to the nine child views of the row_next_flight_kiwi_list layout under
 * its CardView root, so a caller can fill a row without repeated lookups. Callers get an instance
 * either from inflate, which inflates the layout and hands the result to bind, or from bind on a
 * view that is already inflated. bind resolves every child before it builds anything, so an
 * instance either has all its fields set or is never created.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class RowNextFlightKiwiListBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the inflated root to CardView, so a
   * layout with any other top element fails there with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView nextFlightListKiwiArrive;

  @NonNull
  public final TextView nextFlightListKiwiBook;

  @NonNull
  public final TextView nextFlightListKiwiCarrier;

  @NonNull
  public final TextView nextFlightListKiwiDate;

  @NonNull
  public final TextView nextFlightListKiwiDepart;

  @NonNull
  public final ImageView nextFlightListKiwiLogo;

  @NonNull
  public final TextView nextFlightListKiwiPrice;

  @NonNull
  public final TextView nextFlightListKiwiRoute;

  @NonNull
  public final TextView nextFlightListKiwiStops;

  /**
   * Only bind calls this, and only after all nine lookups have returned non-null views, which is
   * why every field can be marked NonNull.
   */
  private RowNextFlightKiwiListBinding(@NonNull CardView rootView,
      @NonNull TextView nextFlightListKiwiArrive, @NonNull TextView nextFlightListKiwiBook,
      @NonNull TextView nextFlightListKiwiCarrier, @NonNull TextView nextFlightListKiwiDate,
      @NonNull TextView nextFlightListKiwiDepart, @NonNull ImageView nextFlightListKiwiLogo,
      @NonNull TextView nextFlightListKiwiPrice, @NonNull TextView nextFlightListKiwiRoute,
      @NonNull TextView nextFlightListKiwiStops) {
    this.rootView = rootView;
    this.nextFlightListKiwiArrive = nextFlightListKiwiArrive;
    this.nextFlightListKiwiBook = nextFlightListKiwiBook;
    this.nextFlightListKiwiCarrier = nextFlightListKiwiCarrier;
    this.nextFlightListKiwiDate = nextFlightListKiwiDate;
    this.nextFlightListKiwiDepart = nextFlightListKiwiDepart;
    this.nextFlightListKiwiLogo = nextFlightListKiwiLogo;
    this.nextFlightListKiwiPrice = nextFlightListKiwiPrice;
    this.nextFlightListKiwiRoute = nextFlightListKiwiRoute;
    this.nextFlightListKiwiStops = nextFlightListKiwiStops;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNextFlightKiwiListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached, so
    // the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNextFlightKiwiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here and attaching is done by hand below, so
    // inflate returns the row's own root and not the parent; a non-null parent still supplies the
    // layout params for that root.
    View root = inflater.inflate(R.layout.row_next_flight_kiwi_list, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNextFlightKiwiListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The lookups run in a fixed order and id is overwritten before each one, so after a break
      // it holds the first view that was not found.
      id = R.id.next_flight_list_kiwi_arrive;
      TextView nextFlightListKiwiArrive = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightListKiwiArrive == null) {
        break missingId;
      }

      id = R.id.next_flight_list_kiwi_book;
      TextView nextFlightListKiwiBook = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightListKiwiBook == null) {
        break missingId;
      }

      id = R.id.next_flight_list_kiwi_carrier;
      TextView nextFlightListKiwiCarrier = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightListKiwiCarrier == null) {
        break missingId;
      }

      id = R.id.next_flight_list_kiwi_date;
      TextView nextFlightListKiwiDate = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightListKiwiDate == null) {
        break missingId;
      }

      id = R.id.next_flight_list_kiwi_depart;
      TextView nextFlightListKiwiDepart = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightListKiwiDepart == null) {
        break missingId;
      }

      id = R.id.next_flight_list_kiwi_logo;
      ImageView nextFlightListKiwiLogo = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightListKiwiLogo == null) {
        break missingId;
      }

      id = R.id.next_flight_list_kiwi_price;
      TextView nextFlightListKiwiPrice = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightListKiwiPrice == null) {
        break missingId;
      }

      id = R.id.next_flight_list_kiwi_route;
      TextView nextFlightListKiwiRoute = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightListKiwiRoute == null) {
        break missingId;
      }

      id = R.id.next_flight_list_kiwi_stops;
      TextView nextFlightListKiwiStops = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightListKiwiStops == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so the layout's top element must be a
      // CardView.
      return new RowNextFlightKiwiListBinding((CardView) rootView, nextFlightListKiwiArrive,
          nextFlightListKiwiBook, nextFlightListKiwiCarrier, nextFlightListKiwiDate,
          nextFlightListKiwiDepart, nextFlightListKiwiLogo, nextFlightListKiwiPrice,
          nextFlightListKiwiRoute, nextFlightListKiwiStops);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, e.g.
    // com.garvero.airport:id/next_flight_list_kiwi_logo when the logo is absent, so the message
    // names the view to put back in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks any one of the nine ids shows up when the binding is
    // created, not later when a caller first touches that field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
