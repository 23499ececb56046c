/*
 * Holds direct references to the seven child views of the row_next_flight_list layout under its
 * CardView root: six text fields and one icon. inflate inflates the layout, attaches it on request
 * and passes the result to bind, while bind also works on a view inflated elsewhere. bind checks
 * the children one by one and either returns a fully populated binding or throws with the name of
 * the first missing id.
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

public final class RowNextFlightListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated view itself, cast in bind, so the row layout must have
   * a CardView at its top.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView nextFlightListAirline;

  @NonNull
  public final TextView nextFlightListArrDate;

  @NonNull
  public final TextView nextFlightListArrTime;

  @NonNull
  public final TextView nextFlightListDepDate;

  @NonNull
  public final TextView nextFlightListDepTime;

  @NonNull
  public final TextView nextFlightListFlightnumber;

  @NonNull
  public final ImageView nextFlightListIcon;

  /**
   * Private so that bind, which has already checked every child for null, is the only way an
   * instance gets built.
   */
  private RowNextFlightListBinding(@NonNull CardView rootView,
      @NonNull TextView nextFlightListAirline, @NonNull TextView nextFlightListArrDate,
      @NonNull TextView nextFlightListArrTime, @NonNull TextView nextFlightListDepDate,
      @NonNull TextView nextFlightListDepTime, @NonNull TextView nextFlightListFlightnumber,
      @NonNull ImageView nextFlightListIcon) {
    this.rootView = rootView;
    this.nextFlightListAirline = nextFlightListAirline;
    this.nextFlightListArrDate = nextFlightListArrDate;
    this.nextFlightListArrTime = nextFlightListArrTime;
    this.nextFlightListDepDate = nextFlightListDepDate;
    this.nextFlightListDepTime = nextFlightListDepTime;
    this.nextFlightListFlightnumber = nextFlightListFlightnumber;
    this.nextFlightListIcon = nextFlightListIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNextFlightListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the returned root then has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNextFlightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the row root itself, which bind
    // needs; the explicit addView below does the attaching instead.
    View root = inflater.inflate(R.layout.row_next_flight_list, parent, false);
    // parent must be non-null whenever this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNextFlightListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup stores its id first, so that a break leaves id pointing at the view that was
      // absent; later lookups are skipped.
      id = R.id.next_flight_list_airline;
      TextView nextFlightListAirline = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightListAirline == null) {
        break missingId;
      }

      id = R.id.next_flight_list_arr_date;
      TextView nextFlightListArrDate = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightListArrDate == null) {
        break missingId;
      }

      id = R.id.next_flight_list_arr_time;
      TextView nextFlightListArrTime = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightListArrTime == null) {
        break missingId;
      }

      id = R.id.next_flight_list_dep_date;
      TextView nextFlightListDepDate = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightListDepDate == null) {
        break missingId;
      }

      id = R.id.next_flight_list_dep_time;
      TextView nextFlightListDepTime = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightListDepTime == null) {
        break missingId;
      }

      id = R.id.next_flight_list_flightnumber;
      TextView nextFlightListFlightnumber = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightListFlightnumber == null) {
        break missingId;
      }

      id = R.id.next_flight_list_icon;
      ImageView nextFlightListIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightListIcon == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast of rootView fails with a
      // ClassCastException if the top element is not a CardView.
      return new RowNextFlightListBinding((CardView) rootView, nextFlightListAirline,
          nextFlightListArrDate, nextFlightListArrTime, nextFlightListDepDate, nextFlightListDepTime,
          nextFlightListFlightnumber, nextFlightListIcon);
    }
    // The numeric id is turned into a readable resource name, e.g.
    // com.garvero.airport:id/next_flight_list_icon if the icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Stops binding at once, so no caller ever holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
