/*
 * Turns the row_get_offers_results_roundtrip layout into one object of typed view references.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind finds
 * each required child by id in a fixed order and hands all of them to the private constructor. The
 * object holds a CardView root and 39 child references: five rt views, then an rtib group and an
 * rtob group of the same shape, each with eight text views plus three flight slots of logo, number
 * and container. bind either returns a complete binding or throws, so every field is set and
 * non-null.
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
 * Holds only final view references fixed at construction, and each bind call makes a new instance,
 * so binding the same tree twice yields two objects pointing at the same views.
 */
public final class RowGetOffersResultsRoundtripBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed CardView because bind casts the root view to
   * CardView, and that cast fails if the layout's root is of another type.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The only LinearLayout among the five rt views and the first id bind checks, so a row missing
   * it reports this id even if other ids are missing too.
   */
  @NonNull
  public final LinearLayout getoffersResultRtClick;

  @NonNull
  public final TextView getoffersResultRtCurr;

  @NonNull
  public final TextView getoffersResultRtInbound;

  @NonNull
  public final TextView getoffersResultRtOutbound;

  @NonNull
  public final TextView getoffersResultRtPrice;

  /**
   * First field of the rtib group, whose seventeen views are listed in alphabetical order of their
   * names; bind looks them up and the constructor takes them in this same order.
   */
  @NonNull
  public final TextView getoffersResultRtibArrtime;

  @NonNull
  public final TextView getoffersResultRtibDepdate;

  @NonNull
  public final TextView getoffersResultRtibDeptime;

  @NonNull
  public final TextView getoffersResultRtibDuration;

  /**
   * Each flight slot is three views: a Logo image, a Num text and a Root LinearLayout. Slots 1 to
   * 3 repeat this triple and all nine views are required, so bind fails if any of them is absent
   * from the layout.
   */
  @NonNull
  public final ImageView getoffersResultRtibFlight1Logo;

  @NonNull
  public final TextView getoffersResultRtibFlight1Num;

  @NonNull
  public final LinearLayout getoffersResultRtibFlight1Root;

  @NonNull
  public final ImageView getoffersResultRtibFlight2Logo;

  @NonNull
  public final TextView getoffersResultRtibFlight2Num;

  @NonNull
  public final LinearLayout getoffersResultRtibFlight2Root;

  @NonNull
  public final ImageView getoffersResultRtibFlight3Logo;

  @NonNull
  public final TextView getoffersResultRtibFlight3Num;

  @NonNull
  public final LinearLayout getoffersResultRtibFlight3Root;

  @NonNull
  public final TextView getoffersResultRtibFrom;

  @NonNull
  public final TextView getoffersResultRtibMaxstops;

  @NonNull
  public final TextView getoffersResultRtibRoute;

  @NonNull
  public final TextView getoffersResultRtibTo;

  /**
   * The rtob group mirrors rtib field for field, with rtob in each id in place of rtib; its
   * lookups in bind follow all of the rtib lookups.
   */
  @NonNull
  public final TextView getoffersResultRtobArrtime;

  @NonNull
  public final TextView getoffersResultRtobDepdate;

  @NonNull
  public final TextView getoffersResultRtobDeptime;

  @NonNull
  public final TextView getoffersResultRtobDuration;

  @NonNull
  public final ImageView getoffersResultRtobFlight1Logo;

  @NonNull
  public final TextView getoffersResultRtobFlight1Num;

  @NonNull
  public final LinearLayout getoffersResultRtobFlight1Root;

  @NonNull
  public final ImageView getoffersResultRtobFlight2Logo;

  @NonNull
  public final TextView getoffersResultRtobFlight2Num;

  @NonNull
  public final LinearLayout getoffersResultRtobFlight2Root;

  @NonNull
  public final ImageView getoffersResultRtobFlight3Logo;

  @NonNull
  public final TextView getoffersResultRtobFlight3Num;

  @NonNull
  public final LinearLayout getoffersResultRtobFlight3Root;

  @NonNull
  public final TextView getoffersResultRtobFrom;

  @NonNull
  public final TextView getoffersResultRtobMaxstops;

  @NonNull
  public final TextView getoffersResultRtobRoute;

  @NonNull
  public final TextView getoffersResultRtobTo;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   * The 40 parameters are positional and most share the TextView type, so a reordering here that
   * is not matched in bind's call would still compile and silently swap views.
   */
  private RowGetOffersResultsRoundtripBinding(@NonNull CardView rootView,
      @NonNull LinearLayout getoffersResultRtClick, @NonNull TextView getoffersResultRtCurr,
      @NonNull TextView getoffersResultRtInbound, @NonNull TextView getoffersResultRtOutbound,
      @NonNull TextView getoffersResultRtPrice, @NonNull TextView getoffersResultRtibArrtime,
      @NonNull TextView getoffersResultRtibDepdate, @NonNull TextView getoffersResultRtibDeptime,
      @NonNull TextView getoffersResultRtibDuration, @NonNull ImageView getoffersResultRtibFlight1Logo,
      @NonNull TextView getoffersResultRtibFlight1Num,
      @NonNull LinearLayout getoffersResultRtibFlight1Root,
      @NonNull ImageView getoffersResultRtibFlight2Logo,
      @NonNull TextView getoffersResultRtibFlight2Num,
      @NonNull LinearLayout getoffersResultRtibFlight2Root,
      @NonNull ImageView getoffersResultRtibFlight3Logo,
      @NonNull TextView getoffersResultRtibFlight3Num,
      @NonNull LinearLayout getoffersResultRtibFlight3Root, @NonNull TextView getoffersResultRtibFrom,
      @NonNull TextView getoffersResultRtibMaxstops, @NonNull TextView getoffersResultRtibRoute,
      @NonNull TextView getoffersResultRtibTo, @NonNull TextView getoffersResultRtobArrtime,
      @NonNull TextView getoffersResultRtobDepdate, @NonNull TextView getoffersResultRtobDeptime,
      @NonNull TextView getoffersResultRtobDuration, @NonNull ImageView getoffersResultRtobFlight1Logo,
      @NonNull TextView getoffersResultRtobFlight1Num,
      @NonNull LinearLayout getoffersResultRtobFlight1Root,
      @NonNull ImageView getoffersResultRtobFlight2Logo,
      @NonNull TextView getoffersResultRtobFlight2Num,
      @NonNull LinearLayout getoffersResultRtobFlight2Root,
      @NonNull ImageView getoffersResultRtobFlight3Logo,
      @NonNull TextView getoffersResultRtobFlight3Num,
      @NonNull LinearLayout getoffersResultRtobFlight3Root, @NonNull TextView getoffersResultRtobFrom,
      @NonNull TextView getoffersResultRtobMaxstops, @NonNull TextView getoffersResultRtobRoute,
      @NonNull TextView getoffersResultRtobTo) {
    // Plain assignments with no checks; the @NonNull guarantee on each field rests on the null
    // tests in bind.
    this.rootView = rootView;
    this.getoffersResultRtClick = getoffersResultRtClick;
    this.getoffersResultRtCurr = getoffersResultRtCurr;
    this.getoffersResultRtInbound = getoffersResultRtInbound;
    this.getoffersResultRtOutbound = getoffersResultRtOutbound;
    this.getoffersResultRtPrice = getoffersResultRtPrice;
    this.getoffersResultRtibArrtime = getoffersResultRtibArrtime;
    this.getoffersResultRtibDepdate = getoffersResultRtibDepdate;
    this.getoffersResultRtibDeptime = getoffersResultRtibDeptime;
    this.getoffersResultRtibDuration = getoffersResultRtibDuration;
    this.getoffersResultRtibFlight1Logo = getoffersResultRtibFlight1Logo;
    this.getoffersResultRtibFlight1Num = getoffersResultRtibFlight1Num;
    this.getoffersResultRtibFlight1Root = getoffersResultRtibFlight1Root;
    this.getoffersResultRtibFlight2Logo = getoffersResultRtibFlight2Logo;
    this.getoffersResultRtibFlight2Num = getoffersResultRtibFlight2Num;
    this.getoffersResultRtibFlight2Root = getoffersResultRtibFlight2Root;
    this.getoffersResultRtibFlight3Logo = getoffersResultRtibFlight3Logo;
    this.getoffersResultRtibFlight3Num = getoffersResultRtibFlight3Num;
    this.getoffersResultRtibFlight3Root = getoffersResultRtibFlight3Root;
    this.getoffersResultRtibFrom = getoffersResultRtibFrom;
    this.getoffersResultRtibMaxstops = getoffersResultRtibMaxstops;
    this.getoffersResultRtibRoute = getoffersResultRtibRoute;
    this.getoffersResultRtibTo = getoffersResultRtibTo;
    this.getoffersResultRtobArrtime = getoffersResultRtobArrtime;
    this.getoffersResultRtobDepdate = getoffersResultRtobDepdate;
    this.getoffersResultRtobDeptime = getoffersResultRtobDeptime;
    this.getoffersResultRtobDuration = getoffersResultRtobDuration;
    this.getoffersResultRtobFlight1Logo = getoffersResultRtobFlight1Logo;
    this.getoffersResultRtobFlight1Num = getoffersResultRtobFlight1Num;
    this.getoffersResultRtobFlight1Root = getoffersResultRtobFlight1Root;
    this.getoffersResultRtobFlight2Logo = getoffersResultRtobFlight2Logo;
    this.getoffersResultRtobFlight2Num = getoffersResultRtobFlight2Num;
    this.getoffersResultRtobFlight2Root = getoffersResultRtobFlight2Root;
    this.getoffersResultRtobFlight3Logo = getoffersResultRtobFlight3Logo;
    this.getoffersResultRtobFlight3Num = getoffersResultRtobFlight3Num;
    this.getoffersResultRtobFlight3Root = getoffersResultRtobFlight3Root;
    this.getoffersResultRtobFrom = getoffersResultRtobFrom;
    this.getoffersResultRtobMaxstops = getoffersResultRtobMaxstops;
    this.getoffersResultRtobRoute = getoffersResultRtobRoute;
    this.getoffersResultRtobTo = getoffersResultRtobTo;
  }

  /**
   * Returns CardView rather than View, narrowing the ViewBinding return type so callers get the
   * card without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the inflated root gets no layout params from a parent,
   * and the caller must add it to a container.
   */
  @NonNull
  public static RowGetOffersResultsRoundtripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGetOffersResultsRoundtripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so that inflate returns the inflated
    // root itself rather than parent. parent is still passed so that the root's layout attributes
    // become layout params for that parent's type.
    View root = inflater.inflate(R.layout.row_get_offers_results_roundtrip, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child id is missing the exception is thrown with the
    // row already added to parent.
    return bind(root);
  }

  /**
   * Also accepts a tree that inflate did not create. rootView must be the root of this layout,
   * because both the id lookups and the final CardView cast assume it.
   */
  @NonNull
  public static RowGetOffersResultsRoundtripBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A labeled block used as a single exit: any break jumps past the return to the error path,
    // with id still holding the value whose lookup failed, so 39 lookups share one throw.
    missingId: {
      // Lookups run in field order, and the first absent id stops the scan, so only one missing
      // view is reported per call. Example: if getoffers_result_rt_curr is missing, the click
      // lookup succeeds, id is set to the curr value, that lookup returns null, and the break
      // leaves the block with that id.
      id = R.id.getoffers_result_rt_click;
      LinearLayout getoffersResultRtClick = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtClick == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rt_curr;
      TextView getoffersResultRtCurr = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtCurr == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rt_inbound;
      TextView getoffersResultRtInbound = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtInbound == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rt_outbound;
      TextView getoffersResultRtOutbound = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtOutbound == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rt_price;
      TextView getoffersResultRtPrice = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtPrice == null) {
        break missingId;
      }

      // rtib lookups begin here, after the five rt views, in the same alphabetical order as the
      // rtib fields.
      id = R.id.getoffers_result_rtib_arrtime;
      TextView getoffersResultRtibArrtime = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtibArrtime == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtib_depdate;
      TextView getoffersResultRtibDepdate = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtibDepdate == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtib_deptime;
      TextView getoffersResultRtibDeptime = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtibDeptime == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtib_duration;
      TextView getoffersResultRtibDuration = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtibDuration == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtib_flight1_logo;
      ImageView getoffersResultRtibFlight1Logo = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtibFlight1Logo == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtib_flight1_num;
      TextView getoffersResultRtibFlight1Num = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtibFlight1Num == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtib_flight1_root;
      LinearLayout getoffersResultRtibFlight1Root = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtibFlight1Root == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtib_flight2_logo;
      ImageView getoffersResultRtibFlight2Logo = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtibFlight2Logo == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtib_flight2_num;
      TextView getoffersResultRtibFlight2Num = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtibFlight2Num == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtib_flight2_root;
      LinearLayout getoffersResultRtibFlight2Root = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtibFlight2Root == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtib_flight3_logo;
      ImageView getoffersResultRtibFlight3Logo = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtibFlight3Logo == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtib_flight3_num;
      TextView getoffersResultRtibFlight3Num = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtibFlight3Num == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtib_flight3_root;
      LinearLayout getoffersResultRtibFlight3Root = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtibFlight3Root == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtib_from;
      TextView getoffersResultRtibFrom = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtibFrom == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtib_maxstops;
      TextView getoffersResultRtibMaxstops = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtibMaxstops == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtib_route;
      TextView getoffersResultRtibRoute = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtibRoute == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtib_to;
      TextView getoffersResultRtibTo = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtibTo == null) {
        break missingId;
      }

      // rtob lookups begin here and repeat the rtib sequence above with rtob ids.
      id = R.id.getoffers_result_rtob_arrtime;
      TextView getoffersResultRtobArrtime = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtobArrtime == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtob_depdate;
      TextView getoffersResultRtobDepdate = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtobDepdate == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtob_deptime;
      TextView getoffersResultRtobDeptime = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtobDeptime == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtob_duration;
      TextView getoffersResultRtobDuration = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtobDuration == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtob_flight1_logo;
      ImageView getoffersResultRtobFlight1Logo = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtobFlight1Logo == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtob_flight1_num;
      TextView getoffersResultRtobFlight1Num = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtobFlight1Num == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtob_flight1_root;
      LinearLayout getoffersResultRtobFlight1Root = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtobFlight1Root == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtob_flight2_logo;
      ImageView getoffersResultRtobFlight2Logo = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtobFlight2Logo == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtob_flight2_num;
      TextView getoffersResultRtobFlight2Num = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtobFlight2Num == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtob_flight2_root;
      LinearLayout getoffersResultRtobFlight2Root = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtobFlight2Root == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtob_flight3_logo;
      ImageView getoffersResultRtobFlight3Logo = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtobFlight3Logo == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtob_flight3_num;
      TextView getoffersResultRtobFlight3Num = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtobFlight3Num == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtob_flight3_root;
      LinearLayout getoffersResultRtobFlight3Root = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtobFlight3Root == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtob_from;
      TextView getoffersResultRtobFrom = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtobFrom == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtob_maxstops;
      TextView getoffersResultRtobMaxstops = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtobMaxstops == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtob_route;
      TextView getoffersResultRtobRoute = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtobRoute == null) {
        break missingId;
      }

      id = R.id.getoffers_result_rtob_to;
      TextView getoffersResultRtobTo = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRtobTo == null) {
        break missingId;
      }

      // Reached only when all 39 lookups returned non-null. The id scan does not check the root's
      // type, so a root that is not a CardView throws ClassCastException here instead of the
      // missing-view error.
      return new RowGetOffersResultsRoundtripBinding((CardView) rootView, getoffersResultRtClick,
          getoffersResultRtCurr, getoffersResultRtInbound, getoffersResultRtOutbound,
          getoffersResultRtPrice, getoffersResultRtibArrtime, getoffersResultRtibDepdate,
          getoffersResultRtibDeptime, getoffersResultRtibDuration, getoffersResultRtibFlight1Logo,
          getoffersResultRtibFlight1Num, getoffersResultRtibFlight1Root,
          getoffersResultRtibFlight2Logo, getoffersResultRtibFlight2Num,
          getoffersResultRtibFlight2Root, getoffersResultRtibFlight3Logo,
          getoffersResultRtibFlight3Num, getoffersResultRtibFlight3Root,
          getoffersResultRtibFrom, getoffersResultRtibMaxstops, getoffersResultRtibRoute,
          getoffersResultRtibTo, getoffersResultRtobArrtime, getoffersResultRtobDepdate,
          getoffersResultRtobDeptime, getoffersResultRtobDuration, getoffersResultRtobFlight1Logo,
          getoffersResultRtobFlight1Num, getoffersResultRtobFlight1Root,
          getoffersResultRtobFlight2Logo, getoffersResultRtobFlight2Num,
          getoffersResultRtobFlight2Root, getoffersResultRtobFlight3Logo,
          getoffersResultRtobFlight3Num, getoffersResultRtobFlight3Root,
          getoffersResultRtobFrom, getoffersResultRtobMaxstops, getoffersResultRtobRoute,
          getoffersResultRtobTo);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/getoffers_result_rt_curr, so the message names the view rather than giving a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown on purpose to report a layout that lacks a required id; it
    // does not come from dereferencing a null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
