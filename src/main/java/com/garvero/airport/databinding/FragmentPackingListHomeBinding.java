/*
 * Holds typed references to the views of the packing-list home layout: the list, the segment
 * control, the speed dial and the new-list form. Either inflate method builds the layout and
 * passes its root to bind. bind looks up twenty-three required views by id and passes them, with
 * the root cast to FrameLayout, to the private constructor. If any lookup fails, no binding is
 * created and a NullPointerException names the first missing id. Two of the bound views come from
 * third-party libraries: SegmentedGroup and SpeedDialView. Their ids must therefore resolve to
 * those exact classes.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leinardi.android.speeddial.SpeedDialView;
import com.garvero.airport.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentPackingListHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. bind casts it to FrameLayout, so a
   * layout whose top element is another type throws ClassCastException once the lookups pass.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so a caller needing a narrower type has to cast it.
   */
  @NonNull
  public final View imageView13;

  @NonNull
  public final RecyclerView packList;

  @NonNull
  public final ImageView plNewCancel;

  /**
   * The four line fields are plain View, which is enough for visibility or background changes;
   * anything more specific needs a cast.
   */
  @NonNull
  public final View plNewLine1;

  @NonNull
  public final View plNewLine2;

  @NonNull
  public final View plNewLine3;

  @NonNull
  public final View plNewLine4;

  @NonNull
  public final FrameLayout plNewList;

  @NonNull
  public final CardView plNewListCardview;

  @NonNull
  public final LinearLayout plNewRow1;

  @NonNull
  public final LinearLayout plNewRow4;

  @NonNull
  public final LinearLayout plNewRow5;

  @NonNull
  public final LinearLayout plNewRowEndDate;

  @NonNull
  public final LinearLayout plNewRowStartDate;

  @NonNull
  public final LinearLayout plNewSaveBtn;

  @NonNull
  public final EditText plNewTripName;

  @NonNull
  public final TextView plNewTxtEndDate;

  @NonNull
  public final TextView plNewTxtStartdate;

  /**
   * A SegmentedGroup from a third-party library. Its lookup assigns the generic result to this
   * type, so a view of another class under this id fails with ClassCastException.
   */
  @NonNull
  public final SegmentedGroup plSegment;

  @NonNull
  public final RadioButton plSegmentPast;

  @NonNull
  public final RadioButton plSegmentUpcoming;

  /**
   * A SpeedDialView from a third-party library, bound like any other view. Nothing here adds
   * actions or listeners to it.
   */
  @NonNull
  public final SpeedDialView plSpeedDial;

  @NonNull
  public final TextView selectedTemplate;

  /**
   * Private, so instances come only from bind. Every argument has already been checked for null,
   * and the argument order must match the field order used in bind's return.
   */
  private FragmentPackingListHomeBinding(@NonNull FrameLayout rootView, @NonNull View imageView13,
      @NonNull RecyclerView packList, @NonNull ImageView plNewCancel, @NonNull View plNewLine1,
      @NonNull View plNewLine2, @NonNull View plNewLine3, @NonNull View plNewLine4,
      @NonNull FrameLayout plNewList, @NonNull CardView plNewListCardview,
      @NonNull LinearLayout plNewRow1, @NonNull LinearLayout plNewRow4,
      @NonNull LinearLayout plNewRow5, @NonNull LinearLayout plNewRowEndDate,
      @NonNull LinearLayout plNewRowStartDate, @NonNull LinearLayout plNewSaveBtn,
      @NonNull EditText plNewTripName, @NonNull TextView plNewTxtEndDate,
      @NonNull TextView plNewTxtStartdate, @NonNull SegmentedGroup plSegment,
      @NonNull RadioButton plSegmentPast, @NonNull RadioButton plSegmentUpcoming,
      @NonNull SpeedDialView plSpeedDial, @NonNull TextView selectedTemplate) {
    this.rootView = rootView;
    this.imageView13 = imageView13;
    this.packList = packList;
    this.plNewCancel = plNewCancel;
    this.plNewLine1 = plNewLine1;
    this.plNewLine2 = plNewLine2;
    this.plNewLine3 = plNewLine3;
    this.plNewLine4 = plNewLine4;
    this.plNewList = plNewList;
    this.plNewListCardview = plNewListCardview;
    this.plNewRow1 = plNewRow1;
    this.plNewRow4 = plNewRow4;
    this.plNewRow5 = plNewRow5;
    this.plNewRowEndDate = plNewRowEndDate;
    this.plNewRowStartDate = plNewRowStartDate;
    this.plNewSaveBtn = plNewSaveBtn;
    this.plNewTripName = plNewTripName;
    this.plNewTxtEndDate = plNewTxtEndDate;
    this.plNewTxtStartdate = plNewTxtStartdate;
    this.plSegment = plSegment;
    this.plSegmentPast = plSegmentPast;
    this.plSegmentUpcoming = plSegmentUpcoming;
    this.plSpeedDial = plSpeedDial;
    this.selectedTemplate = selectedTemplate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackingListHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackingListHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater size the root from the parent's
    // layout params without adding it. Attaching by hand below keeps root pointing at the layout's
    // own top view, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_packing_list_home, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackingListHomeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each break leaves this labeled block and skips the return. id is reassigned before every
    // lookup, so on exit it holds the failing id. If several views are missing, only the first in
    // this order is reported.
    missingId: {
      id = R.id.imageView13;
      View imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.pack_list;
      RecyclerView packList = ViewBindings.findChildViewById(rootView, id);
      if (packList == null) {
        break missingId;
      }

      id = R.id.pl_new_cancel;
      ImageView plNewCancel = ViewBindings.findChildViewById(rootView, id);
      if (plNewCancel == null) {
        break missingId;
      }

      id = R.id.pl_new_line1;
      View plNewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (plNewLine1 == null) {
        break missingId;
      }

      id = R.id.pl_new_line2;
      View plNewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (plNewLine2 == null) {
        break missingId;
      }

      id = R.id.pl_new_line3;
      View plNewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (plNewLine3 == null) {
        break missingId;
      }

      id = R.id.pl_new_line4;
      View plNewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (plNewLine4 == null) {
        break missingId;
      }

      id = R.id.pl_new_list;
      FrameLayout plNewList = ViewBindings.findChildViewById(rootView, id);
      if (plNewList == null) {
        break missingId;
      }

      id = R.id.pl_new_list_cardview;
      CardView plNewListCardview = ViewBindings.findChildViewById(rootView, id);
      if (plNewListCardview == null) {
        break missingId;
      }

      id = R.id.pl_new_row1;
      LinearLayout plNewRow1 = ViewBindings.findChildViewById(rootView, id);
      if (plNewRow1 == null) {
        break missingId;
      }

      id = R.id.pl_new_row4;
      LinearLayout plNewRow4 = ViewBindings.findChildViewById(rootView, id);
      if (plNewRow4 == null) {
        break missingId;
      }

      id = R.id.pl_new_row5;
      LinearLayout plNewRow5 = ViewBindings.findChildViewById(rootView, id);
      if (plNewRow5 == null) {
        break missingId;
      }

      id = R.id.pl_new_row_end_date;
      LinearLayout plNewRowEndDate = ViewBindings.findChildViewById(rootView, id);
      if (plNewRowEndDate == null) {
        break missingId;
      }

      id = R.id.pl_new_row_start_date;
      LinearLayout plNewRowStartDate = ViewBindings.findChildViewById(rootView, id);
      if (plNewRowStartDate == null) {
        break missingId;
      }

      id = R.id.pl_new_save_btn;
      LinearLayout plNewSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (plNewSaveBtn == null) {
        break missingId;
      }

      id = R.id.pl_new_trip_name;
      EditText plNewTripName = ViewBindings.findChildViewById(rootView, id);
      if (plNewTripName == null) {
        break missingId;
      }

      id = R.id.pl_new_txt_end_date;
      TextView plNewTxtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (plNewTxtEndDate == null) {
        break missingId;
      }

      id = R.id.pl_new_txt_startdate;
      TextView plNewTxtStartdate = ViewBindings.findChildViewById(rootView, id);
      if (plNewTxtStartdate == null) {
        break missingId;
      }

      id = R.id.pl_segment;
      // The generic lookup is implicitly cast to SegmentedGroup here, so a wrong view type fails
      // at this line rather than later.
      SegmentedGroup plSegment = ViewBindings.findChildViewById(rootView, id);
      if (plSegment == null) {
        break missingId;
      }

      id = R.id.pl_segment_past;
      RadioButton plSegmentPast = ViewBindings.findChildViewById(rootView, id);
      if (plSegmentPast == null) {
        break missingId;
      }

      id = R.id.pl_segment_upcoming;
      RadioButton plSegmentUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (plSegmentUpcoming == null) {
        break missingId;
      }

      id = R.id.pl_speed_dial;
      // The lookup is implicitly cast to SpeedDialView, so the layout must declare this library's
      // class under this id.
      SpeedDialView plSpeedDial = ViewBindings.findChildViewById(rootView, id);
      if (plSpeedDial == null) {
        break missingId;
      }

      id = R.id.selectedTemplate;
      TextView selectedTemplate = ViewBindings.findChildViewById(rootView, id);
      if (selectedTemplate == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned a view.
      return new FragmentPackingListHomeBinding((FrameLayout) rootView, imageView13, packList,
          plNewCancel, plNewLine1, plNewLine2, plNewLine3, plNewLine4, plNewList, plNewListCardview,
          plNewRow1, plNewRow4, plNewRow5, plNewRowEndDate, plNewRowStartDate, plNewSaveBtn,
          plNewTripName, plNewTxtEndDate, plNewTxtStartdate, plSegment, plSegmentPast,
          plSegmentUpcoming, plSpeedDial, selectedTemplate);
    }
    // getResourceName turns the numeric id into package:type/name. For example, a missing speed
    // dial yields a message ending in :id/pl_speed_dial.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
