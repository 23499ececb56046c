/*
 * Binds the child views of the flight-tracker layout to typed, final fields so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated root to bind. Both paths end in bind, which resolves
 * each required child by id and calls the private constructor only when all of them are found. The
 * resulting object holds no state beyond these view references and the root returned by getRoot.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

/**
 * Instances exist only through bind, so every public field is non-null once a caller holds one.
 */
public final class FragmentFlightTrackerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself to fill it rather
   * than looking up a child.
   */
  @NonNull
  public final RelativeLayout RLRootFT;

  @NonNull
  public final LinearLayout bottomRoot;

  @NonNull
  public final LinearLayout bottomRow1;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView txtAirlineIataNumber;

  @NonNull
  public final TextView txtAirlineName;

  @NonNull
  public final TextView txtArrBaggage;

  @NonNull
  public final TextView txtArrCity;

  @NonNull
  public final TextView txtArrTerminal;

  @NonNull
  public final TextView txtArrTime;

  @NonNull
  public final TextView txtDepCity;

  @NonNull
  public final TextView txtDepGate;

  @NonNull
  public final TextView txtDepTerminal;

  @NonNull
  public final TextView txtDepTime;

  @NonNull
  public final TextView txtFlightDate;

  @NonNull
  public final TextView txtFlightDuration;

  @NonNull
  public final TextView txtFlightStatus;

  /**
   * Only stores references; all lookups and null checks happen in bind before this is reached.
   */
  private FragmentFlightTrackerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RLRootFT, @NonNull LinearLayout bottomRoot,
      @NonNull LinearLayout bottomRow1, @NonNull ImageView imageView6,
      @NonNull TextView txtAirlineIataNumber, @NonNull TextView txtAirlineName,
      @NonNull TextView txtArrBaggage, @NonNull TextView txtArrCity,
      @NonNull TextView txtArrTerminal, @NonNull TextView txtArrTime, @NonNull TextView txtDepCity,
      @NonNull TextView txtDepGate, @NonNull TextView txtDepTerminal, @NonNull TextView txtDepTime,
      @NonNull TextView txtFlightDate, @NonNull TextView txtFlightDuration,
      @NonNull TextView txtFlightStatus) {
    this.rootView = rootView;
    this.RLRootFT = RLRootFT;
    this.bottomRoot = bottomRoot;
    this.bottomRow1 = bottomRow1;
    this.imageView6 = imageView6;
    this.txtAirlineIataNumber = txtAirlineIataNumber;
    this.txtAirlineName = txtAirlineName;
    this.txtArrBaggage = txtArrBaggage;
    this.txtArrCity = txtArrCity;
    this.txtArrTerminal = txtArrTerminal;
    this.txtArrTime = txtArrTime;
    this.txtDepCity = txtDepCity;
    this.txtDepGate = txtDepGate;
    this.txtDepTerminal = txtDepTerminal;
    this.txtDepTime = txtDepTime;
    this.txtFlightDate = txtFlightDate;
    this.txtFlightDuration = txtFlightDuration;
    this.txtFlightStatus = txtFlightStatus;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, which holds because bind casts the root
   * to that type before building the object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached hierarchy: with no parent, the root gets no layout params from a container,
   * so the caller must attach it.
   */
  @NonNull
  public static FragmentFlightTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are generated for it, but always with attach
    // false. Attaching, when asked, is done by the explicit addView below, so the returned root is
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_flight_tracker, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a RelativeLayout root; any other type fails with ClassCastException at the first step,
   * before any child lookup.
   */
  @NonNull
  public static FragmentFlightTrackerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the id that failed. Success returns from inside, so code after the block runs only
    // on failure.
    missingId: {
      RelativeLayout RLRootFT = (RelativeLayout) rootView;

      // findChildViewById searches the descendants of rootView and yields null when none has this
      // id. Lookups run in a fixed order, so if bottom_row1 and txt_dep_gate are both absent, the
      // error names only bottom_row1.
      id = R.id.bottom_root;
      LinearLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.bottom_row1;
      LinearLayout bottomRow1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow1 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.txt_airline_iata_number;
      TextView txtAirlineIataNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAirlineIataNumber == null) {
        break missingId;
      }

      id = R.id.txt_airline_name;
      TextView txtAirlineName = ViewBindings.findChildViewById(rootView, id);
      if (txtAirlineName == null) {
        break missingId;
      }

      id = R.id.txt_arr_baggage;
      TextView txtArrBaggage = ViewBindings.findChildViewById(rootView, id);
      if (txtArrBaggage == null) {
        break missingId;
      }

      id = R.id.txt_arr_city;
      TextView txtArrCity = ViewBindings.findChildViewById(rootView, id);
      if (txtArrCity == null) {
        break missingId;
      }

      id = R.id.txt_arr_terminal;
      TextView txtArrTerminal = ViewBindings.findChildViewById(rootView, id);
      if (txtArrTerminal == null) {
        break missingId;
      }

      id = R.id.txt_arr_time;
      TextView txtArrTime = ViewBindings.findChildViewById(rootView, id);
      if (txtArrTime == null) {
        break missingId;
      }

      id = R.id.txt_dep_city;
      TextView txtDepCity = ViewBindings.findChildViewById(rootView, id);
      if (txtDepCity == null) {
        break missingId;
      }

      id = R.id.txt_dep_gate;
      TextView txtDepGate = ViewBindings.findChildViewById(rootView, id);
      if (txtDepGate == null) {
        break missingId;
      }

      id = R.id.txt_dep_terminal;
      TextView txtDepTerminal = ViewBindings.findChildViewById(rootView, id);
      if (txtDepTerminal == null) {
        break missingId;
      }

      id = R.id.txt_dep_time;
      TextView txtDepTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDepTime == null) {
        break missingId;
      }

      id = R.id.txt_flight_date;
      TextView txtFlightDate = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightDate == null) {
        break missingId;
      }

      id = R.id.txt_flight_duration;
      TextView txtFlightDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightDuration == null) {
        break missingId;
      }

      id = R.id.txt_flight_status;
      TextView txtFlightStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightStatus == null) {
        break missingId;
      }

      return new FragmentFlightTrackerBinding((RelativeLayout) rootView, RLRootFT, bottomRoot,
          bottomRow1, imageView6, txtAirlineIataNumber, txtAirlineName, txtArrBaggage, txtArrCity,
          txtArrTerminal, txtArrTime, txtDepCity, txtDepGate, txtDepTerminal, txtDepTime,
          txtFlightDate, txtFlightDuration, txtFlightStatus);
    }
    // Turns the numeric id into its full resource name, in the package:id/name form, so the
    // message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
