/*
 * Holds typed references to the 22 views of the fragment_get_offers_results layout under a
 * ConstraintLayout root, so callers reach them as fields instead of repeated id lookups. Both
 * inflate overloads build the view tree from that layout and hand its root to bind. bind resolves
 * every id in a fixed order and constructs the binding only when all of them are found. A missing
 * view ends bind with a NullPointerException that names the resource, so a returned binding never
 * holds a null field.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Instances come only from bind, because the constructor is private; the two inflate methods are
 * thin routes into it.
 */
public final class FragmentGetOffersResultsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
   * root it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field below, this is set once in the constructor and is non-null
   * whenever a binding exists, since bind returns only after each lookup succeeded.
   */
  @NonNull
  public final TextView getoffersResultArrive;

  @NonNull
  public final TextView getoffersResultArriveCity;

  @NonNull
  public final TextView getoffersResultClass;

  @NonNull
  public final TextView getoffersResultDepart;

  @NonNull
  public final TextView getoffersResultDepartCity;

  @NonNull
  public final TextView getoffersResultDeparturedate;

  @NonNull
  public final TextView getoffersResultErrorText;

  @NonNull
  public final RecyclerView getoffersResultList;

  @NonNull
  public final CardView getoffersResultLoading;

  @NonNull
  public final CardView getoffersResultNoflights;

  @NonNull
  public final TextView getoffersResultNonstop;

  @NonNull
  public final TextView getoffersResultPax;

  @NonNull
  public final LinearLayout getoffersResultRetry;

  @NonNull
  public final ImageView getoffersResultRetryIcon;

  @NonNull
  public final TextView getoffersResultRetryText;

  @NonNull
  public final TextView getoffersResultReturndate;

  @NonNull
  public final TextView getoffersResultTriptype;

  /**
   * A SegmentedGroup from the info.hoang8f segmented library; the three RadioButton fields after
   * it are bound by their own ids, not read out of this group.
   */
  @NonNull
  public final SegmentedGroup getoffersResultsOwSortgroup;

  @NonNull
  public final RadioButton getoffersResultsOwSortgroupCheapest;

  @NonNull
  public final RadioButton getoffersResultsOwSortgroupEarliest;

  @NonNull
  public final RadioButton getoffersResultsOwSortgroupFastest;

  /**
   * The only field whose id lacks the getoffers prefix; bind looks it up by R.id.linearLayout, so
   * renaming that id in the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Runs only after bind has resolved every id, so it does no checks and only stores each
   * reference in the order bind found them.
   */
  private FragmentGetOffersResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView getoffersResultArrive, @NonNull TextView getoffersResultArriveCity,
      @NonNull TextView getoffersResultClass, @NonNull TextView getoffersResultDepart,
      @NonNull TextView getoffersResultDepartCity, @NonNull TextView getoffersResultDeparturedate,
      @NonNull TextView getoffersResultErrorText, @NonNull RecyclerView getoffersResultList,
      @NonNull CardView getoffersResultLoading, @NonNull CardView getoffersResultNoflights,
      @NonNull TextView getoffersResultNonstop, @NonNull TextView getoffersResultPax,
      @NonNull LinearLayout getoffersResultRetry, @NonNull ImageView getoffersResultRetryIcon,
      @NonNull TextView getoffersResultRetryText, @NonNull TextView getoffersResultReturndate,
      @NonNull TextView getoffersResultTriptype, @NonNull SegmentedGroup getoffersResultsOwSortgroup,
      @NonNull RadioButton getoffersResultsOwSortgroupCheapest,
      @NonNull RadioButton getoffersResultsOwSortgroupEarliest,
      @NonNull RadioButton getoffersResultsOwSortgroupFastest,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.getoffersResultArrive = getoffersResultArrive;
    this.getoffersResultArriveCity = getoffersResultArriveCity;
    this.getoffersResultClass = getoffersResultClass;
    this.getoffersResultDepart = getoffersResultDepart;
    this.getoffersResultDepartCity = getoffersResultDepartCity;
    this.getoffersResultDeparturedate = getoffersResultDeparturedate;
    this.getoffersResultErrorText = getoffersResultErrorText;
    this.getoffersResultList = getoffersResultList;
    this.getoffersResultLoading = getoffersResultLoading;
    this.getoffersResultNoflights = getoffersResultNoflights;
    this.getoffersResultNonstop = getoffersResultNonstop;
    this.getoffersResultPax = getoffersResultPax;
    this.getoffersResultRetry = getoffersResultRetry;
    this.getoffersResultRetryIcon = getoffersResultRetryIcon;
    this.getoffersResultRetryText = getoffersResultRetryText;
    this.getoffersResultReturndate = getoffersResultReturndate;
    this.getoffersResultTriptype = getoffersResultTriptype;
    this.getoffersResultsOwSortgroup = getoffersResultsOwSortgroup;
    this.getoffersResultsOwSortgroupCheapest = getoffersResultsOwSortgroupCheapest;
    this.getoffersResultsOwSortgroupEarliest = getoffersResultsOwSortgroupEarliest;
    this.getoffersResultsOwSortgroupFastest = getoffersResultsOwSortgroupFastest;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view handed to bind, whose descendants all the public fields reference.
    return rootView;
  }

  @NonNull
  public static FragmentGetOffersResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no LayoutParams from a parent and
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetOffersResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply LayoutParams while
    // the call still returns the layout's own root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_get_offers_results, parent, false);
    // Passing true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view surfaces here as the NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout or a tree with the same ids; each id is searched
   * beneath it, and at the end it is cast to ConstraintLayout.
   */
  @NonNull
  public static FragmentGetOffersResultsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it while id
    // still holds the failing id; the only normal exit is the return inside.
    missingId: {
      id = R.id.getoffers_result_arrive;
      // findChildViewById returns its generic type unchecked, so if a view with this id has
      // another class, the assignment to the typed local throws ClassCastException instead of
      // breaking out.
      TextView getoffersResultArrive = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultArrive == null) {
        break missingId;
      }

      id = R.id.getoffers_result_arrive_city;
      TextView getoffersResultArriveCity = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultArriveCity == null) {
        break missingId;
      }

      id = R.id.getoffers_result_class;
      TextView getoffersResultClass = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultClass == null) {
        break missingId;
      }

      id = R.id.getoffers_result_depart;
      TextView getoffersResultDepart = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultDepart == null) {
        break missingId;
      }

      id = R.id.getoffers_result_depart_city;
      TextView getoffersResultDepartCity = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultDepartCity == null) {
        break missingId;
      }

      id = R.id.getoffers_result_departuredate;
      TextView getoffersResultDeparturedate = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultDeparturedate == null) {
        break missingId;
      }

      id = R.id.getoffers_result_error_text;
      TextView getoffersResultErrorText = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultErrorText == null) {
        break missingId;
      }

      id = R.id.getoffers_result_list;
      RecyclerView getoffersResultList = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultList == null) {
        break missingId;
      }

      id = R.id.getoffers_result_loading;
      CardView getoffersResultLoading = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultLoading == null) {
        break missingId;
      }

      id = R.id.getoffers_result_noflights;
      CardView getoffersResultNoflights = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultNoflights == null) {
        break missingId;
      }

      id = R.id.getoffers_result_nonstop;
      TextView getoffersResultNonstop = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultNonstop == null) {
        break missingId;
      }

      id = R.id.getoffers_result_pax;
      TextView getoffersResultPax = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultPax == null) {
        break missingId;
      }

      id = R.id.getoffers_result_retry;
      LinearLayout getoffersResultRetry = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRetry == null) {
        break missingId;
      }

      id = R.id.getoffers_result_retry_icon;
      ImageView getoffersResultRetryIcon = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRetryIcon == null) {
        break missingId;
      }

      id = R.id.getoffers_result_retry_text;
      TextView getoffersResultRetryText = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultRetryText == null) {
        break missingId;
      }

      id = R.id.getoffers_result_returndate;
      TextView getoffersResultReturndate = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultReturndate == null) {
        break missingId;
      }

      id = R.id.getoffers_result_triptype;
      TextView getoffersResultTriptype = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultTriptype == null) {
        break missingId;
      }

      id = R.id.getoffers_results_ow_sortgroup;
      SegmentedGroup getoffersResultsOwSortgroup = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultsOwSortgroup == null) {
        break missingId;
      }

      // Worked case: if only this id is absent, the 18 lookups above succeed, this 19th one breaks
      // out, and the message names getoffers_results_ow_sortgroup_cheapest; later misses are never
      // reported.
      id = R.id.getoffers_results_ow_sortgroup_cheapest;
      RadioButton getoffersResultsOwSortgroupCheapest = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultsOwSortgroupCheapest == null) {
        break missingId;
      }

      id = R.id.getoffers_results_ow_sortgroup_earliest;
      RadioButton getoffersResultsOwSortgroupEarliest = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultsOwSortgroupEarliest == null) {
        break missingId;
      }

      id = R.id.getoffers_results_ow_sortgroup_fastest;
      RadioButton getoffersResultsOwSortgroupFastest = ViewBindings.findChildViewById(rootView, id);
      if (getoffersResultsOwSortgroupFastest == null) {
        break missingId;
      }

      // Last of the 22 lookups, so its absence is reported only when every earlier view exists.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // 22 lookups passed.
      return new FragmentGetOffersResultsBinding((ConstraintLayout) rootView, getoffersResultArrive,
          getoffersResultArriveCity, getoffersResultClass, getoffersResultDepart,
          getoffersResultDepartCity, getoffersResultDeparturedate, getoffersResultErrorText,
          getoffersResultList, getoffersResultLoading, getoffersResultNoflights,
          getoffersResultNonstop, getoffersResultPax, getoffersResultRetry, getoffersResultRetryIcon,
          getoffersResultRetryText, getoffersResultReturndate, getoffersResultTriptype,
          getoffersResultsOwSortgroup, getoffersResultsOwSortgroupCheapest,
          getoffersResultsOwSortgroupEarliest, getoffersResultsOwSortgroupFastest, linearLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable; an id with no resource would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a fully populated binding or this exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
