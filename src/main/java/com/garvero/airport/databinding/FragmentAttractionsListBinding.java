/*
 * Gives typed access to the views of the fragment_attractions_list layout, among them a
 * RecyclerView, a loader icon, and loading and retry texts. inflate creates the tree and passes it
 * to bind. bind looks up each id in a fixed order and builds the binding only when all of them are
 * present; otherwise it throws a NullPointerException naming the first missing id. getRoot returns
 * the top-level ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class FragmentAttractionsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ecBottomSection;

  @NonNull
  public final RecyclerView exploreList;

  @NonNull
  public final TextView exploreListInfocaption;

  @NonNull
  public final ImageView exploreLoaderIcon;

  @NonNull
  public final LinearLayout exploreLoadingRoot;

  @NonNull
  public final TextView exploreLoadingText;

  @NonNull
  public final TextView exploreRetryText;

  /**
   * Declared as View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View imageView13;

  /**
   * Private, so every instance comes from bind with all nine references already checked as
   * non-null.
   */
  private FragmentAttractionsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ecBottomSection, @NonNull RecyclerView exploreList,
      @NonNull TextView exploreListInfocaption, @NonNull ImageView exploreLoaderIcon,
      @NonNull LinearLayout exploreLoadingRoot, @NonNull TextView exploreLoadingText,
      @NonNull TextView exploreRetryText, @NonNull View imageView13) {
    this.rootView = rootView;
    this.ecBottomSection = ecBottomSection;
    this.exploreList = exploreList;
    this.exploreListInfocaption = exploreListInfocaption;
    this.exploreLoaderIcon = exploreLoaderIcon;
    this.exploreLoadingRoot = exploreLoadingRoot;
    this.exploreLoadingText = exploreLoadingText;
    this.exploreRetryText = exploreRetryText;
    this.imageView13 = imageView13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttractionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttractionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's own root, which bind
    // needs. A non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_attractions_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is used directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttractionsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, after a break, it names the missing view. For example,
    // with explore_list absent, ec_bottom_section is found first, the break leaves id at
    // R.id.explore_list, and the remaining six lookups are skipped.
    missingId: {
      id = R.id.ec_bottom_section;
      LinearLayout ecBottomSection = ViewBindings.findChildViewById(rootView, id);
      if (ecBottomSection == null) {
        break missingId;
      }

      id = R.id.explore_list;
      // A view with this id that is not a RecyclerView fails with ClassCastException at this
      // assignment, not with the missing-view error.
      RecyclerView exploreList = ViewBindings.findChildViewById(rootView, id);
      if (exploreList == null) {
        break missingId;
      }

      id = R.id.explore_list_infocaption;
      TextView exploreListInfocaption = ViewBindings.findChildViewById(rootView, id);
      if (exploreListInfocaption == null) {
        break missingId;
      }

      id = R.id.explore_loader_icon;
      ImageView exploreLoaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (exploreLoaderIcon == null) {
        break missingId;
      }

      id = R.id.explore_loading_root;
      LinearLayout exploreLoadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (exploreLoadingRoot == null) {
        break missingId;
      }

      id = R.id.explore_loading_text;
      TextView exploreLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (exploreLoadingText == null) {
        break missingId;
      }

      id = R.id.explore_retry_text;
      TextView exploreRetryText = ViewBindings.findChildViewById(rootView, id);
      if (exploreRetryText == null) {
        break missingId;
      }

      id = R.id.imageView13;
      View imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top-level view is not a
      // ConstraintLayout.
      return new FragmentAttractionsListBinding((ConstraintLayout) rootView, ecBottomSection,
          exploreList, exploreListInfocaption, exploreLoaderIcon, exploreLoadingRoot,
          exploreLoadingText, exploreRetryText, imageView13);
    }
    // Converts the numeric id into its resource name for the message. For the example above, that
    // name would end in id/explore_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
