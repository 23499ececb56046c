/*
 * Wraps the emergency-contacts layout, whose root is a ConstraintLayout, and exposes eight of its
 * views as final typed fields, among them a RecyclerView. The inflate overloads load the layout
 * and pass its root to bind, which resolves each id in turn and throws naming the first one it
 * cannot find, so a returned binding always has every field set.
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

/**
 * The private constructor means every instance comes from bind with all eight references already
 * checked.
 */
public final class FragmentEmergencyContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ecBottomSection;

  @NonNull
  public final TextView ecInfocaption;

  /**
   * Held as a RecyclerView, so callers can set an adapter and layout manager on it without
   * casting.
   */
  @NonNull
  public final RecyclerView ecList;

  @NonNull
  public final ImageView ecLoaderIcon;

  @NonNull
  public final LinearLayout ecLoadingRoot;

  @NonNull
  public final TextView ecLoadingText;

  @NonNull
  public final TextView ecRetryText;

  /**
   * Typed as plain View, so bind accepts any view class with this id.
   */
  @NonNull
  public final View imageView13;

  private FragmentEmergencyContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ecBottomSection, @NonNull TextView ecInfocaption,
      @NonNull RecyclerView ecList, @NonNull ImageView ecLoaderIcon,
      @NonNull LinearLayout ecLoadingRoot, @NonNull TextView ecLoadingText,
      @NonNull TextView ecRetryText, @NonNull View imageView13) {
    this.rootView = rootView;
    this.ecBottomSection = ecBottomSection;
    this.ecInfocaption = ecInfocaption;
    this.ecList = ecList;
    this.ecLoaderIcon = ecLoaderIcon;
    this.ecLoadingRoot = ecLoadingRoot;
    this.ecLoadingText = ecLoadingText;
    this.ecRetryText = ecRetryText;
    this.imageView13 = imageView13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned View is the layout root rather than parent; with
    // a null parent the root's layout attributes are not turned into params.
    View root = inflater.inflate(R.layout.fragment_emergency_contacts, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmergencyContactsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // The return inside this block is reached only after all eight lookups succeed; any break
    // skips it and lands on the exception.
    missingId: {
      id = R.id.ec_bottom_section;
      LinearLayout ecBottomSection = ViewBindings.findChildViewById(rootView, id);
      if (ecBottomSection == null) {
        break missingId;
      }

      id = R.id.ec_infocaption;
      TextView ecInfocaption = ViewBindings.findChildViewById(rootView, id);
      if (ecInfocaption == null) {
        break missingId;
      }

      id = R.id.ec_list;
      RecyclerView ecList = ViewBindings.findChildViewById(rootView, id);
      if (ecList == null) {
        break missingId;
      }

      id = R.id.ec_loader_icon;
      ImageView ecLoaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ecLoaderIcon == null) {
        break missingId;
      }

      id = R.id.ec_loading_root;
      LinearLayout ecLoadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (ecLoadingRoot == null) {
        break missingId;
      }

      id = R.id.ec_loading_text;
      TextView ecLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (ecLoadingText == null) {
        break missingId;
      }

      id = R.id.ec_retry_text;
      TextView ecRetryText = ViewBindings.findChildViewById(rootView, id);
      if (ecRetryText == null) {
        break missingId;
      }

      id = R.id.imageView13;
      View imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, else this cast throws ClassCastException after the
      // lookups have passed.
      return new FragmentEmergencyContactsBinding((ConstraintLayout) rootView, ecBottomSection,
          ecInfocaption, ecList, ecLoaderIcon, ecLoadingRoot, ecLoadingText, ecRetryText,
          imageView13);
    }
    // Turns the saved id into its full resource name, for example one ending in id/ec_list when
    // the list is missing, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
