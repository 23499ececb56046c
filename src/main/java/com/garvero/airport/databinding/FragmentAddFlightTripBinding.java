/*
 * Wraps one inflated add-flight-trip view tree in an object whose final fields point straight at
 * its thirty-nine named child views, so callers reach them without searching the tree again.
 * Control runs from inflate to bind: inflate builds the tree from the fragment_add_flight_trip
 * layout resource and may add it to a parent, then bind looks up each child id in a fixed order.
 * bind either returns the filled binding or throws, naming the first id it could not find. Once
 * built, the object only hands out references; the views stay in, and belong to, the hierarchy
 * under the root FrameLayout.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

/**
 * Every reference is final and set once in the private constructor, and the class is final with no
 * setters, so a binding never points at a different view after bind returns.
 */
public final class FragmentAddFlightTripBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addFlightSaveBtn;

  @NonNull
  public final CardView addflightForm;

  @NonNull
  public final ImageView cancelAddFlight;

  /**
   * Typed as plain View, so callers must cast it to use methods of its actual class.
   */
  @NonNull
  public final View imageView13;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView progressbarText;

  @NonNull
  public final CardView routeListCardview;

  @NonNull
  public final FrameLayout routeListRoot;

  /**
   * Only the view reference is bound here; no adapter or layout manager is set in this class, and
   * a RecyclerView shows no items until the caller supplies both.
   */
  @NonNull
  public final RecyclerView routeRecyclerview;

  @NonNull
  public final LinearLayout routeRecyclerviewParent;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row4SelectArrAirport;

  @NonNull
  public final LinearLayout row4SelectDepAirport;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final LinearLayout row5SelectArrTime;

  @NonNull
  public final LinearLayout row5SelectDepTime;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final LinearLayout row7;

  @NonNull
  public final LinearLayout row8;

  @NonNull
  public final LinearLayout searchRouteButton;

  @NonNull
  public final TextView txtAirlineName;

  @NonNull
  public final TextView txtArrCity;

  @NonNull
  public final TextView txtArrIata;

  @NonNull
  public final TextView txtArrTime;

  @NonNull
  public final TextView txtArrivalDate;

  @NonNull
  public final TextView txtDepCity;

  @NonNull
  public final TextView txtDepIata;

  @NonNull
  public final TextView txtDepTime;

  @NonNull
  public final TextView txtDepartureDate;

  /**
   * txtFlightNo and txtPnr are the only EditText fields in this binding; every other txt-prefixed
   * field is a plain TextView.
   */
  @NonNull
  public final EditText txtFlightNo;

  @NonNull
  public final EditText txtPnr;

  private FragmentAddFlightTripBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addFlightSaveBtn, @NonNull CardView addflightForm,
      @NonNull ImageView cancelAddFlight, @NonNull View imageView13, @NonNull View line4,
      @NonNull View line5, @NonNull View line6, @NonNull View line7,
      @NonNull LinearLayout progressView, @NonNull ProgressBar progressbar,
      @NonNull TextView progressbarText, @NonNull CardView routeListCardview,
      @NonNull FrameLayout routeListRoot, @NonNull RecyclerView routeRecyclerview,
      @NonNull LinearLayout routeRecyclerviewParent, @NonNull LinearLayout row1,
      @NonNull LinearLayout row2, @NonNull LinearLayout row3, @NonNull LinearLayout row4,
      @NonNull LinearLayout row4SelectArrAirport, @NonNull LinearLayout row4SelectDepAirport,
      @NonNull LinearLayout row5, @NonNull LinearLayout row5SelectArrTime,
      @NonNull LinearLayout row5SelectDepTime, @NonNull LinearLayout row6,
      @NonNull LinearLayout row7, @NonNull LinearLayout row8,
      @NonNull LinearLayout searchRouteButton, @NonNull TextView txtAirlineName,
      @NonNull TextView txtArrCity, @NonNull TextView txtArrIata, @NonNull TextView txtArrTime,
      @NonNull TextView txtArrivalDate, @NonNull TextView txtDepCity, @NonNull TextView txtDepIata,
      @NonNull TextView txtDepTime, @NonNull TextView txtDepartureDate,
      @NonNull EditText txtFlightNo, @NonNull EditText txtPnr) {
    // Each assignment stores a reference; no view is copied or detached from the tree.
    this.rootView = rootView;
    this.addFlightSaveBtn = addFlightSaveBtn;
    this.addflightForm = addflightForm;
    this.cancelAddFlight = cancelAddFlight;
    this.imageView13 = imageView13;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.progressView = progressView;
    this.progressbar = progressbar;
    this.progressbarText = progressbarText;
    this.routeListCardview = routeListCardview;
    this.routeListRoot = routeListRoot;
    this.routeRecyclerview = routeRecyclerview;
    this.routeRecyclerviewParent = routeRecyclerviewParent;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row4SelectArrAirport = row4SelectArrAirport;
    this.row4SelectDepAirport = row4SelectDepAirport;
    this.row5 = row5;
    this.row5SelectArrTime = row5SelectArrTime;
    this.row5SelectDepTime = row5SelectDepTime;
    this.row6 = row6;
    this.row7 = row7;
    this.row8 = row8;
    this.searchRouteButton = searchRouteButton;
    this.txtAirlineName = txtAirlineName;
    this.txtArrCity = txtArrCity;
    this.txtArrIata = txtArrIata;
    this.txtArrTime = txtArrTime;
    this.txtArrivalDate = txtArrivalDate;
    this.txtDepCity = txtDepCity;
    this.txtDepIata = txtDepIata;
    this.txtDepTime = txtDepTime;
    this.txtDepartureDate = txtDepartureDate;
    this.txtFlightNo = txtFlightNo;
    this.txtPnr = txtPnr;
  }

  /**
   * Meets the ViewBinding contract with the narrower FrameLayout return type, handing back the
   * root that bind was given.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so layout params
   * declared on the root are not applied, and nothing is attached.
   */
  @NonNull
  public static FragmentAddFlightTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build the root's layout params for that parent's type, even
   * when attachToParent is false.
   */
  @NonNull
  public static FragmentAddFlightTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the call returns the new root itself rather than
    // the parent, which bind needs; attaching, when asked for, happens just below.
    View root = inflater.inflate(R.layout.fragment_add_flight_trip, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView throws
    // NullPointerException before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is absent the exception is thrown while the
    // root may already sit inside parent.
    return bind(root);
  }

  /**
   * Looks up the children below rootView in declaration order and stops at the first null. For
   * example, if both row1 and txtPnr were absent, only row1's name would reach the exception. A
   * view of the wrong class under a typed id fails differently, with a ClassCastException at its
   * assignment.
   */
  @NonNull
  public static FragmentAddFlightTripBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // The label lets each failed check leave with a single break, which skips the constructor call
    // and lands on the error code after the block.
    missingId: {
      // The save button is checked first; reordering these steps changes which id a caller sees
      // reported when several views are absent.
      id = R.id.add_flight_save_btn;
      LinearLayout addFlightSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFlightSaveBtn == null) {
        break missingId;
      }

      id = R.id.addflight_form;
      CardView addflightForm = ViewBindings.findChildViewById(rootView, id);
      if (addflightForm == null) {
        break missingId;
      }

      id = R.id.cancel_add_flight;
      ImageView cancelAddFlight = ViewBindings.findChildViewById(rootView, id);
      if (cancelAddFlight == null) {
        break missingId;
      }

      // Because the local is typed View, a view of any class under this id passes; only null stops
      // the bind at this step.
      id = R.id.imageView13;
      View imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.progressbar_text;
      TextView progressbarText = ViewBindings.findChildViewById(rootView, id);
      if (progressbarText == null) {
        break missingId;
      }

      id = R.id.route_list_cardview;
      CardView routeListCardview = ViewBindings.findChildViewById(rootView, id);
      if (routeListCardview == null) {
        break missingId;
      }

      id = R.id.route_list_root;
      FrameLayout routeListRoot = ViewBindings.findChildViewById(rootView, id);
      if (routeListRoot == null) {
        break missingId;
      }

      id = R.id.route_recyclerview;
      RecyclerView routeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (routeRecyclerview == null) {
        break missingId;
      }

      id = R.id.route_recyclerview_parent;
      LinearLayout routeRecyclerviewParent = ViewBindings.findChildViewById(rootView, id);
      if (routeRecyclerviewParent == null) {
        break missingId;
      }

      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row4;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.row4_select_arr_airport;
      LinearLayout row4SelectArrAirport = ViewBindings.findChildViewById(rootView, id);
      if (row4SelectArrAirport == null) {
        break missingId;
      }

      id = R.id.row4_select_dep_airport;
      LinearLayout row4SelectDepAirport = ViewBindings.findChildViewById(rootView, id);
      if (row4SelectDepAirport == null) {
        break missingId;
      }

      id = R.id.row5;
      LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.row5_select_arr_time;
      LinearLayout row5SelectArrTime = ViewBindings.findChildViewById(rootView, id);
      if (row5SelectArrTime == null) {
        break missingId;
      }

      id = R.id.row5_select_dep_time;
      LinearLayout row5SelectDepTime = ViewBindings.findChildViewById(rootView, id);
      if (row5SelectDepTime == null) {
        break missingId;
      }

      id = R.id.row6;
      LinearLayout row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = R.id.row7;
      LinearLayout row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      id = R.id.row8;
      LinearLayout row8 = ViewBindings.findChildViewById(rootView, id);
      if (row8 == null) {
        break missingId;
      }

      id = R.id.search_route_button;
      LinearLayout searchRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (searchRouteButton == null) {
        break missingId;
      }

      id = R.id.txt_airline_name;
      TextView txtAirlineName = ViewBindings.findChildViewById(rootView, id);
      if (txtAirlineName == null) {
        break missingId;
      }

      id = R.id.txt_arr_city;
      TextView txtArrCity = ViewBindings.findChildViewById(rootView, id);
      if (txtArrCity == null) {
        break missingId;
      }

      id = R.id.txt_arr_iata;
      TextView txtArrIata = ViewBindings.findChildViewById(rootView, id);
      if (txtArrIata == null) {
        break missingId;
      }

      id = R.id.txt_arr_time;
      TextView txtArrTime = ViewBindings.findChildViewById(rootView, id);
      if (txtArrTime == null) {
        break missingId;
      }

      id = R.id.txt_arrival_date;
      TextView txtArrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (txtArrivalDate == null) {
        break missingId;
      }

      id = R.id.txt_dep_city;
      TextView txtDepCity = ViewBindings.findChildViewById(rootView, id);
      if (txtDepCity == null) {
        break missingId;
      }

      id = R.id.txt_dep_iata;
      TextView txtDepIata = ViewBindings.findChildViewById(rootView, id);
      if (txtDepIata == null) {
        break missingId;
      }

      id = R.id.txt_dep_time;
      TextView txtDepTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDepTime == null) {
        break missingId;
      }

      id = R.id.txt_departure_date;
      TextView txtDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureDate == null) {
        break missingId;
      }

      // A TextView under this id would fail the EditText cast with ClassCastException, not the
      // missing-view NullPointerException.
      id = R.id.txt_flight_no;
      EditText txtFlightNo = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightNo == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return means every local above is non-null.
      id = R.id.txt_pnr;
      EditText txtPnr = ViewBindings.findChildViewById(rootView, id);
      if (txtPnr == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every child was found, so a root of another class
      // surfaces as ClassCastException and never as the missing-view message.
      return new FragmentAddFlightTripBinding((FrameLayout) rootView, addFlightSaveBtn, addflightForm,
          cancelAddFlight, imageView13, line4, line5, line6, line7, progressView, progressbar,
          progressbarText, routeListCardview, routeListRoot, routeRecyclerview,
          routeRecyclerviewParent, row1, row2, row3, row4, row4SelectArrAirport,
          row4SelectDepAirport, row5, row5SelectArrTime, row5SelectDepTime, row6, row7, row8,
          searchRouteButton, txtAirlineName, txtArrCity, txtArrIata, txtArrTime, txtArrivalDate,
          txtDepCity, txtDepIata, txtDepTime, txtDepartureDate, txtFlightNo, txtPnr);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/entry
    // name, so a missing row4 gives a message ending in id/row4.
    String missingId = rootView.getResources().getResourceName(id);
    // On failure no binding is returned; views already found are dropped with the locals.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
