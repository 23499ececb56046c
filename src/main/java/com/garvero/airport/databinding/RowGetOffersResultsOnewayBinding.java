/*
 * Ties each child view of the one-way offer result row layout to a typed field, so callers reach
 * them without repeated lookups. The two inflate methods build the layout and pass its root to
 * bind, which looks up all twenty child views by id in a fixed order. An instance is built only
 * when every lookup succeeds; otherwise bind throws a NullPointerException that names the first id
 * it could not find. getRoot hands back the outer CardView, for example to use as a list row's
 * item view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

/**
 * Every field is final and set once in the constructor, so an instance is a fixed snapshot of one
 * inflated view tree and must be rebuilt if that tree is replaced.
 */
public final class RowGetOffersResultsOnewayBinding implements ViewBinding {
  /**
   * This holds the very view passed to bind, cast to CardView. It stays private and is exposed
   * only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView getoffersResultOwArrtime;

  @NonNull
  public final LinearLayout getoffersResultOwClick;

  @NonNull
  public final TextView getoffersResultOwCurr;

  @NonNull
  public final TextView getoffersResultOwDepdate;

  @NonNull
  public final TextView getoffersResultOwDeptime;

  @NonNull
  public final TextView getoffersResultOwDuration;

  /**
   * Logo, number and root form one group per flight slot, and slots 2 and 3 repeat the same
   * three-view pattern. All nine views must exist in the layout even when a row shows fewer
   * flights.
   */
  @NonNull
  public final ImageView getoffersResultOwFlight1Logo;

  @NonNull
  public final TextView getoffersResultOwFlight1Num;

  @NonNull
  public final LinearLayout getoffersResultOwFlight1Root;

  @NonNull
  public final ImageView getoffersResultOwFlight2Logo;

  @NonNull
  public final TextView getoffersResultOwFlight2Num;

  @NonNull
  public final LinearLayout getoffersResultOwFlight2Root;

  @NonNull
  public final ImageView getoffersResultOwFlight3Logo;

  @NonNull
  public final TextView getoffersResultOwFlight3Num;

  @NonNull
  public final LinearLayout getoffersResultOwFlight3Root;

  @NonNull
  public final TextView getoffersResultOwFrom;

  @NonNull
  public final TextView getoffersResultOwMaxstops;

  @NonNull
  public final TextView getoffersResultOwPrice;

  @NonNull
  public final TextView getoffersResultOwRoute;

  @NonNull
  public final TextView getoffersResultOwTo;

  private RowGetOffersResultsOnewayBinding(@NonNull CardView rootView,
      @NonNull TextView getoffersResultOwArrtime, @NonNull LinearLayout getoffersResultOwClick,
      @NonNull TextView getoffersResultOwCurr, @NonNull TextView getoffersResultOwDepdate,
      @NonNull TextView getoffersResultOwDeptime, @NonNull TextView getoffersResultOwDuration,
      @NonNull ImageView getoffersResultOwFlight1Logo, @NonNull TextView getoffersResultOwFlight1Num,
      @NonNull LinearLayout getoffersResultOwFlight1Root,
      @NonNull ImageView getoffersResultOwFlight2Logo, @NonNull TextView getoffersResultOwFlight2Num,
      @NonNull LinearLayout getoffersResultOwFlight2Root,
      @NonNull ImageView getoffersResultOwFlight3Logo, @NonNull TextView getoffersResultOwFlight3Num,
      @NonNull LinearLayout getoffersResultOwFlight3Root, @NonNull TextView getoffersResultOwFrom,
      @NonNull TextView getoffersResultOwMaxstops, @NonNull TextView getoffersResultOwPrice,
      @NonNull TextView getoffersResultOwRoute, @NonNull TextView getoffersResultOwTo) {
    this.rootView = rootView;
    this.getoffersResultOwArrtime = getoffersResultOwArrtime;
    this.getoffersResultOwClick = getoffersResultOwClick;
    this.getoffersResultOwCurr = getoffersResultOwCurr;
    this.getoffersResultOwDepdate = getoffersResultOwDepdate;
    this.getoffersResultOwDeptime = getoffersResultOwDeptime;
    this.getoffersResultOwDuration = getoffersResultOwDuration;
    this.getoffersResultOwFlight1Logo = getoffersResultOwFlight1Logo;
    this.getoffersResultOwFlight1Num = getoffersResultOwFlight1Num;
    this.getoffersResultOwFlight1Root = getoffersResultOwFlight1Root;
    this.getoffersResultOwFlight2Logo = getoffersResultOwFlight2Logo;
    this.getoffersResultOwFlight2Num = getoffersResultOwFlight2Num;
    this.getoffersResultOwFlight2Root = getoffersResultOwFlight2Root;
    this.getoffersResultOwFlight3Logo = getoffersResultOwFlight3Logo;
    this.getoffersResultOwFlight3Num = getoffersResultOwFlight3Num;
    this.getoffersResultOwFlight3Root = getoffersResultOwFlight3Root;
    this.getoffersResultOwFrom = getoffersResultOwFrom;
    this.getoffersResultOwMaxstops = getoffersResultOwMaxstops;
    this.getoffersResultOwPrice = getoffersResultOwPrice;
    this.getoffersResultOwRoute = getoffersResultOwRoute;
    this.getoffersResultOwTo = getoffersResultOwTo;
  }

