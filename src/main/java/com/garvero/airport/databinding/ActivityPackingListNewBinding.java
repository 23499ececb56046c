/*
 * Binds the activity_packing_list_new layout to fifteen typed fields plus its FrameLayout root.
 * Callers either inflate it, which builds the tree and passes the root on, or hand an existing
 * root to bind. bind looks up each required ID below the root in field order. The first lookup
 * that returns null ends the search with a NullPointerException carrying that ID's resource name,
 * and only a full set of matches produces a binding. The fields are final and set once in the
 * private constructor, so the references never change after construction.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class ActivityPackingListNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView plNewCancel;

  /**
   * plNewLine1 through plNewLine4 are typed as plain View, so a view of any class with those IDs
   * satisfies bind.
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
  public final LinearLayout plNewRow1;

  @NonNull
  public final LinearLayout plNewRow4;

  @NonNull
  public final LinearLayout plNewRow5;

  @NonNull
  public final LinearLayout plNewRowEndDate;

  @NonNull
  public final LinearLayout plNewRowStartDate;

  /**
   * The save control is bound as a LinearLayout; a view of another class at pl_new_save_btn fails
   * with ClassCastException when bind assigns it.
   */
  @NonNull
  public final LinearLayout plNewSaveBtn;

  @NonNull
  public final EditText plNewTripName;

  @NonNull
  public final TextView plNewTxtEndDate;

  @NonNull
  public final TextView plNewTxtStartdate;

  @NonNull
  public final TextView selectedTemplate;

  /**
   * Private, so a binding can only come from bind, which has already checked every argument for
   * null.
   */
  private ActivityPackingListNewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView plNewCancel, @NonNull View plNewLine1, @NonNull View plNewLine2,
      @NonNull View plNewLine3, @NonNull View plNewLine4, @NonNull LinearLayout plNewRow1,
      @NonNull LinearLayout plNewRow4, @NonNull LinearLayout plNewRow5,
      @NonNull LinearLayout plNewRowEndDate, @NonNull LinearLayout plNewRowStartDate,
      @NonNull LinearLayout plNewSaveBtn, @NonNull EditText plNewTripName,
      @NonNull TextView plNewTxtEndDate, @NonNull TextView plNewTxtStartdate,
      @NonNull TextView selectedTemplate) {
    this.rootView = rootView;
    this.plNewCancel = plNewCancel;
    this.plNewLine1 = plNewLine1;
    this.plNewLine2 = plNewLine2;
    this.plNewLine3 = plNewLine3;
    this.plNewLine4 = plNewLine4;
    this.plNewRow1 = plNewRow1;
    this.plNewRow4 = plNewRow4;
    this.plNewRow5 = plNewRow5;
    this.plNewRowEndDate = plNewRowEndDate;
    this.plNewRowStartDate = plNewRowStartDate;
    this.plNewSaveBtn = plNewSaveBtn;
    this.plNewTripName = plNewTripName;
    this.plNewTxtEndDate = plNewTxtEndDate;
    this.plNewTxtStartdate = plNewTxtStartdate;
    this.selectedTemplate = selectedTemplate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPackingListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackingListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false is what makes this return the layout root itself; the
    // addView afterwards keeps that, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_packing_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackingListNewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a single failure exit: any break skips the constructor and falls
    // through to the error below with id still set to the lookup that failed.
    missingId: {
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

      id = R.id.pl_new_row1;
      LinearLayout plNewRow1 = ViewBindings.findChildViewById(rootView, id);
      if (plNewRow1 == null) {
        break missingId;
      }

      // bind checks only the IDs listed in this block; any other view in the layout is neither
      // required nor reachable through this binding.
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

      // Checked last, so a layout lacking both pl_new_cancel and selectedTemplate reports
      // pl_new_cancel.
      id = R.id.selectedTemplate;
      TextView selectedTemplate = ViewBindings.findChildViewById(rootView, id);
      if (selectedTemplate == null) {
        break missingId;
      }

      return new ActivityPackingListNewBinding((FrameLayout) rootView, plNewCancel, plNewLine1,
          plNewLine2, plNewLine3, plNewLine4, plNewRow1, plNewRow4, plNewRow5, plNewRowEndDate,
          plNewRowStartDate, plNewSaveBtn, plNewTripName, plNewTxtEndDate, plNewTxtStartdate,
          selectedTemplate);
    }
    // getResourceName resolves against the root's resources, giving the package, type and entry
    // name of the ID instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
