/*
 * Gives typed access to the single EditText of the row_packing_detailed_list_addnew layout, whose
 * top element is a LinearLayout. inflate inflates and optionally attaches the layout, then hands
 * it to bind, which finds the EditText or throws naming its id.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class RowPackingDetailedListAddnewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText rowPackDetailedAddnewText;

  /**
   * Called only from bind once the EditText has been found.
   */
  private RowPackingDetailedListAddnewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText rowPackDetailedAddnewText) {
    this.rootView = rootView;
    this.rowPackDetailedAddnewText = rowPackDetailedAddnewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPackingDetailedListAddnewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPackingDetailedListAddnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached by addView below, so inflate returns the row
    // root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.row_packing_detailed_list_addnew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPackingDetailedListAddnewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // With one required child, id can only hold this value when the lookup below fails.
      id = R.id.row_pack_detailed_addnew_text;
      EditText rowPackDetailedAddnewText = ViewBindings.findChildViewById(rootView, id);
      if (rowPackDetailedAddnewText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new RowPackingDetailedListAddnewBinding((LinearLayout) rootView,
          rowPackDetailedAddnewText);
    }
    // Builds the message from the id's resource name, e.g.
    // com.garvero.airport:id/row_pack_detailed_addnew_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
