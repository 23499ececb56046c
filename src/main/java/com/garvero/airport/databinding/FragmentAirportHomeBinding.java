/*
 * Gives typed, non-null access to the views of the fragment_airport_home layout, so callers need
 * no lookups or casts of their own. Either inflate overload inflates the layout and hands its root
 * to bind. bind looks up every required id under that root, stops at the first one it cannot find,
 * and otherwise passes all the views plus the root to the private constructor. The object only
 * holds references: every field is final and set once, so a binding stays tied to the one view
 * tree it was built from.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garvero.airport.R;

public final class FragmentAirportHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts whatever view it
   * receives to ConstraintLayout, so a layout whose root is another class fails in bind with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is filled from the matching id lookup in bind, so its declared class
   * must agree with the view the layout declares for that id; a mismatch surfaces as a
   * ClassCastException during bind, not at a later use of the field.
   */
  @NonNull
  public final TextView airportAircrafts;

  @NonNull
  public final LinearLayout airportAircraftsParent;

  @NonNull
  public final LinearLayout airportArrDepLayout;

  @NonNull
  public final LinearLayout airportArrDepProgressLayout;

  @NonNull
  public final LinearLayout airportArrivalsBtn;

  @NonNull
  public final TextView airportCityText;

  /**
   * Declared as RoundedImageView rather than a plain ImageView, so callers can use that library
   * class's own methods on the flag view without casting.
   */
  @NonNull
  public final RoundedImageView airportCountryFlag;

  @NonNull
  public final TextView airportDateText;

  @NonNull
  public final LinearLayout airportDeparturesBtn;

  @NonNull
  public final TextView airportFounded;

  @NonNull
  public final LinearLayout airportFoundedParent;

  @NonNull
  public final FrameLayout airportHomeDottedMap;

  @NonNull
  public final LinearLayout airportHomeMainframe;

  @NonNull
  public final TextView airportIata;

  @NonNull
  public final TextView airportIcao;

  @NonNull
  public final ImageView airportLoaderIcon;

  @NonNull
  public final LinearLayout airportLoadingRoot;

  @NonNull
  public final TextView airportLoadingText;

  @NonNull
  public final TextView airportPassengers;

  @NonNull
  public final LinearLayout airportPassengersParent;

  @NonNull
  public final TextView airportRetryText;

  @NonNull
  public final TextView airportTemp;

  @NonNull
  public final TextView airportTempHigh;

  @NonNull
  public final ImageView airportTempHighIcon;

  @NonNull
  public final ImageView airportTempIcon;

  @NonNull
  public final TextView airportTempLow;

  @NonNull
  public final ImageView airportTempLowIcon;

  @NonNull
  public final TextView airportTempStatus;

  @NonNull
  public final TextView airportTimeText;

  @NonNull
  public final TextView allAirportSearchButton;

  @NonNull
  public final FrameLayout allAirportSearchRoot;

  @NonNull
  public final TextView arrDepIataText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CardView pleaseUpgradeRoot;

  @NonNull
  public final TextView sep1;

  @NonNull
  public final TextView sep2;

  /**
   * Stored only as a reference; nothing in this class sets an adapter, layout manager, listener or
   * text on this or any other view, so all such setup belongs to whoever holds the binding.
   */
  @NonNull
  public final RecyclerView sublinksGridView;

  @NonNull
  public final LinearLayout subtitleLayer;

  @NonNull
  public final LinearLayout tempParent;

  @NonNull
  public final LinearLayout topFrame;

  /**
   * No click listeners are attached here, so the two buttons do nothing until the code that holds
   * the binding wires them up.
   */
  @NonNull
  public final Button upgradeNo;

  @NonNull
  public final Button upgradeYes;

  @NonNull
  public final TextView wikiExtract;

  private FragmentAirportHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airportAircrafts, @NonNull LinearLayout airportAircraftsParent,
      @NonNull LinearLayout airportArrDepLayout, @NonNull LinearLayout airportArrDepProgressLayout,
      @NonNull LinearLayout airportArrivalsBtn, @NonNull TextView airportCityText,
      @NonNull RoundedImageView airportCountryFlag, @NonNull TextView airportDateText,
      @NonNull LinearLayout airportDeparturesBtn, @NonNull TextView airportFounded,
      @NonNull LinearLayout airportFoundedParent, @NonNull FrameLayout airportHomeDottedMap,
      @NonNull LinearLayout airportHomeMainframe, @NonNull TextView airportIata,
      @NonNull TextView airportIcao, @NonNull ImageView airportLoaderIcon,
      @NonNull LinearLayout airportLoadingRoot, @NonNull TextView airportLoadingText,
      @NonNull TextView airportPassengers, @NonNull LinearLayout airportPassengersParent,
      @NonNull TextView airportRetryText, @NonNull TextView airportTemp,
      @NonNull TextView airportTempHigh, @NonNull ImageView airportTempHighIcon,
      @NonNull ImageView airportTempIcon, @NonNull TextView airportTempLow,
      @NonNull ImageView airportTempLowIcon, @NonNull TextView airportTempStatus,
      @NonNull TextView airportTimeText, @NonNull TextView allAirportSearchButton,
      @NonNull FrameLayout allAirportSearchRoot, @NonNull TextView arrDepIataText,
      @NonNull NestedScrollView nestedScrollView, @NonNull CardView pleaseUpgradeRoot,
      @NonNull TextView sep1, @NonNull TextView sep2, @NonNull RecyclerView sublinksGridView,
      @NonNull LinearLayout subtitleLayer, @NonNull LinearLayout tempParent,
      @NonNull LinearLayout topFrame, @NonNull Button upgradeNo, @NonNull Button upgradeYes,
      @NonNull TextView wikiExtract) {
    // Plain stores with no copying or validation; the argument list in bind must match this
    // parameter list position for position, because many neighbouring parameters share a type and
    // a swap would still compile.
    this.rootView = rootView;
    this.airportAircrafts = airportAircrafts;
    this.airportAircraftsParent = airportAircraftsParent;
    this.airportArrDepLayout = airportArrDepLayout;
    this.airportArrDepProgressLayout = airportArrDepProgressLayout;
    this.airportArrivalsBtn = airportArrivalsBtn;
    this.airportCityText = airportCityText;
    this.airportCountryFlag = airportCountryFlag;
    this.airportDateText = airportDateText;
    this.airportDeparturesBtn = airportDeparturesBtn;
    this.airportFounded = airportFounded;
    this.airportFoundedParent = airportFoundedParent;
    this.airportHomeDottedMap = airportHomeDottedMap;
    this.airportHomeMainframe = airportHomeMainframe;
    this.airportIata = airportIata;
    this.airportIcao = airportIcao;
    this.airportLoaderIcon = airportLoaderIcon;
    this.airportLoadingRoot = airportLoadingRoot;
    this.airportLoadingText = airportLoadingText;
    this.airportPassengers = airportPassengers;
    this.airportPassengersParent = airportPassengersParent;
    this.airportRetryText = airportRetryText;
    this.airportTemp = airportTemp;
    this.airportTempHigh = airportTempHigh;
    this.airportTempHighIcon = airportTempHighIcon;
    this.airportTempIcon = airportTempIcon;
    this.airportTempLow = airportTempLow;
    this.airportTempLowIcon = airportTempLowIcon;
    this.airportTempStatus = airportTempStatus;
    this.airportTimeText = airportTimeText;
    this.allAirportSearchButton = allAirportSearchButton;
    this.allAirportSearchRoot = allAirportSearchRoot;
    this.arrDepIataText = arrDepIataText;
    this.nestedScrollView = nestedScrollView;
    this.pleaseUpgradeRoot = pleaseUpgradeRoot;
    this.sep1 = sep1;
    this.sep2 = sep2;
    this.sublinksGridView = sublinksGridView;
    this.subtitleLayer = subtitleLayer;
    this.tempParent = tempParent;
    this.topFrame = topFrame;
    this.upgradeNo = upgradeNo;
    this.upgradeYes = upgradeYes;
    this.wikiExtract = wikiExtract;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirportHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes from the XML, so the
    // returned root carries no layout params; use the three-argument overload when the eventual
    // parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirportHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater returns the
    // parent itself when asked to attach, and bind needs the layout's own root; parent is still
    // passed so layout params are built for that parent's class.
    View root = inflater.inflate(R.layout.fragment_airport_home, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so if a required view is missing and bind throws, the new tree is
    // already a child of parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentAirportHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    // The block's only normal exit is the return at its end, so the lines after the block run only
    // when a break fired; id is declared outside the block so its last value survives the break.
    missingId: {
      id = R.id.airport_aircrafts;
      // findChildViewById is generic and infers TextView from this assignment, so the cast happens
      // here; a null result means the id was not found under rootView.
      TextView airportAircrafts = ViewBindings.findChildViewById(rootView, id);
      if (airportAircrafts == null) {
        break missingId;
      }

      // Lookups run in a fixed sequence and stop at the first miss, so when several ids are absent
      // only the earliest is reported; with both airport_founded and wiki_extract missing, the
      // message names airport_founded.
      id = R.id.airport_aircrafts_parent;
      LinearLayout airportAircraftsParent = ViewBindings.findChildViewById(rootView, id);
      if (airportAircraftsParent == null) {
        break missingId;
      }

      id = R.id.airport_arr_dep_layout;
      LinearLayout airportArrDepLayout = ViewBindings.findChildViewById(rootView, id);
      if (airportArrDepLayout == null) {
        break missingId;
      }

      id = R.id.airport_arr_dep_progress_layout;
      LinearLayout airportArrDepProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (airportArrDepProgressLayout == null) {
        break missingId;
      }

      id = R.id.airport_arrivals_btn;
      LinearLayout airportArrivalsBtn = ViewBindings.findChildViewById(rootView, id);
      if (airportArrivalsBtn == null) {
        break missingId;
      }

      id = R.id.airport_city_text;
      TextView airportCityText = ViewBindings.findChildViewById(rootView, id);
      if (airportCityText == null) {
        break missingId;
      }

      id = R.id.airport_country_flag;
      RoundedImageView airportCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (airportCountryFlag == null) {
        break missingId;
      }

      id = R.id.airport_date_text;
      TextView airportDateText = ViewBindings.findChildViewById(rootView, id);
      if (airportDateText == null) {
        break missingId;
      }

      id = R.id.airport_departures_btn;
      LinearLayout airportDeparturesBtn = ViewBindings.findChildViewById(rootView, id);
      if (airportDeparturesBtn == null) {
        break missingId;
      }

      id = R.id.airport_founded;
      TextView airportFounded = ViewBindings.findChildViewById(rootView, id);
      if (airportFounded == null) {
        break missingId;
      }

      id = R.id.airport_founded_parent;
      LinearLayout airportFoundedParent = ViewBindings.findChildViewById(rootView, id);
      if (airportFoundedParent == null) {
        break missingId;
      }

      // Unlike most ids here this one is camelCase; the R field follows the id exactly as written
      // in the layout, so renaming it in the XML means renaming it on this line too.
      id = R.id.airportHomeDottedMap;
      FrameLayout airportHomeDottedMap = ViewBindings.findChildViewById(rootView, id);
      if (airportHomeDottedMap == null) {
        break missingId;
      }

      id = R.id.airport_home_mainframe;
      LinearLayout airportHomeMainframe = ViewBindings.findChildViewById(rootView, id);
      if (airportHomeMainframe == null) {
        break missingId;
      }

      // Trace: if airport_iata is the first id not found, id still holds R.id.airport_iata when
      // the break leaves the block, and the message built after the block names that id.
      id = R.id.airport_iata;
      TextView airportIata = ViewBindings.findChildViewById(rootView, id);
      if (airportIata == null) {
        break missingId;
      }

      id = R.id.airport_icao;
      TextView airportIcao = ViewBindings.findChildViewById(rootView, id);
      if (airportIcao == null) {
        break missingId;
      }

      id = R.id.airport_loader_icon;
      ImageView airportLoaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (airportLoaderIcon == null) {
        break missingId;
      }

      id = R.id.airport_loading_root;
      LinearLayout airportLoadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (airportLoadingRoot == null) {
        break missingId;
      }

      id = R.id.airport_loading_text;
      TextView airportLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (airportLoadingText == null) {
        break missingId;
      }

      id = R.id.airport_passengers;
      TextView airportPassengers = ViewBindings.findChildViewById(rootView, id);
      if (airportPassengers == null) {
        break missingId;
      }

      id = R.id.airport_passengers_parent;
      LinearLayout airportPassengersParent = ViewBindings.findChildViewById(rootView, id);
      if (airportPassengersParent == null) {
        break missingId;
      }

      id = R.id.airport_retry_text;
      TextView airportRetryText = ViewBindings.findChildViewById(rootView, id);
      if (airportRetryText == null) {
        break missingId;
      }

      id = R.id.airport_temp;
      TextView airportTemp = ViewBindings.findChildViewById(rootView, id);
      if (airportTemp == null) {
        break missingId;
      }

      id = R.id.airport_temp_high;
      TextView airportTempHigh = ViewBindings.findChildViewById(rootView, id);
      if (airportTempHigh == null) {
        break missingId;
      }

      id = R.id.airport_temp_high_icon;
      ImageView airportTempHighIcon = ViewBindings.findChildViewById(rootView, id);
      if (airportTempHighIcon == null) {
        break missingId;
      }

      id = R.id.airport_temp_icon;
      ImageView airportTempIcon = ViewBindings.findChildViewById(rootView, id);
      if (airportTempIcon == null) {
        break missingId;
      }

      id = R.id.airport_temp_low;
      TextView airportTempLow = ViewBindings.findChildViewById(rootView, id);
      if (airportTempLow == null) {
        break missingId;
      }

      id = R.id.airport_temp_low_icon;
      ImageView airportTempLowIcon = ViewBindings.findChildViewById(rootView, id);
      if (airportTempLowIcon == null) {
        break missingId;
      }

      id = R.id.airport_temp_status;
      TextView airportTempStatus = ViewBindings.findChildViewById(rootView, id);
      if (airportTempStatus == null) {
        break missingId;
      }

      id = R.id.airport_time_text;
      TextView airportTimeText = ViewBindings.findChildViewById(rootView, id);
      if (airportTimeText == null) {
        break missingId;
      }

      id = R.id.all_airport_search_button;
      TextView allAirportSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (allAirportSearchButton == null) {
        break missingId;
      }

      id = R.id.all_airport_search_root;
      FrameLayout allAirportSearchRoot = ViewBindings.findChildViewById(rootView, id);
      if (allAirportSearchRoot == null) {
        break missingId;
      }

      id = R.id.arr_dep_iata_text;
      TextView arrDepIataText = ViewBindings.findChildViewById(rootView, id);
      if (arrDepIataText == null) {
        break missingId;
      }

      // The field, local and id share one name here, so a rename in the layout must be carried
      // into the field, the local, the constructor parameter and the constructor call together.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.please_upgrade_root;
      CardView pleaseUpgradeRoot = ViewBindings.findChildViewById(rootView, id);
      if (pleaseUpgradeRoot == null) {
        break missingId;
      }

      id = R.id.sep1;
      TextView sep1 = ViewBindings.findChildViewById(rootView, id);
      if (sep1 == null) {
        break missingId;
      }

      id = R.id.sep2;
      TextView sep2 = ViewBindings.findChildViewById(rootView, id);
      if (sep2 == null) {
        break missingId;
      }

      id = R.id.sublinksGridView;
      RecyclerView sublinksGridView = ViewBindings.findChildViewById(rootView, id);
      if (sublinksGridView == null) {
        break missingId;
      }

      id = R.id.subtitle_layer;
      LinearLayout subtitleLayer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayer == null) {
        break missingId;
      }

      id = R.id.temp_parent;
      LinearLayout tempParent = ViewBindings.findChildViewById(rootView, id);
      if (tempParent == null) {
        break missingId;
      }

      id = R.id.top_frame;
      LinearLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = R.id.upgrade_no;
      Button upgradeNo = ViewBindings.findChildViewById(rootView, id);
      if (upgradeNo == null) {
        break missingId;
      }

      id = R.id.upgrade_yes;
      Button upgradeYes = ViewBindings.findChildViewById(rootView, id);
      if (upgradeYes == null) {
        break missingId;
      }

      // Last lookup in the sequence; reaching the return below means every required id resolved to
      // a view of the expected class.
      id = R.id.wiki_extract;
      TextView wikiExtract = ViewBindings.findChildViewById(rootView, id);
      if (wikiExtract == null) {
        break missingId;
      }

      // Every argument is non-null at this point; the cast of rootView is not checked by any
      // lookup, so a root of the wrong class passes all of them and fails only here.
      return new FragmentAirportHomeBinding((ConstraintLayout) rootView, airportAircrafts,
          airportAircraftsParent, airportArrDepLayout, airportArrDepProgressLayout,
          airportArrivalsBtn, airportCityText, airportCountryFlag, airportDateText,
          airportDeparturesBtn, airportFounded, airportFoundedParent, airportHomeDottedMap,
          airportHomeMainframe, airportIata, airportIcao, airportLoaderIcon, airportLoadingRoot,
          airportLoadingText, airportPassengers, airportPassengersParent, airportRetryText,
          airportTemp, airportTempHigh, airportTempHighIcon, airportTempIcon, airportTempLow,
          airportTempLowIcon, airportTempStatus, airportTimeText, allAirportSearchButton,
          allAirportSearchRoot, arrDepIataText, nestedScrollView, pleaseUpgradeRoot, sep1, sep2,
          sublinksGridView, subtitleLayer, tempParent, topFrame, upgradeNo, upgradeYes, wikiExtract);
    }
    // Turns the numeric id kept by the break into its resource name in Android's
    // package:type/entry form, for example a name ending in :id/airport_iata, so the error says
    // which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return type true: a caller
    // receives either a complete binding or this exception, never a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
