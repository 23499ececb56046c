/*
 * Binds the row_emergency_contacts_list layout: a FrameLayout root containing a LinearLayout row
 * item, a call icon and text views for a title and a number. inflate builds the tree and passes
 * the root to bind. bind resolves the four children by ID, each stored into its declared type, and
 * builds the holder. A missing child ends in a NullPointerException naming its ID.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class RowEmergencyContactsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ecListCall;

  @NonNull
  public final TextView ecListNumber;

  @NonNull
  public final LinearLayout ecListRowItem;

  @NonNull
  public final TextView ecListTitle;

  private RowEmergencyContactsListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ecListCall, @NonNull TextView ecListNumber,
      @NonNull LinearLayout ecListRowItem, @NonNull TextView ecListTitle) {
    this.rootView = rootView;
    this.ecListCall = ecListCall;
    this.ecListNumber = ecListNumber;
    this.ecListRowItem = ecListRowItem;
    this.ecListTitle = ecListTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEmergencyContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEmergencyContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; addView below attaches the row when asked,
    // which requires a non-null parent, and the inflated value stays the FrameLayout root.
    View root = inflater.inflate(R.layout.row_emergency_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmergencyContactsListBinding bind(@NonNull View rootView) {
    int id;
    // The order call, number, row item, title decides which ID is reported when more than one view
    // is missing, since id is overwritten just before each search.
    missingId: {
      id = R.id.ec_list_call;
      ImageView ecListCall = ViewBindings.findChildViewById(rootView, id);
      if (ecListCall == null) {
        break missingId;
      }

      id = R.id.ec_list_number;
      TextView ecListNumber = ViewBindings.findChildViewById(rootView, id);
      if (ecListNumber == null) {
        break missingId;
      }

      id = R.id.ec_list_row_item;
      // The lookup is generic, so the LinearLayout type is checked only on this assignment; a view
      // of another class under this ID raises a ClassCastException rather than the missing-view
      // error.
      LinearLayout ecListRowItem = ViewBindings.findChildViewById(rootView, id);
      if (ecListRowItem == null) {
        break missingId;
      }

      id = R.id.ec_list_title;
      TextView ecListTitle = ViewBindings.findChildViewById(rootView, id);
      if (ecListTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; getRoot later returns this same
      // object.
      return new RowEmergencyContactsListBinding((FrameLayout) rootView, ecListCall, ecListNumber,
          ecListRowItem, ecListTitle);
    }
    // Reached only by a break, so id names the first view in lookup order that was not found,
    // resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
