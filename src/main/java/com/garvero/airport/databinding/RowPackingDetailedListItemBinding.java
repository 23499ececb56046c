/*
 * Gives typed access to the checkbox and the menu image of the row_packing_detailed_list_item
 * layout under its LinearLayout root. inflate inflates the layout detached, attaches it when asked
 * and passes it to bind. bind finds both children or throws naming the first id it could not find.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class RowPackingDetailedListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox rowPackDetailedItemCheckbox;

  @NonNull
  public final ImageView rowPackDetailedItemMenu;

  /**
   * Private so that only bind, after both lookups succeed, creates instances.
   */
  private RowPackingDetailedListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox rowPackDetailedItemCheckbox, @NonNull ImageView rowPackDetailedItemMenu) {
    this.rootView = rootView;
    this.rowPackDetailedItemCheckbox = rowPackDetailedItemCheckbox;
    this.rowPackDetailedItemMenu = rowPackDetailedItemMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPackingDetailedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPackingDetailedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the row root for bind; addView below attaches it, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_packing_detailed_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPackingDetailedListItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The checkbox is looked up first, so if both views are absent the message names the
      // checkbox id.
      id = R.id.row_pack_detailed_item_checkbox;
      CheckBox rowPackDetailedItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rowPackDetailedItemCheckbox == null) {
        break missingId;
      }

      id = R.id.row_pack_detailed_item_menu;
      ImageView rowPackDetailedItemMenu = ViewBindings.findChildViewById(rootView, id);
      if (rowPackDetailedItemMenu == null) {
        break missingId;
      }

      // Casting rootView requires a LinearLayout at the top of the layout.
      return new RowPackingDetailedListItemBinding((LinearLayout) rootView,
          rowPackDetailedItemCheckbox, rowPackDetailedItemMenu);
    }
    // Resolves the id to its name, e.g. com.garvero.airport:id/row_pack_detailed_item_menu, so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
