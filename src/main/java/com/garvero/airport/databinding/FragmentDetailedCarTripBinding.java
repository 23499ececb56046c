/*
 * Binds the fragment_detailed_car_trip layout to typed fields: a FrameLayout root holding a
 * CardView, text views named for title, city, start and end date, state, record and notes, and
 * three LinearLayouts named for share, delete and sublinks. Every path through inflate ends in
 * bind, which checks all eleven children in declaration order and returns a binding only if each
 * exists; the first one missing makes it throw with that id's resource name. The public final
 * fields are set once in the private constructor, so a binding refers to the same views for its
 * whole life.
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

public final class FragmentDetailedCarTripBinding implements ViewBinding {
  /**
   * The view bind was given, kept private and handed out only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * findChildViewById is generic, so the CardView type here is enforced by an implicit cast in
   * bind; a view of another class under that id fails there with ClassCastException.
   */
  @NonNull
  public final CardView carTripDetailedCardview;

  @NonNull
  public final TextView carTripDetailedCity;

  /**
   * Typed as LinearLayout, not a button class, so any click handling attaches to the whole
   * container.
   */
  @NonNull
  public final LinearLayout carTripDetailedDelBtn;

  @NonNull
  public final TextView carTripDetailedEndDate;

  @NonNull
  public final TextView carTripDetailedNotes;

  @NonNull
  public final TextView carTripDetailedRecord;

  @NonNull
  public final LinearLayout carTripDetailedShareBtn;

  @NonNull
  public final TextView carTripDetailedStartDate;

  @NonNull
  public final TextView carTripDetailedState;

  @NonNull
  public final LinearLayout carTripDetailedSublinksRoot;

  @NonNull
  public final TextView carTripDetailedTitle;

  /**
   * Receives views bind has already resolved and null-checked; nothing else constructs the class.
   */
  private FragmentDetailedCarTripBinding(@NonNull FrameLayout rootView,
      @NonNull CardView carTripDetailedCardview, @NonNull TextView carTripDetailedCity,
      @NonNull LinearLayout carTripDetailedDelBtn, @NonNull TextView carTripDetailedEndDate,
      @NonNull TextView carTripDetailedNotes, @NonNull TextView carTripDetailedRecord,
      @NonNull LinearLayout carTripDetailedShareBtn, @NonNull TextView carTripDetailedStartDate,
      @NonNull TextView carTripDetailedState, @NonNull LinearLayout carTripDetailedSublinksRoot,
      @NonNull TextView carTripDetailedTitle) {
    this.rootView = rootView;
    this.carTripDetailedCardview = carTripDetailedCardview;
    this.carTripDetailedCity = carTripDetailedCity;
    this.carTripDetailedDelBtn = carTripDetailedDelBtn;
    this.carTripDetailedEndDate = carTripDetailedEndDate;
    this.carTripDetailedNotes = carTripDetailedNotes;
    this.carTripDetailedRecord = carTripDetailedRecord;
    this.carTripDetailedShareBtn = carTripDetailedShareBtn;
    this.carTripDetailedStartDate = carTripDetailedStartDate;
    this.carTripDetailedState = carTripDetailedState;
    this.carTripDetailedSublinksRoot = carTripDetailedSublinksRoot;
    this.carTripDetailedTitle = carTripDetailedTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout itself, the view to place in the fragment's hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentDetailedCarTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is inflated detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailedCarTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; adding afterwards keeps bind the one place that resolves views,
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_detailed_car_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailedCarTripBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can read the id of the lookup
    // that failed.
    int id;
    // Eleven checks, one per field, in the order the fields are declared; e.g. if both
    // car_trip_detailed_notes and car_trip_detailed_title are missing, only notes is reported,
    // because its check comes first.
    missingId: {
      id = R.id.car_trip_detailed_cardview;
      CardView carTripDetailedCardview = ViewBindings.findChildViewById(rootView, id);
      if (carTripDetailedCardview == null) {
        break missingId;
      }

      id = R.id.car_trip_detailed_city;
      TextView carTripDetailedCity = ViewBindings.findChildViewById(rootView, id);
      if (carTripDetailedCity == null) {
        break missingId;
      }

      id = R.id.car_trip_detailed_del_btn;
      LinearLayout carTripDetailedDelBtn = ViewBindings.findChildViewById(rootView, id);
      if (carTripDetailedDelBtn == null) {
        break missingId;
      }

      id = R.id.car_trip_detailed_end_date;
      TextView carTripDetailedEndDate = ViewBindings.findChildViewById(rootView, id);
      if (carTripDetailedEndDate == null) {
        break missingId;
      }

      id = R.id.car_trip_detailed_notes;
      TextView carTripDetailedNotes = ViewBindings.findChildViewById(rootView, id);
      if (carTripDetailedNotes == null) {
        break missingId;
      }

      id = R.id.car_trip_detailed_record;
      TextView carTripDetailedRecord = ViewBindings.findChildViewById(rootView, id);
      if (carTripDetailedRecord == null) {
        break missingId;
      }

      id = R.id.car_trip_detailed_share_btn;
      LinearLayout carTripDetailedShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (carTripDetailedShareBtn == null) {
        break missingId;
      }

      id = R.id.car_trip_detailed_start_date;
      TextView carTripDetailedStartDate = ViewBindings.findChildViewById(rootView, id);
      if (carTripDetailedStartDate == null) {
        break missingId;
      }

      // State, sublinks and title come last, so a layout missing only these still passes the first
      // eight lookups before failing.
      id = R.id.car_trip_detailed_state;
      TextView carTripDetailedState = ViewBindings.findChildViewById(rootView, id);
      if (carTripDetailedState == null) {
        break missingId;
      }

      id = R.id.car_trip_detailed_sublinks_root;
      LinearLayout carTripDetailedSublinksRoot = ViewBindings.findChildViewById(rootView, id);
      if (carTripDetailedSublinksRoot == null) {
        break missingId;
      }

      id = R.id.car_trip_detailed_title;
      TextView carTripDetailedTitle = ViewBindings.findChildViewById(rootView, id);
      if (carTripDetailedTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast requires the root to be a
      // FrameLayout.
      return new FragmentDetailedCarTripBinding((FrameLayout) rootView, carTripDetailedCardview,
          carTripDetailedCity, carTripDetailedDelBtn, carTripDetailedEndDate, carTripDetailedNotes,
          carTripDetailedRecord, carTripDetailedShareBtn, carTripDetailedStartDate,
          carTripDetailedState, carTripDetailedSublinksRoot, carTripDetailedTitle);
    }
    // Converts the int id held since the failed check into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
