/*
 * Wraps one inflated trip row and exposes its eleven child views as final fields, so callers can
 * fill in the airline logo, flight number and the departure and arrival texts without looking
 * views up again. Both inflate overloads end in bind. bind finds every child in one pass and only
 * then calls the private constructor, so a finished instance never holds a null field. If the
 * layout lacks any listed id, bind throws instead of returning a partial binding.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class RowListMytripsBinding implements ViewBinding {
  /**
   * The row's own root, reachable only through getRoot; bind casts the passed view to
   * LinearLayout, so any other root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up among the root's descendants under R.id.cardview_root; declared as LinearLayout, so
   * the view carrying that id must be one or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout cardviewRoot;

  /**
   * Typed only as View, so any widget class may carry this id.
   */
  @NonNull
  public final View cardviewSep;

  @NonNull
  public final ImageView myflightsListRowAirlineLogo;

  @NonNull
  public final TextView myflightsListRowAirlineNum;

  @NonNull
  public final TextView myflightsListRowArrCity;

  @NonNull
  public final TextView myflightsListRowArrIata;

  @NonNull
  public final TextView myflightsListRowArrTime;

  @NonNull
  public final TextView myflightsListRowDepCity;

  @NonNull
  public final TextView myflightsListRowDepDate;

  @NonNull
  public final TextView myflightsListRowDepIata;

  @NonNull
  public final TextView myflightsListRowDepTime;

  /**
   * Reached only from bind after every lookup has succeeded; it just stores the references it is
   * given.
   */
  private RowListMytripsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardviewRoot,
      @NonNull View cardviewSep, @NonNull ImageView myflightsListRowAirlineLogo,
      @NonNull TextView myflightsListRowAirlineNum, @NonNull TextView myflightsListRowArrCity,
      @NonNull TextView myflightsListRowArrIata, @NonNull TextView myflightsListRowArrTime,
      @NonNull TextView myflightsListRowDepCity, @NonNull TextView myflightsListRowDepDate,
      @NonNull TextView myflightsListRowDepIata, @NonNull TextView myflightsListRowDepTime) {
    this.rootView = rootView;
    this.cardviewRoot = cardviewRoot;
    this.cardviewSep = cardviewSep;
    this.myflightsListRowAirlineLogo = myflightsListRowAirlineLogo;
    this.myflightsListRowAirlineNum = myflightsListRowAirlineNum;
    this.myflightsListRowArrCity = myflightsListRowArrCity;
    this.myflightsListRowArrIata = myflightsListRowArrIata;
    this.myflightsListRowArrTime = myflightsListRowArrTime;
    this.myflightsListRowDepCity = myflightsListRowDepCity;
    this.myflightsListRowDepDate = myflightsListRowDepDate;
    this.myflightsListRowDepIata = myflightsListRowDepIata;
    this.myflightsListRowDepTime = myflightsListRowDepTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, layout_ attributes on the row's root element get no container to resolve
   * against; use the three-argument form when the row goes into a list or other container.
   */
  @NonNull
  public static RowListMytripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListMytripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, even when attachToParent is true, so the parent only supplies
    // layout params; attaching in inflate would return the parent, and bind would then search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.row_list_mytrips, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, provided it is a LinearLayout whose descendants carry
   * all eleven ids.
   */
  @NonNull
  public static RowListMytripsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Example: if every id but myflights_list_row_arr_iata resolves, the first five lookups
      // pass, the sixth breaks out with id still set to R.id.myflights_list_row_arr_iata, the
      // later ids are never checked, and the exception names that one.
      id = R.id.cardview_root;
      LinearLayout cardviewRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardviewRoot == null) {
        break missingId;
      }

      id = R.id.cardview_sep;
      View cardviewSep = ViewBindings.findChildViewById(rootView, id);
      if (cardviewSep == null) {
        break missingId;
      }

      id = R.id.myflights_list_row_airline_logo;
      ImageView myflightsListRowAirlineLogo = ViewBindings.findChildViewById(rootView, id);
      if (myflightsListRowAirlineLogo == null) {
        break missingId;
      }

      id = R.id.myflights_list_row_airline_num;
      TextView myflightsListRowAirlineNum = ViewBindings.findChildViewById(rootView, id);
      if (myflightsListRowAirlineNum == null) {
        break missingId;
      }

      id = R.id.myflights_list_row_arr_city;
      TextView myflightsListRowArrCity = ViewBindings.findChildViewById(rootView, id);
      if (myflightsListRowArrCity == null) {
        break missingId;
      }

      id = R.id.myflights_list_row_arr_iata;
      TextView myflightsListRowArrIata = ViewBindings.findChildViewById(rootView, id);
      if (myflightsListRowArrIata == null) {
        break missingId;
      }

      id = R.id.myflights_list_row_arr_time;
      TextView myflightsListRowArrTime = ViewBindings.findChildViewById(rootView, id);
      if (myflightsListRowArrTime == null) {
        break missingId;
      }

      id = R.id.myflights_list_row_dep_city;
      TextView myflightsListRowDepCity = ViewBindings.findChildViewById(rootView, id);
      if (myflightsListRowDepCity == null) {
        break missingId;
      }

      id = R.id.myflights_list_row_dep_date;
      TextView myflightsListRowDepDate = ViewBindings.findChildViewById(rootView, id);
      if (myflightsListRowDepDate == null) {
        break missingId;
      }

      id = R.id.myflights_list_row_dep_iata;
      TextView myflightsListRowDepIata = ViewBindings.findChildViewById(rootView, id);
      if (myflightsListRowDepIata == null) {
        break missingId;
      }

      id = R.id.myflights_list_row_dep_time;
      TextView myflightsListRowDepTime = ViewBindings.findChildViewById(rootView, id);
      if (myflightsListRowDepTime == null) {
        break missingId;
      }

      // The lookups do not check the root's type, so a root that is not a LinearLayout still fails
      // here with ClassCastException after all children were found.
      return new RowListMytripsBinding((LinearLayout) rootView, cardviewRoot, cardviewSep,
          myflightsListRowAirlineLogo, myflightsListRowAirlineNum, myflightsListRowArrCity,
          myflightsListRowArrIata, myflightsListRowArrTime, myflightsListRowDepCity,
          myflightsListRowDepDate, myflightsListRowDepIata, myflightsListRowDepTime);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable, and the NullPointerException reports the layout and binding mismatch instead of
    // returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
