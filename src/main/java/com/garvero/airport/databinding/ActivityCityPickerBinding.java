/*
 * Gives typed access to the four children of the activity_city_picker layout (a text field, close
 * and loading images and a results RecyclerView) under a LinearLayout root. inflate always reaches
 * bind, which resolves the views one by one and throws a NullPointerException naming the first id
 * it cannot find, so a returned binding never holds a null view.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class ActivityCityPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final RecyclerView resultsListView;

  /**
   * Only stores references; bind has already checked each view before calling it.
   */
  private ActivityCityPickerBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull ImageView imgClose, @NonNull ImageView imgLoading,
      @NonNull RecyclerView resultsListView) {
    this.rootView = rootView;
    this.editText = editText;
    this.imgClose = imgClose;
    this.imgLoading = imgLoading;
    this.resultsListView = resultsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflation, so with attachToParent true the parent must
    // not be null.
    View root = inflater.inflate(R.layout.activity_city_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityPickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order editText, img_close, img_loading, resultsListView; the first null
    // ends the block with id still set to that view's id.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_loading;
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.resultsListView;
      RecyclerView resultsListView = ViewBindings.findChildViewById(rootView, id);
      if (resultsListView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here, or the cast throws ClassCastException.
      return new ActivityCityPickerBinding((LinearLayout) rootView, editText, imgClose, imgLoading,
          resultsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the missing view's resource name, e.g. "id/resultsListView" when the
    // list is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
