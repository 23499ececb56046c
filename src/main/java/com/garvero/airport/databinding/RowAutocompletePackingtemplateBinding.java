/*
 * Binds the row_autocomplete_packingtemplate layout, whose LinearLayout root holds a single text
 * view for a template name. inflate builds the tree and passes its root to bind. bind either finds
 * that text view by ID and returns the holder, or throws a NullPointerException naming the ID.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class RowAutocompletePackingtemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autocompleteTemplateName;

  private RowAutocompletePackingtemplateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView autocompleteTemplateName) {
    this.rootView = rootView;
    this.autocompleteTemplateName = autocompleteTemplateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAutocompletePackingtemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAutocompletePackingtemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attachment is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_autocomplete_packingtemplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAutocompletePackingtemplateBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block either returns the binding or breaks with id still holding
    // autocompleteTemplateName for the error message.
    missingId: {
      id = R.id.autocompleteTemplateName;
      TextView autocompleteTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteTemplateName == null) {
        break missingId;
      }

      return new RowAutocompletePackingtemplateBinding((LinearLayout) rootView,
          autocompleteTemplateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
