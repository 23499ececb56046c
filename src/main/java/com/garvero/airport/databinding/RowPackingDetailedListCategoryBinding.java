/*
 * Gives typed access to the four child views of the row_packing_detailed_list_category layout: two
 * images, a title and a nested CardView, all under a LinearLayout root. inflate inflates the
 * layout detached, attaches it only on request and passes it to bind. bind looks the children up
 * in a fixed order and throws with the first missing id's name, so no partly filled binding
 * exists.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class RowPackingDetailedListCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rowPackDetailedCatCollapse;

  @NonNull
  public final ImageView rowPackDetailedCatMenu;

  /**
   * A CardView found below the root by its own id; it is a different view from rootView, which is
   * the outer LinearLayout that getRoot returns.
   */
  @NonNull
  public final CardView rowPackDetailedCatRoot;

  @NonNull
  public final TextView rowPackDetailedCatTitle;

  /**
   * Reached only through bind, after all four children were found.
   */
  private RowPackingDetailedListCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rowPackDetailedCatCollapse, @NonNull ImageView rowPackDetailedCatMenu,
      @NonNull CardView rowPackDetailedCatRoot, @NonNull TextView rowPackDetailedCatTitle) {
    this.rootView = rootView;
    this.rowPackDetailedCatCollapse = rowPackDetailedCatCollapse;
    this.rowPackDetailedCatMenu = rowPackDetailedCatMenu;
    this.rowPackDetailedCatRoot = rowPackDetailedCatRoot;
    this.rowPackDetailedCatTitle = rowPackDetailedCatTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPackingDetailedListCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPackingDetailedListCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that inflate returns the row root; when attaching is
    // requested, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.row_packing_detailed_list_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPackingDetailedListCategoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that a failed one leaves id naming that view; the views
      // after it are not searched.
      id = R.id.row_pack_detailed_cat_collapse;
      ImageView rowPackDetailedCatCollapse = ViewBindings.findChildViewById(rootView, id);
      if (rowPackDetailedCatCollapse == null) {
        break missingId;
      }

      id = R.id.row_pack_detailed_cat_menu;
      ImageView rowPackDetailedCatMenu = ViewBindings.findChildViewById(rootView, id);
      if (rowPackDetailedCatMenu == null) {
        break missingId;
      }

      id = R.id.row_pack_detailed_cat_root;
      CardView rowPackDetailedCatRoot = ViewBindings.findChildViewById(rootView, id);
      if (rowPackDetailedCatRoot == null) {
        break missingId;
      }

      id = R.id.row_pack_detailed_cat_title;
      TextView rowPackDetailedCatTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowPackDetailedCatTitle == null) {
        break missingId;
      }

      // rootView is cast, not searched, so the layout's outermost element must be a LinearLayout
      // or this throws a ClassCastException.
      return new RowPackingDetailedListCategoryBinding((LinearLayout) rootView,
          rowPackDetailedCatCollapse, rowPackDetailedCatMenu, rowPackDetailedCatRoot,
          rowPackDetailedCatTitle);
    }
    // Turns the numeric id into its resource name, e.g.
    // com.garvero.airport:id/row_pack_detailed_cat_menu, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
