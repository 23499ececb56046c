/*
 * Binds twenty-five child views of the get-offers layout, plus its ConstraintLayout root, to typed
 * final fields. These include text views, radio buttons inside two segmented groups, a
 * SwitchCompat and two LinearLayouts. Both inflate overloads funnel into bind, which looks up each
 * child by id in a fixed order and constructs the object only when every lookup succeeds; the
 * first failure raises a NullPointerException naming that id. The object keeps no state beyond
 * these references and sets no listeners or values, so wiring the controls is left to code that
 * uses the binding.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Constructed only via bind, so each public field is non-null whenever a caller holds an instance.
 * Unlike the flight-tracker binding, the root is not exposed as a public field and is reached only
 * through getRoot.
 */
public final class FragmentGetOffersHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView getoffersAdultsCount;

  @NonNull
  public final TextView getoffersAdultsMinus;

  @NonNull
  public final TextView getoffersAdultsPlus;

  @NonNull
  public final TextView getoffersChildrenCount;

  @NonNull
  public final TextView getoffersChildrenMinus;

  @NonNull
  public final TextView getoffersChildrenPlus;

  /**
   * The four class RadioButtons below are held as separate fields. bind fetches them from the
   * whole tree, not from this group, so the binding itself does not check that they are this
   * group's children.
   */
  @NonNull
  public final SegmentedGroup getoffersClass;

  @NonNull
  public final RadioButton getoffersClassBusiness;

  @NonNull
  public final RadioButton getoffersClassEconomy;

  @NonNull
  public final RadioButton getoffersClassEconomyPremium;

  @NonNull
  public final RadioButton getoffersClassFirst;

  @NonNull
  public final TextView getoffersDepdate;

  @NonNull
  public final TextView getoffersFrom;

  @NonNull
  public final TextView getoffersInfantsCount;

  @NonNull
  public final TextView getoffersInfantsMinus;

  @NonNull
  public final TextView getoffersInfantsPlus;

  /**
   * Typed as SwitchCompat, so the layout must declare that class or a subclass at this id, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat getoffersNonstop;

  @NonNull
  public final TextView getoffersReturndate;

  /**
   * Looked up separately from getoffersReturndate and equally required. The layout must keep this
   * id even when the row is hidden, since a hidden view is still found by id.
   */
  @NonNull
  public final LinearLayout getoffersReturndateRoot;

  @NonNull
  public final TextView getoffersSearch;

  @NonNull
  public final TextView getoffersTo;

  @NonNull
  public final SegmentedGroup getoffersTriptype;

  @NonNull
  public final RadioButton getoffersTriptypeOneway;

  @NonNull
  public final RadioButton getoffersTriptypeRoundtrip;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Only stores references. The twenty-five child arguments arrive in the same order as the
   * lookups in bind, and since many share a type, swapping two of them would compile yet bind
   * views to the wrong fields.
   */
  private FragmentGetOffersHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView getoffersAdultsCount, @NonNull TextView getoffersAdultsMinus,
      @NonNull TextView getoffersAdultsPlus, @NonNull TextView getoffersChildrenCount,
      @NonNull TextView getoffersChildrenMinus, @NonNull TextView getoffersChildrenPlus,
      @NonNull SegmentedGroup getoffersClass, @NonNull RadioButton getoffersClassBusiness,
      @NonNull RadioButton getoffersClassEconomy,
      @NonNull RadioButton getoffersClassEconomyPremium, @NonNull RadioButton getoffersClassFirst,
      @NonNull TextView getoffersDepdate, @NonNull TextView getoffersFrom,
      @NonNull TextView getoffersInfantsCount, @NonNull TextView getoffersInfantsMinus,
      @NonNull TextView getoffersInfantsPlus, @NonNull SwitchCompat getoffersNonstop,
      @NonNull TextView getoffersReturndate, @NonNull LinearLayout getoffersReturndateRoot,
      @NonNull TextView getoffersSearch, @NonNull TextView getoffersTo,
      @NonNull SegmentedGroup getoffersTriptype, @NonNull RadioButton getoffersTriptypeOneway,
      @NonNull RadioButton getoffersTriptypeRoundtrip, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.getoffersAdultsCount = getoffersAdultsCount;
    this.getoffersAdultsMinus = getoffersAdultsMinus;
    this.getoffersAdultsPlus = getoffersAdultsPlus;
    this.getoffersChildrenCount = getoffersChildrenCount;
    this.getoffersChildrenMinus = getoffersChildrenMinus;
    this.getoffersChildrenPlus = getoffersChildrenPlus;
    this.getoffersClass = getoffersClass;
    this.getoffersClassBusiness = getoffersClassBusiness;
    this.getoffersClassEconomy = getoffersClassEconomy;
    this.getoffersClassEconomyPremium = getoffersClassEconomyPremium;
    this.getoffersClassFirst = getoffersClassFirst;
    this.getoffersDepdate = getoffersDepdate;
    this.getoffersFrom = getoffersFrom;
    this.getoffersInfantsCount = getoffersInfantsCount;
    this.getoffersInfantsMinus = getoffersInfantsMinus;
    this.getoffersInfantsPlus = getoffersInfantsPlus;
    this.getoffersNonstop = getoffersNonstop;
    this.getoffersReturndate = getoffersReturndate;
    this.getoffersReturndateRoot = getoffersReturndateRoot;
    this.getoffersSearch = getoffersSearch;
    this.getoffersTo = getoffersTo;
    this.getoffersTriptype = getoffersTriptype;
    this.getoffersTriptypeOneway = getoffersTriptypeOneway;
    this.getoffersTriptypeRoundtrip = getoffersTriptypeRoundtrip;
    this.linearLayout = linearLayout;
  }

  /**
   * Returns the root passed to bind, narrowed to ConstraintLayout; the cast that makes this hold
   * happens at the end of bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and must be
   * attached by the caller.
   */
  @NonNull
  public static FragmentGetOffersHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetOffersHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so layout params are generated for it, yet never attaches here. With attach
    // true, inflate would return the parent instead of this layout's root, and bind would then
    // work on the wrong view.
    View root = inflater.inflate(R.layout.fragment_get_offers_home, parent, false);
    // Requires a non-null parent when true; with parent null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but the root type is checked only by the cast in the final return. A
   * non-ConstraintLayout root that has all twenty-five ids passes every lookup and then throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentGetOffersHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id set to the failing id. A full pass
    // returns from inside, so the code after the block is reached only on failure.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If getoffers_children_plus and
      // getoffers_search are both absent, only getoffers_children_plus is reported.
      id = R.id.getoffers_adults_count;
      TextView getoffersAdultsCount = ViewBindings.findChildViewById(rootView, id);
      if (getoffersAdultsCount == null) {
        break missingId;
      }

      id = R.id.getoffers_adults_minus;
      TextView getoffersAdultsMinus = ViewBindings.findChildViewById(rootView, id);
      if (getoffersAdultsMinus == null) {
        break missingId;
      }

      id = R.id.getoffers_adults_plus;
      TextView getoffersAdultsPlus = ViewBindings.findChildViewById(rootView, id);
      if (getoffersAdultsPlus == null) {
        break missingId;
      }

      id = R.id.getoffers_children_count;
      TextView getoffersChildrenCount = ViewBindings.findChildViewById(rootView, id);
      if (getoffersChildrenCount == null) {
        break missingId;
      }

      id = R.id.getoffers_children_minus;
      TextView getoffersChildrenMinus = ViewBindings.findChildViewById(rootView, id);
      if (getoffersChildrenMinus == null) {
        break missingId;
      }

      id = R.id.getoffers_children_plus;
      TextView getoffersChildrenPlus = ViewBindings.findChildViewById(rootView, id);
      if (getoffersChildrenPlus == null) {
        break missingId;
      }

      id = R.id.getoffers_class;
      SegmentedGroup getoffersClass = ViewBindings.findChildViewById(rootView, id);
      if (getoffersClass == null) {
        break missingId;
      }

      id = R.id.getoffers_class_business;
      RadioButton getoffersClassBusiness = ViewBindings.findChildViewById(rootView, id);
      if (getoffersClassBusiness == null) {
        break missingId;
      }

      id = R.id.getoffers_class_economy;
      RadioButton getoffersClassEconomy = ViewBindings.findChildViewById(rootView, id);
      if (getoffersClassEconomy == null) {
        break missingId;
      }

      id = R.id.getoffers_class_economy_premium;
      RadioButton getoffersClassEconomyPremium = ViewBindings.findChildViewById(rootView, id);
      if (getoffersClassEconomyPremium == null) {
        break missingId;
      }

      id = R.id.getoffers_class_first;
      RadioButton getoffersClassFirst = ViewBindings.findChildViewById(rootView, id);
      if (getoffersClassFirst == null) {
        break missingId;
      }

      id = R.id.getoffers_depdate;
      TextView getoffersDepdate = ViewBindings.findChildViewById(rootView, id);
      if (getoffersDepdate == null) {
        break missingId;
      }

      id = R.id.getoffers_from;
      TextView getoffersFrom = ViewBindings.findChildViewById(rootView, id);
      if (getoffersFrom == null) {
        break missingId;
      }

      id = R.id.getoffers_infants_count;
      TextView getoffersInfantsCount = ViewBindings.findChildViewById(rootView, id);
      if (getoffersInfantsCount == null) {
        break missingId;
      }

      id = R.id.getoffers_infants_minus;
      TextView getoffersInfantsMinus = ViewBindings.findChildViewById(rootView, id);
      if (getoffersInfantsMinus == null) {
        break missingId;
      }

      id = R.id.getoffers_infants_plus;
      TextView getoffersInfantsPlus = ViewBindings.findChildViewById(rootView, id);
      if (getoffersInfantsPlus == null) {
        break missingId;
      }

      id = R.id.getoffers_nonstop;
      SwitchCompat getoffersNonstop = ViewBindings.findChildViewById(rootView, id);
      if (getoffersNonstop == null) {
        break missingId;
      }

      id = R.id.getoffers_returndate;
      TextView getoffersReturndate = ViewBindings.findChildViewById(rootView, id);
      if (getoffersReturndate == null) {
        break missingId;
      }

      id = R.id.getoffers_returndate_root;
      LinearLayout getoffersReturndateRoot = ViewBindings.findChildViewById(rootView, id);
      if (getoffersReturndateRoot == null) {
        break missingId;
      }

      id = R.id.getoffers_search;
      TextView getoffersSearch = ViewBindings.findChildViewById(rootView, id);
      if (getoffersSearch == null) {
        break missingId;
      }

      id = R.id.getoffers_to;
      TextView getoffersTo = ViewBindings.findChildViewById(rootView, id);
      if (getoffersTo == null) {
        break missingId;
      }

      id = R.id.getoffers_triptype;
      SegmentedGroup getoffersTriptype = ViewBindings.findChildViewById(rootView, id);
      if (getoffersTriptype == null) {
        break missingId;
      }

      id = R.id.getoffers_triptype_oneway;
      RadioButton getoffersTriptypeOneway = ViewBindings.findChildViewById(rootView, id);
      if (getoffersTriptypeOneway == null) {
        break missingId;
      }

      id = R.id.getoffers_triptype_roundtrip;
      RadioButton getoffersTriptypeRoundtrip = ViewBindings.findChildViewById(rootView, id);
      if (getoffersTriptypeRoundtrip == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all twenty-five children were found.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new FragmentGetOffersHomeBinding((ConstraintLayout) rootView, getoffersAdultsCount,
          getoffersAdultsMinus, getoffersAdultsPlus, getoffersChildrenCount, getoffersChildrenMinus,
          getoffersChildrenPlus, getoffersClass, getoffersClassBusiness, getoffersClassEconomy,
          getoffersClassEconomyPremium, getoffersClassFirst, getoffersDepdate, getoffersFrom,
          getoffersInfantsCount, getoffersInfantsMinus, getoffersInfantsPlus, getoffersNonstop,
          getoffersReturndate, getoffersReturndateRoot, getoffersSearch, getoffersTo,
          getoffersTriptype, getoffersTriptypeOneway, getoffersTriptypeRoundtrip, linearLayout);
    }
    // Converts the failing numeric id into its resource name, so the message names the layout
    // entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so callers of bind and inflate
    // either get a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
