/*
 * Binds the views of the row_autocomplete_city layout into a holder with public, final references.
 * inflate builds the view tree and passes its root to bind. bind looks up the logo image and the
 * two text views by ID and wraps them, together with the LinearLayout root, in a new instance.
 * Whether a caller inflates a fresh row or passes an already inflated root to bind, a missing
 * child view stops construction with a NullPointerException that names the absent ID.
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

public final class RowAutocompleteCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView autocompleteCityLogo;

  @NonNull
  public final TextView txtAutocompleteCitySubtitle;

  @NonNull
  public final TextView txtAutocompleteCityTitle;

  private RowAutocompleteCityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView autocompleteCityLogo, @NonNull TextView txtAutocompleteCitySubtitle,
      @NonNull TextView txtAutocompleteCityTitle) {
    this.rootView = rootView;
    this.autocompleteCityLogo = autocompleteCityLogo;
    this.txtAutocompleteCitySubtitle = txtAutocompleteCitySubtitle;
    this.txtAutocompleteCityTitle = txtAutocompleteCityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAutocompleteCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the row gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAutocompleteCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater even though attachment is off, so the row's layout
    // params are resolved against it. Attaching separately keeps the inflated value the row itself
    // rather than the parent, so bind always receives the row. When attachToParent is true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.row_autocomplete_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAutocompleteCityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first ID in this order that was
    // not found. Reaching the return means all three views exist.
    missingId: {
      id = R.id.autocomplete_city_logo;
      ImageView autocompleteCityLogo = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteCityLogo == null) {
        break missingId;
      }

      id = R.id.txt_autocomplete_city_subtitle;
      TextView txtAutocompleteCitySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAutocompleteCitySubtitle == null) {
        break missingId;
      }

      id = R.id.txt_autocomplete_city_title;
      TextView txtAutocompleteCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAutocompleteCityTitle == null) {
        break missingId;
      }

      return new RowAutocompleteCityBinding((LinearLayout) rootView, autocompleteCityLogo,
          txtAutocompleteCitySubtitle, txtAutocompleteCityTitle);
    }
    // getResourceName turns the numeric ID into its resource name, so the message shows a readable
    // ID instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
