/*
 * Holds the seven child views of one inflated hotel trip row, so callers can set the city, title
 * and the check-in, check-out and start dates without further lookups. inflate produces the row
 * view and passes it to bind. bind looks each id up in a fixed order and builds the binding only
 * if all are present; otherwise it throws with the first missing id's name, so a returned instance
 * never has a null field.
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

public final class RowListMytripsHotelBinding implements ViewBinding {
  /**
   * The row's own root, exposed through getRoot; it must be a LinearLayout because bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mytripsListHotelCardviewRoot;

  /**
   * Declared as plain View, so any widget class can carry this id in the layout.
   */
  @NonNull
  public final View mytripsListHotelCardviewSep;

  @NonNull
  public final TextView mytripsListHotelCheckinDate;

  @NonNull
  public final TextView mytripsListHotelCheckoutDate;

  @NonNull
  public final TextView mytripsListHotelCity;

  @NonNull
  public final TextView mytripsListHotelStartDate;

  @NonNull
  public final TextView mytripsListHotelTitle;

  /**
   * Used only by bind after all seven lookups succeeded; it just copies the references into
   * fields.
   */
  private RowListMytripsHotelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mytripsListHotelCardviewRoot, @NonNull View mytripsListHotelCardviewSep,
      @NonNull TextView mytripsListHotelCheckinDate, @NonNull TextView mytripsListHotelCheckoutDate,
      @NonNull TextView mytripsListHotelCity, @NonNull TextView mytripsListHotelStartDate,
      @NonNull TextView mytripsListHotelTitle) {
    this.rootView = rootView;
    this.mytripsListHotelCardviewRoot = mytripsListHotelCardviewRoot;
    this.mytripsListHotelCardviewSep = mytripsListHotelCardviewSep;
    this.mytripsListHotelCheckinDate = mytripsListHotelCheckinDate;
    this.mytripsListHotelCheckoutDate = mytripsListHotelCheckoutDate;
    this.mytripsListHotelCity = mytripsListHotelCity;
    this.mytripsListHotelStartDate = mytripsListHotelStartDate;
    this.mytripsListHotelTitle = mytripsListHotelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListMytripsHotelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_ attributes on the root element are ignored and the row is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListMytripsHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested: the parent only supplies layout params,
    // and bind must receive the row's own root rather than the parent that attaching would return.
    View root = inflater.inflate(R.layout.row_list_mytrips_hotel, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListMytripsHotelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Example: if only mytrips_list_hotel_city is missing, the root, separator, check-in and
      // check-out lookups succeed, the fifth breaks out with id holding
      // R.id.mytrips_list_hotel_city, and start date and title are never looked up.
      id = R.id.mytrips_list_hotel_cardview_root;
      LinearLayout mytripsListHotelCardviewRoot = ViewBindings.findChildViewById(rootView, id);
      if (mytripsListHotelCardviewRoot == null) {
        break missingId;
      }

      id = R.id.mytrips_list_hotel_cardview_sep;
      View mytripsListHotelCardviewSep = ViewBindings.findChildViewById(rootView, id);
      if (mytripsListHotelCardviewSep == null) {
        break missingId;
      }

      id = R.id.mytrips_list_hotel_checkin_date;
      TextView mytripsListHotelCheckinDate = ViewBindings.findChildViewById(rootView, id);
      if (mytripsListHotelCheckinDate == null) {
        break missingId;
      }

      id = R.id.mytrips_list_hotel_checkout_date;
      TextView mytripsListHotelCheckoutDate = ViewBindings.findChildViewById(rootView, id);
      if (mytripsListHotelCheckoutDate == null) {
        break missingId;
      }

      id = R.id.mytrips_list_hotel_city;
      TextView mytripsListHotelCity = ViewBindings.findChildViewById(rootView, id);
      if (mytripsListHotelCity == null) {
        break missingId;
      }

      id = R.id.mytrips_list_hotel_start_date;
      TextView mytripsListHotelStartDate = ViewBindings.findChildViewById(rootView, id);
      if (mytripsListHotelStartDate == null) {
        break missingId;
      }

      id = R.id.mytrips_list_hotel_title;
      TextView mytripsListHotelTitle = ViewBindings.findChildViewById(rootView, id);
      if (mytripsListHotelTitle == null) {
        break missingId;
      }

      // All children exist at this point; the cast still throws ClassCastException if the root is
      // not a LinearLayout.
      return new RowListMytripsHotelBinding((LinearLayout) rootView, mytripsListHotelCardviewRoot,
          mytripsListHotelCardviewSep, mytripsListHotelCheckinDate, mytripsListHotelCheckoutDate,
          mytripsListHotelCity, mytripsListHotelStartDate, mytripsListHotelTitle);
    }
    // The message uses the full package:type/entry resource name, so the missing view can be found
    // in the layout file without decoding a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
