/*
 * Turns the detailed-trip layout into one object holding typed references to 35 of its views plus
 * its top-level FrameLayout. Either inflate overload loads the layout and hands its root to bind,
 * which looks up each id beneath that root in a fixed order and builds the object only when every
 * lookup succeeds. If any view is absent, bind throws at once, naming the first missing id, so
 * callers never receive a partly filled object. Each reference is final and set once in the
 * private constructor; screens read the fields directly and use getRoot as the view to display.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

/**
 * Instances exist only through bind because the constructor is private, so every public field
 * below is non-null from the moment the object is handed out.
 */
public final class FragmentDetailedTripBinding implements ViewBinding {
  /**
   * The layout's outermost view, held as a FrameLayout because bind casts the root it is given to
   * that type; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView airportFoodshops1Btn;

  @NonNull
  public final ImageView airportFoodshops2Btn;

  @NonNull
  public final ImageView airportFoodshopsBtn;

  /**
   * Held as a plain View rather than a widget subclass, so the lookup in bind accepts any view
   * class carrying this id.
   */
  @NonNull
  public final View imageView13;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row4SelectArrAirport;

  @NonNull
  public final LinearLayout row4SelectDepAirport;

  /**
   * A LinearLayout looked up beneath the root, so it is a different object from the FrameLayout
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout tripDetailedViewRoot;

  @NonNull
  public final ImageView tripFlightAirlineLogo;

  @NonNull
  public final TextView tripFlightAirlineNumber;

  @NonNull
  public final ImageView tripFlightAirlinePhoneBtn;

  @NonNull
  public final LinearLayout tripFlightAirlinePhoneParent;

  @NonNull
  public final TextView tripFlightAirlineTitle;

  @NonNull
  public final ImageView tripFlightAirlineWebBtn;

  @NonNull
  public final LinearLayout tripFlightAirlineWebParent;

  @NonNull
  public final TextView tripFlightArrCity;

  @NonNull
  public final TextView tripFlightArrIata;

  @NonNull
  public final TextView tripFlightArrTime;

  @NonNull
  public final LinearLayout tripFlightDelBtn;

  @NonNull
  public final TextView tripFlightDepCity;

  @NonNull
  public final TextView tripFlightDepDate;

  @NonNull
  public final TextView tripFlightDepIata;

  @NonNull
  public final TextView tripFlightDepTime;

  @NonNull
  public final TextView tripFlightDuration;

  @NonNull
  public final TextView tripFlightGate;

  @NonNull
  public final TextView tripFlightGateCaption;

  @NonNull
  public final TextView tripFlightPnr;

  @NonNull
  public final LinearLayout tripFlightShareBtn;

  @NonNull
  public final TextView tripFlightTerminal;

  @NonNull
  public final TextView tripFlightTerminalCaption;

  @NonNull
  public final LinearLayout tripFlightTrackFlightBtn;

  @NonNull
  public final LinearLayout tripFlightUpdatingProgress;

  @NonNull
  public final LinearLayout tripFlightWebcheckinBtn;

  @NonNull
  public final LinearLayout tripSublinksRoot;

  @NonNull
  public final LinearLayout tripsTicketViewRoot;

  /**
   * Takes the root first, then the 35 views in the same order bind finds them; it only stores
   * them, so all checking has to happen in bind before this runs.
   */
  private FragmentDetailedTripBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView airportFoodshops1Btn, @NonNull ImageView airportFoodshops2Btn,
      @NonNull ImageView airportFoodshopsBtn, @NonNull View imageView13,
      @NonNull LinearLayout row4, @NonNull LinearLayout row4SelectArrAirport,
      @NonNull LinearLayout row4SelectDepAirport, @NonNull LinearLayout tripDetailedViewRoot,
      @NonNull ImageView tripFlightAirlineLogo, @NonNull TextView tripFlightAirlineNumber,
      @NonNull ImageView tripFlightAirlinePhoneBtn,
      @NonNull LinearLayout tripFlightAirlinePhoneParent,
      @NonNull TextView tripFlightAirlineTitle, @NonNull ImageView tripFlightAirlineWebBtn,
      @NonNull LinearLayout tripFlightAirlineWebParent, @NonNull TextView tripFlightArrCity,
      @NonNull TextView tripFlightArrIata, @NonNull TextView tripFlightArrTime,
      @NonNull LinearLayout tripFlightDelBtn, @NonNull TextView tripFlightDepCity,
      @NonNull TextView tripFlightDepDate, @NonNull TextView tripFlightDepIata,
      @NonNull TextView tripFlightDepTime, @NonNull TextView tripFlightDuration,
      @NonNull TextView tripFlightGate, @NonNull TextView tripFlightGateCaption,
      @NonNull TextView tripFlightPnr, @NonNull LinearLayout tripFlightShareBtn,
      @NonNull TextView tripFlightTerminal, @NonNull TextView tripFlightTerminalCaption,
      @NonNull LinearLayout tripFlightTrackFlightBtn,
      @NonNull LinearLayout tripFlightUpdatingProgress,
      @NonNull LinearLayout tripFlightWebcheckinBtn, @NonNull LinearLayout tripSublinksRoot,
      @NonNull LinearLayout tripsTicketViewRoot) {
    // Plain assignments with no checks; each field keeps the exact view object found in the
    // inflated hierarchy, so changes made through a field show on screen.
    this.rootView = rootView;
    this.airportFoodshops1Btn = airportFoodshops1Btn;
    this.airportFoodshops2Btn = airportFoodshops2Btn;
    this.airportFoodshopsBtn = airportFoodshopsBtn;
    this.imageView13 = imageView13;
    this.row4 = row4;
    this.row4SelectArrAirport = row4SelectArrAirport;
    this.row4SelectDepAirport = row4SelectDepAirport;
    this.tripDetailedViewRoot = tripDetailedViewRoot;
    this.tripFlightAirlineLogo = tripFlightAirlineLogo;
    this.tripFlightAirlineNumber = tripFlightAirlineNumber;
    this.tripFlightAirlinePhoneBtn = tripFlightAirlinePhoneBtn;
    this.tripFlightAirlinePhoneParent = tripFlightAirlinePhoneParent;
    this.tripFlightAirlineTitle = tripFlightAirlineTitle;
    this.tripFlightAirlineWebBtn = tripFlightAirlineWebBtn;
    this.tripFlightAirlineWebParent = tripFlightAirlineWebParent;
    this.tripFlightArrCity = tripFlightArrCity;
    this.tripFlightArrIata = tripFlightArrIata;
    this.tripFlightArrTime = tripFlightArrTime;
    this.tripFlightDelBtn = tripFlightDelBtn;
    this.tripFlightDepCity = tripFlightDepCity;
    this.tripFlightDepDate = tripFlightDepDate;
    this.tripFlightDepIata = tripFlightDepIata;
    this.tripFlightDepTime = tripFlightDepTime;
    this.tripFlightDuration = tripFlightDuration;
    this.tripFlightGate = tripFlightGate;
    this.tripFlightGateCaption = tripFlightGateCaption;
    this.tripFlightPnr = tripFlightPnr;
    this.tripFlightShareBtn = tripFlightShareBtn;
    this.tripFlightTerminal = tripFlightTerminal;
    this.tripFlightTerminalCaption = tripFlightTerminalCaption;
    this.tripFlightTrackFlightBtn = tripFlightTrackFlightBtn;
    this.tripFlightUpdatingProgress = tripFlightUpdatingProgress;
    this.tripFlightWebcheckinBtn = tripFlightWebcheckinBtn;
    this.tripSublinksRoot = tripSublinksRoot;
    this.tripsTicketViewRoot = tripsTicketViewRoot;
  }

  /**
   * Meets the ViewBinding contract with a narrower FrameLayout return type, so callers need no
   * cast to use the root as a layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object on every call, namely the root that bind cast.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no container to build params from
   * and nothing is attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentDetailedTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false, so the attach
    // step there is skipped.
    return inflate(inflater, null, false);
  }

  /**
   * Loads the layout under parent and binds it; passing attachToParent true requires a non-null
   * parent, since addView is then called on it.
   */
  @NonNull
  public static FragmentDetailedTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned View as the layout's own root, which bind
    // needs, while a non-null parent still lets the inflater build layout params for that root
    // from its attributes.
    View root = inflater.inflate(R.layout.fragment_detailed_trip, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the root as the parent's last child, using the layout
      // params the inflater already set on it.
      parent.addView(root);
    }
    // Binding runs after attaching, so when attachToParent is true and a view is missing, the
    // exception is thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; it must be a FrameLayout, or the cast in the final
   * constructor call throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static FragmentDetailedTripBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // The labelled block gives one exit path for all 35 checks: the return inside it runs only
    // when every lookup found a view, and any break falls through to the exception below.
    missingId: {
      // Each id is stored in id before its lookup, so after a break it still names the view that
      // was not found. Checks follow the field order, so when several views are absent only the
      // earliest in this sequence is reported.
      id = R.id.airport_foodshops1_btn;
      // findChildViewById searches beneath rootView, and its generic result is cast to the
      // declared type on assignment, so a view with this id but an incompatible class throws
      // ClassCastException instead of breaking out.
      ImageView airportFoodshops1Btn = ViewBindings.findChildViewById(rootView, id);
      if (airportFoodshops1Btn == null) {
        break missingId;
      }

      id = R.id.airport_foodshops2_btn;
      ImageView airportFoodshops2Btn = ViewBindings.findChildViewById(rootView, id);
      if (airportFoodshops2Btn == null) {
        break missingId;
      }

      id = R.id.airport_foodshops_btn;
      ImageView airportFoodshopsBtn = ViewBindings.findChildViewById(rootView, id);
      if (airportFoodshopsBtn == null) {
        break missingId;
      }

      id = R.id.imageView13;
      View imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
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

      id = R.id.trip_detailed_view_root;
      LinearLayout tripDetailedViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailedViewRoot == null) {
        break missingId;
      }

      id = R.id.trip_flight_airline_logo;
      ImageView tripFlightAirlineLogo = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightAirlineLogo == null) {
        break missingId;
      }

      id = R.id.trip_flight_airline_number;
      TextView tripFlightAirlineNumber = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightAirlineNumber == null) {
        break missingId;
      }

      id = R.id.trip_flight_airline_phone_btn;
      ImageView tripFlightAirlinePhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightAirlinePhoneBtn == null) {
        break missingId;
      }

      id = R.id.trip_flight_airline_phone_parent;
      LinearLayout tripFlightAirlinePhoneParent = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightAirlinePhoneParent == null) {
        break missingId;
      }

      id = R.id.trip_flight_airline_title;
      TextView tripFlightAirlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightAirlineTitle == null) {
        break missingId;
      }

      id = R.id.trip_flight_airline_web_btn;
      ImageView tripFlightAirlineWebBtn = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightAirlineWebBtn == null) {
        break missingId;
      }

      id = R.id.trip_flight_airline_web_parent;
      LinearLayout tripFlightAirlineWebParent = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightAirlineWebParent == null) {
        break missingId;
      }

      id = R.id.trip_flight_arr_city;
      TextView tripFlightArrCity = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightArrCity == null) {
        break missingId;
      }

      id = R.id.trip_flight_arr_iata;
      TextView tripFlightArrIata = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightArrIata == null) {
        break missingId;
      }

      id = R.id.trip_flight_arr_time;
      TextView tripFlightArrTime = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightArrTime == null) {
        break missingId;
      }

      id = R.id.trip_flight_del_btn;
      LinearLayout tripFlightDelBtn = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightDelBtn == null) {
        break missingId;
      }

      id = R.id.trip_flight_dep_city;
      TextView tripFlightDepCity = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightDepCity == null) {
        break missingId;
      }

      id = R.id.trip_flight_dep_date;
      TextView tripFlightDepDate = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightDepDate == null) {
        break missingId;
      }

      id = R.id.trip_flight_dep_iata;
      TextView tripFlightDepIata = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightDepIata == null) {
        break missingId;
      }

      id = R.id.trip_flight_dep_time;
      TextView tripFlightDepTime = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightDepTime == null) {
        break missingId;
      }

      id = R.id.trip_flight_duration;
      TextView tripFlightDuration = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightDuration == null) {
        break missingId;
      }

      id = R.id.trip_flight_gate;
      TextView tripFlightGate = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightGate == null) {
        break missingId;
      }

      id = R.id.trip_flight_gate_caption;
      TextView tripFlightGateCaption = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightGateCaption == null) {
        break missingId;
      }

      id = R.id.trip_flight_pnr;
      TextView tripFlightPnr = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightPnr == null) {
        break missingId;
      }

      id = R.id.trip_flight_share_btn;
      LinearLayout tripFlightShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightShareBtn == null) {
        break missingId;
      }

      id = R.id.trip_flight_terminal;
      TextView tripFlightTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightTerminal == null) {
        break missingId;
      }

      id = R.id.trip_flight_terminal_caption;
      TextView tripFlightTerminalCaption = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightTerminalCaption == null) {
        break missingId;
      }

      id = R.id.trip_flight_track_flight_btn;
      LinearLayout tripFlightTrackFlightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightTrackFlightBtn == null) {
        break missingId;
      }

      id = R.id.trip_flight_updating_progress;
      LinearLayout tripFlightUpdatingProgress = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightUpdatingProgress == null) {
        break missingId;
      }

      id = R.id.trip_flight_webcheckin_btn;
      LinearLayout tripFlightWebcheckinBtn = ViewBindings.findChildViewById(rootView, id);
      if (tripFlightWebcheckinBtn == null) {
        break missingId;
      }

      id = R.id.trip_sublinks_root;
      LinearLayout tripSublinksRoot = ViewBindings.findChildViewById(rootView, id);
      if (tripSublinksRoot == null) {
        break missingId;
      }

      // Last check; reaching the next line means all 35 references are non-null.
      id = R.id.trips_ticket_view_root;
      LinearLayout tripsTicketViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (tripsTicketViewRoot == null) {
        break missingId;
      }

      // Builds the binding with the views in constructor order; this cast of rootView to
      // FrameLayout is the only check made on the root itself.
      return new FragmentDetailedTripBinding((FrameLayout) rootView, airportFoodshops1Btn,
          airportFoodshops2Btn, airportFoodshopsBtn, imageView13, row4, row4SelectArrAirport,
          row4SelectDepAirport, tripDetailedViewRoot, tripFlightAirlineLogo,
          tripFlightAirlineNumber, tripFlightAirlinePhoneBtn, tripFlightAirlinePhoneParent,
          tripFlightAirlineTitle, tripFlightAirlineWebBtn, tripFlightAirlineWebParent,
          tripFlightArrCity, tripFlightArrIata, tripFlightArrTime, tripFlightDelBtn,
          tripFlightDepCity, tripFlightDepDate, tripFlightDepIata, tripFlightDepTime,
          tripFlightDuration, tripFlightGate, tripFlightGateCaption, tripFlightPnr,
          tripFlightShareBtn, tripFlightTerminal, tripFlightTerminalCaption,
          tripFlightTrackFlightBtn, tripFlightUpdatingProgress, tripFlightWebcheckinBtn,
          tripSublinksRoot, tripsTicketViewRoot);
    }
    // getResourceName gives the full package:type/entry form, so a missing trips_ticket_view_root
    // produces a name ending in id/trips_ticket_view_root for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it, and no partial
    // binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
