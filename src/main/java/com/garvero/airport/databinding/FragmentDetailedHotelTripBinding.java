/*
 * Exposes the eleven child views of the fragment_detailed_hotel_trip layout as public final fields
 * under a FrameLayout root, in the same shape as the car trip binding: a CardView, text views
 * named for title, city, start and end date, state, record and notes, and LinearLayouts named for
 * share, delete and sublinks. Both inflate overloads hand the inflated view to bind. bind finds
 * each child by id, stops at the first one absent with a NullPointerException that carries its
 * resource name, and otherwise passes all eleven to the private constructor.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class FragmentDetailedHotelTripBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, so callers cannot swap the root once bound.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The CardView type is checked by the implicit cast on findChildViewById's generic result in
   * bind, so another view class under this id throws ClassCastException there.
   */
  @NonNull
  public final CardView hotelTripDetailedCardview;

  @NonNull
  public final TextView hotelTripDetailedCity;

  /**
   * A LinearLayout container like the share and sublinks fields; callers reach it directly and no
   * further lookup is needed.
   */
  @NonNull
  public final LinearLayout hotelTripDetailedDelBtn;

  @NonNull
  public final TextView hotelTripDetailedEndDate;

  @NonNull
  public final TextView hotelTripDetailedNotes;

  @NonNull
  public final TextView hotelTripDetailedRecord;

  @NonNull
  public final LinearLayout hotelTripDetailedShareBtn;

  @NonNull
  public final TextView hotelTripDetailedStartDate;

  @NonNull
  public final TextView hotelTripDetailedState;

  @NonNull
  public final LinearLayout hotelTripDetailedSublinksRoot;

  @NonNull
  public final TextView hotelTripDetailedTitle;

  /**
   * Only bind calls this, after all eleven lookups succeeded, so none of the fields is ever null.
   */
  private FragmentDetailedHotelTripBinding(@NonNull FrameLayout rootView,
      @NonNull CardView hotelTripDetailedCardview, @NonNull TextView hotelTripDetailedCity,
      @NonNull LinearLayout hotelTripDetailedDelBtn, @NonNull TextView hotelTripDetailedEndDate,
      @NonNull TextView hotelTripDetailedNotes, @NonNull TextView hotelTripDetailedRecord,
      @NonNull LinearLayout hotelTripDetailedShareBtn, @NonNull TextView hotelTripDetailedStartDate,
      @NonNull TextView hotelTripDetailedState, @NonNull LinearLayout hotelTripDetailedSublinksRoot,
      @NonNull TextView hotelTripDetailedTitle) {
    this.rootView = rootView;
    this.hotelTripDetailedCardview = hotelTripDetailedCardview;
    this.hotelTripDetailedCity = hotelTripDetailedCity;
    this.hotelTripDetailedDelBtn = hotelTripDetailedDelBtn;
    this.hotelTripDetailedEndDate = hotelTripDetailedEndDate;
    this.hotelTripDetailedNotes = hotelTripDetailedNotes;
    this.hotelTripDetailedRecord = hotelTripDetailedRecord;
    this.hotelTripDetailedShareBtn = hotelTripDetailedShareBtn;
    this.hotelTripDetailedStartDate = hotelTripDetailedStartDate;
    this.hotelTripDetailedState = hotelTripDetailedState;
    this.hotelTripDetailedSublinksRoot = hotelTripDetailedSublinksRoot;
    this.hotelTripDetailedTitle = hotelTripDetailedTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentDetailedHotelTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither given parent layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailedHotelTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false; when attachToParent is true the view is added afterwards,
    // which needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_detailed_hotel_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailedHotelTripBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, and after an early exit from the block, the id that was
    // missing.
    int id;
    // Each check breaks out of this block on null, skipping the constructor; e.g. a missing
    // hotel_trip_detailed_end_date stops the scan there and is the id reported, even if later
    // views are also absent.
    missingId: {
      id = R.id.hotel_trip_detailed_cardview;
      CardView hotelTripDetailedCardview = ViewBindings.findChildViewById(rootView, id);
      if (hotelTripDetailedCardview == null) {
        break missingId;
      }

      id = R.id.hotel_trip_detailed_city;
      TextView hotelTripDetailedCity = ViewBindings.findChildViewById(rootView, id);
      if (hotelTripDetailedCity == null) {
        break missingId;
      }

      id = R.id.hotel_trip_detailed_del_btn;
      LinearLayout hotelTripDetailedDelBtn = ViewBindings.findChildViewById(rootView, id);
      if (hotelTripDetailedDelBtn == null) {
        break missingId;
      }

      id = R.id.hotel_trip_detailed_end_date;
      TextView hotelTripDetailedEndDate = ViewBindings.findChildViewById(rootView, id);
      if (hotelTripDetailedEndDate == null) {
        break missingId;
      }

      id = R.id.hotel_trip_detailed_notes;
      TextView hotelTripDetailedNotes = ViewBindings.findChildViewById(rootView, id);
      if (hotelTripDetailedNotes == null) {
        break missingId;
      }

      id = R.id.hotel_trip_detailed_record;
      TextView hotelTripDetailedRecord = ViewBindings.findChildViewById(rootView, id);
      if (hotelTripDetailedRecord == null) {
        break missingId;
      }

      id = R.id.hotel_trip_detailed_share_btn;
      LinearLayout hotelTripDetailedShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (hotelTripDetailedShareBtn == null) {
        break missingId;
      }

      id = R.id.hotel_trip_detailed_start_date;
      TextView hotelTripDetailedStartDate = ViewBindings.findChildViewById(rootView, id);
      if (hotelTripDetailedStartDate == null) {
        break missingId;
      }

      id = R.id.hotel_trip_detailed_state;
      TextView hotelTripDetailedState = ViewBindings.findChildViewById(rootView, id);
      if (hotelTripDetailedState == null) {
        break missingId;
      }

      // The sublinks container is looked up like the others and must exist even when nothing has
      // been added to it yet.
      id = R.id.hotel_trip_detailed_sublinks_root;
      LinearLayout hotelTripDetailedSublinksRoot = ViewBindings.findChildViewById(rootView, id);
      if (hotelTripDetailedSublinksRoot == null) {
        break missingId;
      }

      id = R.id.hotel_trip_detailed_title;
      TextView hotelTripDetailedTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotelTripDetailedTitle == null) {
        break missingId;
      }

      // Only reached once every lookup returned a view; the root must be a FrameLayout or the cast
      // throws.
      return new FragmentDetailedHotelTripBinding((FrameLayout) rootView, hotelTripDetailedCardview,
          hotelTripDetailedCity, hotelTripDetailedDelBtn, hotelTripDetailedEndDate,
          hotelTripDetailedNotes, hotelTripDetailedRecord, hotelTripDetailedShareBtn,
          hotelTripDetailedStartDate, hotelTripDetailedState, hotelTripDetailedSublinksRoot,
          hotelTripDetailedTitle);
    }
    // getResourceName makes the numeric id readable, giving a name of the form
    // "<package>:id/hotel_trip_detailed_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
