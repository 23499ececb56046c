/*
 * Binds the ten views of the fragment_next_flight layout under a FrameLayout root. Either inflate
 * overload builds the tree and passes its root to bind. bind resolves each id in a fixed order
 * and, on the first miss, throws a NullPointerException carrying the resource name instead of
 * returning a partial binding. The resulting object holds only final references into that tree and
 * adds no other state.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

/**
 * Created only through bind, since the constructor is private.
 */
public final class FragmentNextFlightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView nextFlightList;

  @NonNull
  public final LinearLayout nextFlightListTitle;

  @NonNull
  public final ProgressBar nextFlightProgressBar;

  @NonNull
  public final LinearLayout nextFlightRow1SelectDep;

  @NonNull
  public final LinearLayout nextFlightRow2SelectArr;

  @NonNull
  public final TextView nextFlightTxtArrCity;

  @NonNull
  public final TextView nextFlightTxtArrIata;

  @NonNull
  public final TextView nextFlightTxtDepCity;

  @NonNull
  public final TextView nextFlightTxtDepIata;

  @NonNull
  public final TextView nextFlightTxtInfo;

  /**
   * Takes the views in the same order bind finds them and assigns each to its field without
   * checks.
   */
  private FragmentNextFlightBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView nextFlightList, @NonNull LinearLayout nextFlightListTitle,
      @NonNull ProgressBar nextFlightProgressBar, @NonNull LinearLayout nextFlightRow1SelectDep,
      @NonNull LinearLayout nextFlightRow2SelectArr, @NonNull TextView nextFlightTxtArrCity,
      @NonNull TextView nextFlightTxtArrIata, @NonNull TextView nextFlightTxtDepCity,
      @NonNull TextView nextFlightTxtDepIata, @NonNull TextView nextFlightTxtInfo) {
    this.rootView = rootView;
    this.nextFlightList = nextFlightList;
    this.nextFlightListTitle = nextFlightListTitle;
    this.nextFlightProgressBar = nextFlightProgressBar;
    this.nextFlightRow1SelectDep = nextFlightRow1SelectDep;
    this.nextFlightRow2SelectArr = nextFlightRow2SelectArr;
    this.nextFlightTxtArrCity = nextFlightTxtArrCity;
    this.nextFlightTxtArrIata = nextFlightTxtArrIata;
    this.nextFlightTxtDepCity = nextFlightTxtDepCity;
    this.nextFlightTxtDepIata = nextFlightTxtDepIata;
    this.nextFlightTxtInfo = nextFlightTxtInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view bind received, typed as FrameLayout because bind cast it.
    return rootView;
  }

  @NonNull
  public static FragmentNextFlightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no LayoutParams from a parent and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNextFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's root, not parent; a
    // given parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_next_flight, parent, false);
    // A true flag with a null parent fails here with a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the root of fragment_next_flight or a tree with the same ids; a view of another class
   * at any id throws ClassCastException at its typed assignment, because findChildViewById returns
   * its generic type unchecked.
   */
  @NonNull
  public static FragmentNextFlightBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The ten lookups run in this order. If next_flight_txt_dep_iata is absent, the first eight
    // succeed and the ninth breaks out, so the message names next_flight_txt_dep_iata even if
    // next_flight_txt_info is also missing.
    missingId: {
      id = R.id.next_flight_list;
      RecyclerView nextFlightList = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightList == null) {
        break missingId;
      }

      id = R.id.next_flight_list_title;
      LinearLayout nextFlightListTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightListTitle == null) {
        break missingId;
      }

      id = R.id.next_flight_progress_bar;
      ProgressBar nextFlightProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightProgressBar == null) {
        break missingId;
      }

      id = R.id.next_flight_row1_select_dep;
      LinearLayout nextFlightRow1SelectDep = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightRow1SelectDep == null) {
        break missingId;
      }

      id = R.id.next_flight_row2_select_arr;
      LinearLayout nextFlightRow2SelectArr = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightRow2SelectArr == null) {
        break missingId;
      }

      id = R.id.next_flight_txt_arr_city;
      TextView nextFlightTxtArrCity = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightTxtArrCity == null) {
        break missingId;
      }

      id = R.id.next_flight_txt_arr_iata;
      TextView nextFlightTxtArrIata = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightTxtArrIata == null) {
        break missingId;
      }

      id = R.id.next_flight_txt_dep_city;
      TextView nextFlightTxtDepCity = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightTxtDepCity == null) {
        break missingId;
      }

      id = R.id.next_flight_txt_dep_iata;
      TextView nextFlightTxtDepIata = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightTxtDepIata == null) {
        break missingId;
      }

      id = R.id.next_flight_txt_info;
      TextView nextFlightTxtInfo = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightTxtInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even after all ten
      // lookups passed.
      return new FragmentNextFlightBinding((FrameLayout) rootView, nextFlightList,
          nextFlightListTitle, nextFlightProgressBar, nextFlightRow1SelectDep,
          nextFlightRow2SelectArr, nextFlightTxtArrCity, nextFlightTxtArrIata, nextFlightTxtDepCity,
          nextFlightTxtDepIata, nextFlightTxtInfo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message identifies the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
