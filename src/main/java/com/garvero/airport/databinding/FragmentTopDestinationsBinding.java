/*
 * Wraps the fragment_top_destinations layout, whose root is a ConstraintLayout, and exposes its
 * seven required child views as typed final fields. Both inflate overloads inflate the layout and
 * hand the root to bind, and a caller that already holds an inflated view can call bind directly.
 * bind resolves each child by id in a fixed order and either builds the instance or throws, so a
 * constructed binding never holds a null view.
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

public final class FragmentTopDestinationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout topdestBottomSection;

  @NonNull
  public final View topdestCurve;

  @NonNull
  public final RecyclerView topdestList;

  @NonNull
  public final ImageView topdestLoaderIcon;

  @NonNull
  public final LinearLayout topdestLoadingRoot;

  @NonNull
  public final TextView topdestLoadingText;

  @NonNull
  public final TextView topdestRetryText;

  /**
   * Private, so instances come only from bind after every view has passed its null check.
   */
  private FragmentTopDestinationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout topdestBottomSection, @NonNull View topdestCurve,
      @NonNull RecyclerView topdestList, @NonNull ImageView topdestLoaderIcon,
      @NonNull LinearLayout topdestLoadingRoot, @NonNull TextView topdestLoadingText,
      @NonNull TextView topdestRetryText) {
    this.rootView = rootView;
    this.topdestBottomSection = topdestBottomSection;
    this.topdestCurve = topdestCurve;
    this.topdestList = topdestList;
    this.topdestLoaderIcon = topdestLoaderIcon;
    this.topdestLoadingRoot = topdestLoadingRoot;
    this.topdestLoadingText = topdestLoadingText;
    this.topdestRetryText = topdestRetryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopDestinationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopDestinationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root itself rather than
    // the parent, while a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_top_destinations, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopDestinationsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so a break leaves id naming the first missing
    // view and skips the rest; if only topdest_list is absent, the first two lookups succeed and
    // the block exits with id equal to R.id.topdest_list.
    missingId: {
      id = R.id.topdest_bottom_section;
      LinearLayout topdestBottomSection = ViewBindings.findChildViewById(rootView, id);
      if (topdestBottomSection == null) {
        break missingId;
      }

      id = R.id.topdest_curve;
      View topdestCurve = ViewBindings.findChildViewById(rootView, id);
      if (topdestCurve == null) {
        break missingId;
      }

      id = R.id.topdest_list;
      RecyclerView topdestList = ViewBindings.findChildViewById(rootView, id);
      if (topdestList == null) {
        break missingId;
      }

      id = R.id.topdest_loader_icon;
      ImageView topdestLoaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (topdestLoaderIcon == null) {
        break missingId;
      }

      id = R.id.topdest_loading_root;
      LinearLayout topdestLoadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (topdestLoadingRoot == null) {
        break missingId;
      }

      id = R.id.topdest_loading_text;
      TextView topdestLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (topdestLoadingText == null) {
        break missingId;
      }

      id = R.id.topdest_retry_text;
      TextView topdestRetryText = ViewBindings.findChildViewById(rootView, id);
      if (topdestRetryText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentTopDestinationsBinding((ConstraintLayout) rootView, topdestBottomSection,
          topdestCurve, topdestList, topdestLoaderIcon, topdestLoadingRoot, topdestLoadingText,
          topdestRetryText);
    }
    // getResourceName turns the numeric id into a name of the form package:id/topdest_list, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
