/*
 * Binds the timetable_section layout, a LinearLayout holding one header text view, to typed
 * fields. inflate creates the layout and passes its root to bind, which checks for the header
 * child and throws if it is absent.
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

public final class TimetableSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points at the root view itself and is filled in bind by casting, not by an id lookup.
   */
  @NonNull
  public final LinearLayout TTrootLayoutSection;

  @NonNull
  public final TextView headerText;

  private TimetableSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout TTrootLayoutSection, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.TTrootLayoutSection = TTrootLayoutSection;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimetableSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimetableSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and uses parent only for layout params; a true attachToParent
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.timetable_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimetableSectionBinding bind(@NonNull View rootView) {
    LinearLayout TTrootLayoutSection = (LinearLayout) rootView;

    // With a single required child, the id is checked once and reused directly in the error
    // message, so no labeled block is needed.
    TextView headerText = ViewBindings.findChildViewById(rootView, R.id.headerText);
    if (headerText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.headerText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TimetableSectionBinding((LinearLayout) rootView, TTrootLayoutSection, headerText);
  }
}
