/*
 * Holds typed references to the views of the fragment_attraction_detail layout, so callers can
 * reach them without their own id lookups. Both inflate overloads build the view tree and pass it
 * to bind, and bind can also be called on a tree inflated elsewhere. bind checks each required id
 * in turn and then hands every found view to the private constructor. The root ConstraintLayout is
 * stored twice, as rootView (returned by getRoot) and as exploreDetailPageRoot. If any required
 * view is absent, bind throws a NullPointerException naming that view instead of returning a
 * partly filled binding.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class FragmentAttractionDetailBinding implements ViewBinding {
  /**
   * This is the same object as exploreDetailPageRoot, because bind uses the cast root for both. It
   * stays private and is exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout exploreDetailAddressParent;

  @NonNull
  public final TextView exploreDetailAddressTxt;

  @NonNull
  public final LinearLayout exploreDetailClassParent;

  @NonNull
  public final TextView exploreDetailClassTxt;

  @NonNull
  public final LinearLayout exploreDetailDistanceParent;

  @NonNull
  public final TextView exploreDetailDistanceTxt;

  @NonNull
  public final ProgressBar exploreDetailImageProgress;

  @NonNull
  public final LinearLayout exploreDetailLocationBtnParent;

  @NonNull
  public final LinearLayout exploreDetailOpenedParent;

  @NonNull
  public final TextView exploreDetailOpenedTxt;

  /**
   * bind does not look this up: it takes the inflated root itself, so this id belongs to the
   * top-level view rather than to a child.
   */
  @NonNull
  public final ConstraintLayout exploreDetailPageRoot;

  @NonNull
  public final ImageView exploreDetailPlaceImage;

  @NonNull
  public final TextView exploreDetailPlaceTitle;

  @NonNull
  public final LinearLayout exploreDetailShareBtnParent;

  @NonNull
  public final LinearLayout exploreDetailSublinks;

  @NonNull
  public final LinearLayout exploreDetailWikiBtnParent;

  @NonNull
  public final TextView exploreDetailWikiExtract;

  /**
   * Typed only as View, so bind accepts a view of any class under this id and no cast can fail for
   * it.
   */
  @NonNull
  public final View imageView13;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Private, so instances come only from bind after every view has been checked. The constructor
   * does no null checks of its own and stores each argument as given.
   */
  private FragmentAttractionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout exploreDetailAddressParent,
      @NonNull TextView exploreDetailAddressTxt, @NonNull LinearLayout exploreDetailClassParent,
      @NonNull TextView exploreDetailClassTxt, @NonNull LinearLayout exploreDetailDistanceParent,
      @NonNull TextView exploreDetailDistanceTxt, @NonNull ProgressBar exploreDetailImageProgress,
      @NonNull LinearLayout exploreDetailLocationBtnParent,
      @NonNull LinearLayout exploreDetailOpenedParent, @NonNull TextView exploreDetailOpenedTxt,
      @NonNull ConstraintLayout exploreDetailPageRoot,
      @NonNull ImageView exploreDetailPlaceImage, @NonNull TextView exploreDetailPlaceTitle,
      @NonNull LinearLayout exploreDetailShareBtnParent,
      @NonNull LinearLayout exploreDetailSublinks,
      @NonNull LinearLayout exploreDetailWikiBtnParent,
      @NonNull TextView exploreDetailWikiExtract, @NonNull View imageView13,
      @NonNull LinearLayout linearLayout2) {
    this.rootView = rootView;
    this.exploreDetailAddressParent = exploreDetailAddressParent;
    this.exploreDetailAddressTxt = exploreDetailAddressTxt;
    this.exploreDetailClassParent = exploreDetailClassParent;
    this.exploreDetailClassTxt = exploreDetailClassTxt;
    this.exploreDetailDistanceParent = exploreDetailDistanceParent;
    this.exploreDetailDistanceTxt = exploreDetailDistanceTxt;
    this.exploreDetailImageProgress = exploreDetailImageProgress;
    this.exploreDetailLocationBtnParent = exploreDetailLocationBtnParent;
    this.exploreDetailOpenedParent = exploreDetailOpenedParent;
    this.exploreDetailOpenedTxt = exploreDetailOpenedTxt;
    this.exploreDetailPageRoot = exploreDetailPageRoot;
    this.exploreDetailPlaceImage = exploreDetailPlaceImage;
    this.exploreDetailPlaceTitle = exploreDetailPlaceTitle;
    this.exploreDetailShareBtnParent = exploreDetailShareBtnParent;
    this.exploreDetailSublinks = exploreDetailSublinks;
    this.exploreDetailWikiBtnParent = exploreDetailWikiBtnParent;
    this.exploreDetailWikiExtract = exploreDetailWikiExtract;
    this.imageView13 = imageView13;
    this.linearLayout2 = linearLayout2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not given layout params from a container and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static FragmentAttractionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttractionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater returns the parent instead of
    // the new root, and bind would then search the wrong tree. The parent is still passed so that
    // the root gets layout params suited to that container.
    View root = inflater.inflate(R.layout.fragment_attraction_detail, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand. parent is used directly, so a caller passing true must
      // also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding these ids. Each assignment from the
   * generic findChildViewById is type-checked. A view of the wrong class under an expected id
   * therefore throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static FragmentAttractionDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup. When a null result breaks out of this block, id
    // still holds the id that was missing, and the first absent view in this order is the one
    // reported. For example, if explore_detail_class_txt is absent, the three earlier lookups
    // succeed, id is left at R.id.explore_detail_class_txt, and the later views are never
    // searched.
    missingId: {
      id = R.id.explore_detail_address_parent;
      LinearLayout exploreDetailAddressParent = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailAddressParent == null) {
        break missingId;
      }

      id = R.id.explore_detail_address_txt;
      TextView exploreDetailAddressTxt = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailAddressTxt == null) {
        break missingId;
      }

      id = R.id.explore_detail_class_parent;
      LinearLayout exploreDetailClassParent = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailClassParent == null) {
        break missingId;
      }

      id = R.id.explore_detail_class_txt;
      TextView exploreDetailClassTxt = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailClassTxt == null) {
        break missingId;
      }

      id = R.id.explore_detail_distance_parent;
      LinearLayout exploreDetailDistanceParent = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailDistanceParent == null) {
        break missingId;
      }

      id = R.id.explore_detail_distance_txt;
      TextView exploreDetailDistanceTxt = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailDistanceTxt == null) {
        break missingId;
      }

      id = R.id.explore_detail_image_progress;
      ProgressBar exploreDetailImageProgress = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailImageProgress == null) {
        break missingId;
      }

      id = R.id.explore_detail_location_btn_parent;
      LinearLayout exploreDetailLocationBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailLocationBtnParent == null) {
        break missingId;
      }

      id = R.id.explore_detail_opened_parent;
      LinearLayout exploreDetailOpenedParent = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailOpenedParent == null) {
        break missingId;
      }

      id = R.id.explore_detail_opened_txt;
      TextView exploreDetailOpenedTxt = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailOpenedTxt == null) {
        break missingId;
      }

      // The root is cast rather than searched, because findChildViewById only looks through the
      // root's children. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout exploreDetailPageRoot = (ConstraintLayout) rootView;

      id = R.id.explore_detail_place_image;
      ImageView exploreDetailPlaceImage = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailPlaceImage == null) {
        break missingId;
      }

      id = R.id.explore_detail_place_title;
      TextView exploreDetailPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailPlaceTitle == null) {
        break missingId;
      }

      id = R.id.explore_detail_share_btn_parent;
      LinearLayout exploreDetailShareBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailShareBtnParent == null) {
        break missingId;
      }

      id = R.id.explore_detail_sublinks;
      LinearLayout exploreDetailSublinks = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailSublinks == null) {
        break missingId;
      }

      id = R.id.explore_detail_wiki_btn_parent;
      LinearLayout exploreDetailWikiBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailWikiBtnParent == null) {
        break missingId;
      }

      id = R.id.explore_detail_wiki_extract;
      TextView exploreDetailWikiExtract = ViewBindings.findChildViewById(rootView, id);
      if (exploreDetailWikiExtract == null) {
        break missingId;
      }

      id = R.id.imageView13;
      View imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so a returned binding never holds a null
      // field.
      return new FragmentAttractionDetailBinding((ConstraintLayout) rootView,
          exploreDetailAddressParent, exploreDetailAddressTxt, exploreDetailClassParent,
          exploreDetailClassTxt, exploreDetailDistanceParent, exploreDetailDistanceTxt,
          exploreDetailImageProgress, exploreDetailLocationBtnParent, exploreDetailOpenedParent,
          exploreDetailOpenedTxt, exploreDetailPageRoot, exploreDetailPlaceImage,
          exploreDetailPlaceTitle, exploreDetailShareBtnParent, exploreDetailSublinks,
          exploreDetailWikiBtnParent, exploreDetailWikiExtract, imageView13, linearLayout2);
    }
    // getResourceName turns the saved numeric id into its package:type/entry name. In the example
    // above, the message would end in id/explore_detail_class_txt.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception propagates out of bind and out of both inflate overloads, so no binding
    // object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
