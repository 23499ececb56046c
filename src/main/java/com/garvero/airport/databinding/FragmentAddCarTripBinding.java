/*
 * Binds the fragment_add_car_trip layout to fourteen typed fields. Its FrameLayout root holds a
 * card, three edit texts, three text views, six rows and a save control. The two inflate overloads
 * create the view tree from the layout and call bind with its root, and bind can also take a root
 * inflated elsewhere. Each required ID is searched below the root in a fixed order. The first miss
 * ends the search with a NullPointerException naming that resource, and only a complete set yields
 * the binding.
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

public final class FragmentAddCarTripBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, narrowing the plain View that ViewBinding declares.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound as a LinearLayout; a view of a different class at add_car_save_btn fails the assignment
   * in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout addCarSaveBtn;

  @NonNull
  public final EditText addcarCarname;

  @NonNull
  public final TextView addcarCityinfo;

  @NonNull
  public final TextView addcarDropoffdate;

  @NonNull
  public final CardView addcarForm;

  @NonNull
  public final EditText addcarNotes;

  @NonNull
  public final TextView addcarPickupdate;

  @NonNull
  public final EditText addcarReservation;

  @NonNull
  public final LinearLayout addcarRow1;

  @NonNull
  public final LinearLayout addcarRow2;

  @NonNull
  public final LinearLayout addcarRow3;

  @NonNull
  public final LinearLayout addcarRow4;

  @NonNull
  public final LinearLayout addcarRow5;

  @NonNull
  public final LinearLayout addcarRow6;

  private FragmentAddCarTripBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addCarSaveBtn, @NonNull EditText addcarCarname,
      @NonNull TextView addcarCityinfo, @NonNull TextView addcarDropoffdate,
      @NonNull CardView addcarForm, @NonNull EditText addcarNotes,
      @NonNull TextView addcarPickupdate, @NonNull EditText addcarReservation,
      @NonNull LinearLayout addcarRow1, @NonNull LinearLayout addcarRow2,
      @NonNull LinearLayout addcarRow3, @NonNull LinearLayout addcarRow4,
      @NonNull LinearLayout addcarRow5, @NonNull LinearLayout addcarRow6) {
    this.rootView = rootView;
    this.addCarSaveBtn = addCarSaveBtn;
    this.addcarCarname = addcarCarname;
    this.addcarCityinfo = addcarCityinfo;
    this.addcarDropoffdate = addcarDropoffdate;
    this.addcarForm = addcarForm;
    this.addcarNotes = addcarNotes;
    this.addcarPickupdate = addcarPickupdate;
    this.addcarReservation = addcarReservation;
    this.addcarRow1 = addcarRow1;
    this.addcarRow2 = addcarRow2;
    this.addcarRow3 = addcarRow3;
    this.addcarRow4 = addcarRow4;
    this.addcarRow5 = addcarRow5;
    this.addcarRow6 = addcarRow6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCarTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the result is unattached, and the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCarTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params for
    // that parent while still returning the root itself; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_add_car_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCarTripBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order starting with add_car_save_btn; since id is reassigned just
    // before each search, a layout missing both addcar_notes and addcar_row6 reports addcar_notes.
    missingId: {
      id = R.id.add_car_save_btn;
      LinearLayout addCarSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCarSaveBtn == null) {
        break missingId;
      }

      id = R.id.addcar_carname;
      EditText addcarCarname = ViewBindings.findChildViewById(rootView, id);
      if (addcarCarname == null) {
        break missingId;
      }

      id = R.id.addcar_cityinfo;
      TextView addcarCityinfo = ViewBindings.findChildViewById(rootView, id);
      if (addcarCityinfo == null) {
        break missingId;
      }

      id = R.id.addcar_dropoffdate;
      TextView addcarDropoffdate = ViewBindings.findChildViewById(rootView, id);
      if (addcarDropoffdate == null) {
        break missingId;
      }

      id = R.id.addcar_form;
      // Each lookup starts from rootView, so finding addcar_form does not narrow where the later
      // IDs are searched.
      CardView addcarForm = ViewBindings.findChildViewById(rootView, id);
      if (addcarForm == null) {
        break missingId;
      }

      id = R.id.addcar_notes;
      EditText addcarNotes = ViewBindings.findChildViewById(rootView, id);
      if (addcarNotes == null) {
        break missingId;
      }

      id = R.id.addcar_pickupdate;
      TextView addcarPickupdate = ViewBindings.findChildViewById(rootView, id);
      if (addcarPickupdate == null) {
        break missingId;
      }

      id = R.id.addcar_reservation;
      EditText addcarReservation = ViewBindings.findChildViewById(rootView, id);
      if (addcarReservation == null) {
        break missingId;
      }

      id = R.id.addcar_row1;
      LinearLayout addcarRow1 = ViewBindings.findChildViewById(rootView, id);
      if (addcarRow1 == null) {
        break missingId;
      }

      id = R.id.addcar_row2;
      LinearLayout addcarRow2 = ViewBindings.findChildViewById(rootView, id);
      if (addcarRow2 == null) {
        break missingId;
      }

      id = R.id.addcar_row3;
      LinearLayout addcarRow3 = ViewBindings.findChildViewById(rootView, id);
      if (addcarRow3 == null) {
        break missingId;
      }

      id = R.id.addcar_row4;
      LinearLayout addcarRow4 = ViewBindings.findChildViewById(rootView, id);
      if (addcarRow4 == null) {
        break missingId;
      }

      id = R.id.addcar_row5;
      LinearLayout addcarRow5 = ViewBindings.findChildViewById(rootView, id);
      if (addcarRow5 == null) {
        break missingId;
      }

      id = R.id.addcar_row6;
      LinearLayout addcarRow6 = ViewBindings.findChildViewById(rootView, id);
      if (addcarRow6 == null) {
        break missingId;
      }

      // All fourteen lookups have succeeded by this point; the cast still throws
      // ClassCastException if the root is not a FrameLayout.
      return new FragmentAddCarTripBinding((FrameLayout) rootView, addCarSaveBtn, addcarCarname,
          addcarCityinfo, addcarDropoffdate, addcarForm, addcarNotes, addcarPickupdate,
          addcarReservation, addcarRow1, addcarRow2, addcarRow3, addcarRow4, addcarRow5, addcarRow6);
    }
    // Uses the root's resources to turn id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
