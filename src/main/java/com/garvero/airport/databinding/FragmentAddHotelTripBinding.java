/*
 * Wraps the view tree of the fragment_add_hotel_trip layout resource in an object with one final
 * field per named child, fourteen in all, under a FrameLayout root. inflate builds the tree,
 * optionally adds it to a parent, and passes it to bind. bind looks each id up in a fixed order
 * and either returns the filled binding or throws, naming the first absent id.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

/**
 * Instances come only from bind through the private constructor, so every public field refers to a
 * view that was found under the bound root.
 */
public final class FragmentAddHotelTripBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addHotelSaveBtn;

  @NonNull
  public final TextView addhotelCheckindate;

  @NonNull
  public final TextView addhotelCheckoutdate;

  @NonNull
  public final TextView addhotelCityinfo;

  @NonNull
  public final CardView addhotelForm;

  /**
   * addhotelHotelname, addhotelNotes and addhotelReservation are the only EditText fields; the
   * check-in, check-out and city fields are TextViews.
   */
  @NonNull
  public final EditText addhotelHotelname;

  @NonNull
  public final EditText addhotelNotes;

  @NonNull
  public final EditText addhotelReservation;

  @NonNull
  public final LinearLayout addhotelRow1;

  @NonNull
  public final LinearLayout addhotelRow2;

  @NonNull
  public final LinearLayout addhotelRow3;

  @NonNull
  public final LinearLayout addhotelRow4;

  @NonNull
  public final LinearLayout addhotelRow5;

  @NonNull
  public final LinearLayout addhotelRow6;

  /**
   * Six LinearLayout rows and several TextViews sit side by side in this list, so a swapped
   * argument in bind would still compile; keep both lists in the same order.
   */
  private FragmentAddHotelTripBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addHotelSaveBtn, @NonNull TextView addhotelCheckindate,
      @NonNull TextView addhotelCheckoutdate, @NonNull TextView addhotelCityinfo,
      @NonNull CardView addhotelForm, @NonNull EditText addhotelHotelname,
      @NonNull EditText addhotelNotes, @NonNull EditText addhotelReservation,
      @NonNull LinearLayout addhotelRow1, @NonNull LinearLayout addhotelRow2,
      @NonNull LinearLayout addhotelRow3, @NonNull LinearLayout addhotelRow4,
      @NonNull LinearLayout addhotelRow5, @NonNull LinearLayout addhotelRow6) {
    this.rootView = rootView;
    this.addHotelSaveBtn = addHotelSaveBtn;
    this.addhotelCheckindate = addhotelCheckindate;
    this.addhotelCheckoutdate = addhotelCheckoutdate;
    this.addhotelCityinfo = addhotelCityinfo;
    this.addhotelForm = addhotelForm;
    this.addhotelHotelname = addhotelHotelname;
    this.addhotelNotes = addhotelNotes;
    this.addhotelReservation = addhotelReservation;
    this.addhotelRow1 = addhotelRow1;
    this.addhotelRow2 = addhotelRow2;
    this.addhotelRow3 = addhotelRow3;
    this.addhotelRow4 = addhotelRow4;
    this.addhotelRow5 = addhotelRow5;
    this.addhotelRow6 = addhotelRow6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means layout params declared on the root are not applied and nothing is
   * attached.
   */
  @NonNull
  public static FragmentAddHotelTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddHotelTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the new root rather than parent; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_add_hotel_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attach, so a missing child throws while the root may already be inside
    // parent.
    return bind(root);
  }

  /**
   * Checks the fourteen ids in declaration order and stops at the first null. For example, if both
   * addhotel_notes and addhotel_row6 were absent, only the notes id would be named.
   */
  @NonNull
  public static FragmentAddHotelTripBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.add_hotel_save_btn;
      LinearLayout addHotelSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (addHotelSaveBtn == null) {
        break missingId;
      }

      id = R.id.addhotel_checkindate;
      TextView addhotelCheckindate = ViewBindings.findChildViewById(rootView, id);
      if (addhotelCheckindate == null) {
        break missingId;
      }

      id = R.id.addhotel_checkoutdate;
      TextView addhotelCheckoutdate = ViewBindings.findChildViewById(rootView, id);
      if (addhotelCheckoutdate == null) {
        break missingId;
      }

      id = R.id.addhotel_cityinfo;
      TextView addhotelCityinfo = ViewBindings.findChildViewById(rootView, id);
      if (addhotelCityinfo == null) {
        break missingId;
      }

      id = R.id.addhotel_form;
      CardView addhotelForm = ViewBindings.findChildViewById(rootView, id);
      if (addhotelForm == null) {
        break missingId;
      }

      // A view of another class under this id throws ClassCastException at this assignment instead
      // of reaching the missing-view branch.
      id = R.id.addhotel_hotelname;
      EditText addhotelHotelname = ViewBindings.findChildViewById(rootView, id);
      if (addhotelHotelname == null) {
        break missingId;
      }

      id = R.id.addhotel_notes;
      EditText addhotelNotes = ViewBindings.findChildViewById(rootView, id);
      if (addhotelNotes == null) {
        break missingId;
      }

      id = R.id.addhotel_reservation;
      EditText addhotelReservation = ViewBindings.findChildViewById(rootView, id);
      if (addhotelReservation == null) {
        break missingId;
      }

      id = R.id.addhotel_row1;
      LinearLayout addhotelRow1 = ViewBindings.findChildViewById(rootView, id);
      if (addhotelRow1 == null) {
        break missingId;
      }

      id = R.id.addhotel_row2;
      LinearLayout addhotelRow2 = ViewBindings.findChildViewById(rootView, id);
      if (addhotelRow2 == null) {
        break missingId;
      }

      id = R.id.addhotel_row3;
      LinearLayout addhotelRow3 = ViewBindings.findChildViewById(rootView, id);
      if (addhotelRow3 == null) {
        break missingId;
      }

      id = R.id.addhotel_row4;
      LinearLayout addhotelRow4 = ViewBindings.findChildViewById(rootView, id);
      if (addhotelRow4 == null) {
        break missingId;
      }

      id = R.id.addhotel_row5;
      LinearLayout addhotelRow5 = ViewBindings.findChildViewById(rootView, id);
      if (addhotelRow5 == null) {
        break missingId;
      }

      id = R.id.addhotel_row6;
      LinearLayout addhotelRow6 = ViewBindings.findChildViewById(rootView, id);
      if (addhotelRow6 == null) {
        break missingId;
      }

      // The FrameLayout cast happens after all lookups, so a root of another class shows up as
      // ClassCastException, and only when every child exists.
      return new FragmentAddHotelTripBinding((FrameLayout) rootView, addHotelSaveBtn,
          addhotelCheckindate, addhotelCheckoutdate, addhotelCityinfo, addhotelForm,
          addhotelHotelname, addhotelNotes, addhotelReservation, addhotelRow1, addhotelRow2,
          addhotelRow3, addhotelRow4, addhotelRow5, addhotelRow6);
    }
    // Runs only after a break. getResourceName turns the int id into a name such as
    // package:id/addhotel_row3 for the message, and no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
