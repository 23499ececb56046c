/*
 * Binds grid_sublink_item, a layout whose root is a LinearLayout holding an ImageView and a
 * TextView. bind looks up those two children and also exposes the root under a second name,
 * gridSubLinkItemRoot, so callers can use either field for the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class GridSublinkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gridSubLinkImage;

  /**
   * Same object as rootView, set from the root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout gridSubLinkItemRoot;

  @NonNull
  public final TextView gridSubLinkItemText;

  private GridSublinkItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gridSubLinkImage, @NonNull LinearLayout gridSubLinkItemRoot,
      @NonNull TextView gridSubLinkItemText) {
    this.rootView = rootView;
    this.gridSubLinkImage = gridSubLinkImage;
    this.gridSubLinkItemRoot = gridSubLinkItemRoot;
    this.gridSubLinkItemText = gridSubLinkItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridSublinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridSublinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_sublink_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridSublinkItemBinding bind(@NonNull View rootView) {
    int id;
    // Only gridSubLinkImage and gridSubLinkItemText are looked up by id, and id holds whichever of
    // them was missing when the block is left.
    missingId: {
      id = R.id.gridSubLinkImage;
      ImageView gridSubLinkImage = ViewBindings.findChildViewById(rootView, id);
      if (gridSubLinkImage == null) {
        break missingId;
      }

      // The root view itself is the item root
      LinearLayout gridSubLinkItemRoot = (LinearLayout) rootView;

      // If the root is not a LinearLayout, the cast above has already thrown ClassCastException,
      // so this lookup never runs.
      id = R.id.gridSubLinkItemText;
      TextView gridSubLinkItemText = ViewBindings.findChildViewById(rootView, id);
      if (gridSubLinkItemText == null) {
        break missingId;
      }

      // rootView and gridSubLinkItemRoot receive the same instance.
      return new GridSublinkItemBinding((LinearLayout) rootView, gridSubLinkImage,
          gridSubLinkItemRoot, gridSubLinkItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
