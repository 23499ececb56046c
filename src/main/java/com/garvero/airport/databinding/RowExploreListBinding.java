/*
 * Binds the row_explore_list layout: a FrameLayout root holding a background image, a thumbnail
 * image and text views for a place's title, subtitle, address and class. inflate creates the view
 * tree and hands its root to bind. bind looks up the six children by ID in a fixed order and
 * returns a holder with public final references to each. The first child not found ends binding
 * with a NullPointerException that names its ID, so either every field is set or no instance
 * exists.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class RowExploreListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView exploreListPlaceAddress;

  @NonNull
  public final TextView exploreListPlaceClass;

  @NonNull
  public final TextView exploreListPlaceSubtitle;

  @NonNull
  public final ImageView exploreListPlaceThumb;

  @NonNull
  public final TextView exploreListPlaceTitle;

  @NonNull
  public final ImageView exploreListRowBg;

  private RowExploreListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView exploreListPlaceAddress, @NonNull TextView exploreListPlaceClass,
      @NonNull TextView exploreListPlaceSubtitle, @NonNull ImageView exploreListPlaceThumb,
      @NonNull TextView exploreListPlaceTitle, @NonNull ImageView exploreListRowBg) {
    this.rootView = rootView;
    this.exploreListPlaceAddress = exploreListPlaceAddress;
    this.exploreListPlaceClass = exploreListPlaceClass;
    this.exploreListPlaceSubtitle = exploreListPlaceSubtitle;
    this.exploreListPlaceThumb = exploreListPlaceThumb;
    this.exploreListPlaceTitle = exploreListPlaceTitle;
    this.exploreListRowBg = exploreListRowBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExploreListBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves as the three-argument form with no parent and no attachment, leaving the row without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExploreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment off lets the inflater resolve layout params against it,
    // while the inflated value stays the row root. When attachToParent is true, addView is called
    // on the parent, so it must be non-null.
    View root = inflater.inflate(R.layout.row_explore_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExploreListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each of the six lookups, in the order address, class, subtitle, thumb,
    // title, row background. If, say, both explore_list_place_thumb and explore_list_row_bg are
    // missing, the break at the thumb leaves id holding the thumb's ID, and only that is reported.
    missingId: {
      id = R.id.explore_list_place_address;
      TextView exploreListPlaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (exploreListPlaceAddress == null) {
        break missingId;
      }

      id = R.id.explore_list_place_class;
      TextView exploreListPlaceClass = ViewBindings.findChildViewById(rootView, id);
      if (exploreListPlaceClass == null) {
        break missingId;
      }

      id = R.id.explore_list_place_subtitle;
      TextView exploreListPlaceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (exploreListPlaceSubtitle == null) {
        break missingId;
      }

      id = R.id.explore_list_place_thumb;
      // The ImageView and TextView types are enforced only on each assignment from the generic
      // lookup; a view of another class under the ID throws a ClassCastException instead of
      // breaking.
      ImageView exploreListPlaceThumb = ViewBindings.findChildViewById(rootView, id);
      if (exploreListPlaceThumb == null) {
        break missingId;
      }

      id = R.id.explore_list_place_title;
      TextView exploreListPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (exploreListPlaceTitle == null) {
        break missingId;
      }

      id = R.id.explore_list_row_bg;
      ImageView exploreListRowBg = ViewBindings.findChildViewById(rootView, id);
      if (exploreListRowBg == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root class fails at this cast after all six
      // children were found.
      return new RowExploreListBinding((FrameLayout) rootView, exploreListPlaceAddress,
          exploreListPlaceClass, exploreListPlaceSubtitle, exploreListPlaceThumb,
          exploreListPlaceTitle, exploreListRowBg);
    }
    // getResourceName converts the stored numeric ID into its resource name, so the exception
    // message identifies the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