  /**
   * The return type is narrowed from View to CardView, so callers can use CardView methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root, so any layout_
   * attributes on the root element are dropped until the view is added to a parent.
   */
  @NonNull
  public static RowGetOffersResultsOnewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGetOffersResultsOnewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, and the optional attach happens by
    // hand afterwards. Passing parent still matters even when not attaching, because the inflater
    // uses it to build the root's layout params.
    View root = inflater.inflate(R.layout.row_get_offers_results_oneway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever branch ran, the fresh root goes through the same lookup path, so an inflated
    // layout that lacks an id fails here the same way a hand-supplied view would.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and must be a CardView; a different root type passes
   * every lookup and then fails with a ClassCastException at construction.
   */
  @NonNull
  public static RowGetOffersResultsOnewayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so when a break leaves the labelled block, id
    // still holds the id that failed. A success returns from inside the block, so the lines after
    // it run only on failure.
    missingId: {
      id = R.id.getoffers_result_ow_arrtime;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null
      // rather than throwing when the id is absent; the null check below turns that into a break.
      TextView getoffersResultOwArrtime = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultOwArrtime == null) {
        break missingId;
      }

      id = R.id.getoffers_result_ow_click;
      LinearLayout getoffersResultOwClick = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultOwClick == null) {
        break missingId;
      }

      id = R.id.getoffers_result_ow_curr;
      TextView getoffersResultOwCurr = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultOwCurr == null) {
        break missingId;
      }

      id = R.id.getoffers_result_ow_depdate;
      TextView getoffersResultOwDepdate = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultOwDepdate == null) {
        break missingId;
      }

      id = R.id.getoffers_result_ow_deptime;
      TextView getoffersResultOwDeptime = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultOwDeptime == null) {
        break missingId;
      }

      id = R.id.getoffers_result_ow_duration;
      TextView getoffersResultOwDuration = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultOwDuration == null) {
        break missingId;
      }

      id = R.id.getoffers_result_ow_flight1_logo;
      ImageView getoffersResultOwFlight1Logo = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultOwFlight1Logo == null) {
        break missingId;
      }

      id = R.id.getoffers_result_ow_flight1_num;
      TextView getoffersResultOwFlight1Num = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultOwFlight1Num == null) {
        break missingId;
      }

      // The three flight root layouts are looked up after their own logo and number views, so a
      // layout missing both a number and a root reports the number id.
      id = R.id.getoffers_result_ow_flight1_root;
      LinearLayout getoffersResultOwFlight1Root = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultOwFlight1Root == null) {
        break missingId;
      }

      id = R.id.getoffers_result_ow_flight2_logo;
      ImageView getoffersResultOwFlight2Logo = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultOwFlight2Logo == null) {
        break missingId;
      }

      id = R.id.getoffers_result_ow_flight2_num;
      TextView getoffersResultOwFlight2Num = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultOwFlight2Num == null) {
        break missingId;
      }

      id = R.id.getoffers_result_ow_flight2_root;
      LinearLayout getoffersResultOwFlight2Root = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultOwFlight2Root == null) {
        break missingId;
      }

      id = R.id.getoffers_result_ow_flight3_logo;
      ImageView getoffersResultOwFlight3Logo = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultOwFlight3Logo == null) {
        break missingId;
      }

      id = R.id.getoffers_result_ow_flight3_num;
      TextView getoffersResultOwFlight3Num = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultOwFlight3Num == null) {
        break missingId;
      }

      id = R.id.getoffers_result_ow_flight3_root;
      LinearLayout getoffersResultOwFlight3Root = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultOwFlight3Root == null) {
        break missingId;
      }

      id = R.id.getoffers_result_ow_from;
      TextView getoffersResultOwFrom = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultOwFrom == null) {
        break missingId;
      }

      id = R.id.getoffers_result_ow_maxstops;
      TextView getoffersResultOwMaxstops = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultOwMaxstops == null) {
        break missingId;
      }

      id = R.id.getoffers_result_ow_price;
      TextView getoffersResultOwPrice = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultOwPrice == null) {
        break missingId;
      }

      id = R.id.getoffers_result_ow_route;
      TextView getoffersResultOwRoute = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultOwRoute == null) {
        break missingId;
      }

      id = R.id.getoffers_result_ow_to;
      TextView getoffersResultOwTo = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultOwTo == null) {
        break missingId;
      }

      // Reaching this point means all twenty lookups returned views, and the argument order here
      // must match the constructor's parameter order exactly; the views are typed alike, so a swap
      // would still compile.
      return new RowGetOffersResultsOnewayBinding((CardView) rootView, getoffersResultOwArrtime,
          getoffersResultOwClick, getoffersResultOwCurr, getoffersResultOwDepdate,
          getoffersResultOwDeptime, getoffersResultOwDuration, getoffersResultOwFlight1Logo,
          getoffersResultOwFlight1Num, getoffersResultOwFlight1Root, getoffersResultOwFlight2Logo,
          getoffersResultOwFlight2Num, getoffersResultOwFlight2Root, getoffersResultOwFlight3Logo,
          getoffersResultOwFlight3Num, getoffersResultOwFlight3Root, getoffersResultOwFrom,
          getoffersResultOwMaxstops, getoffersResultOwPrice, getoffersResultOwRoute,
          getoffersResultOwTo);
    }
    // getResourceName turns the numeric id back into the full package:type/entry form, for example
    // com.garvero.airport:id/getoffers_result_ow_price, which makes the message readable without
    // looking up constants.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; if several ids are absent, the others show up only
    // once that one is restored and bind is called again.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
