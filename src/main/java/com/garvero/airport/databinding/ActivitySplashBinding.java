/*
 * Binds the activity_splash layout, with a ConstraintLayout root, to seven typed child views: a
 * card, a button, a progress bar, a linear layout and three text views. inflate builds the tree
 * and defers to bind, which requires every listed ID and throws a NullPointerException naming the
 * first one not found.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * newVersionRoot and newVersionUpdateButton are required like the rest, even when hidden, since
   * lookup by ID ignores visibility.
   */
  @NonNull
  public final CardView newVersionRoot;

  @NonNull
  public final Button newVersionUpdateButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView txtCity;

  /**
   * Every argument has already been checked non-null by bind, its only caller.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout3, @NonNull CardView newVersionRoot,
      @NonNull Button newVersionUpdateButton, @NonNull ProgressBar progress,
      @NonNull TextView textView, @NonNull TextView textView1, @NonNull TextView txtCity) {
    this.rootView = rootView;
    this.linearLayout3 = linearLayout3;
    this.newVersionRoot = newVersionRoot;
    this.newVersionUpdateButton = newVersionUpdateButton;
    this.progress = progress;
    this.textView = textView;
    this.textView1 = textView1;
    this.txtCity = txtCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so root is always the layout's own root view;
    // when attachToParent is true, the separate addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order linearLayout3, newVersionRoot, newVersionUpdateButton, progress,
    // textView, textView1, txt_city. If textView is absent, id equals R.id.textView at the break
    // and the later lookups never run.
    missingId: {
      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.newVersionRoot;
      CardView newVersionRoot = ViewBindings.findChildViewById(rootView, id);
      if (newVersionRoot == null) {
        break missingId;
      }

      id = R.id.newVersionUpdateButton;
      Button newVersionUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (newVersionUpdateButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.txt_city;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      // Reached only after seven successful lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivitySplashBinding((ConstraintLayout) rootView, linearLayout3, newVersionRoot,
          newVersionUpdateButton, progress, textView, textView1, txtCity);
    }
    // The name is looked up only on failure, so a successful bind does no resource-name work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
