/*
 * Binds the row_autocomplete_currency layout into a holder of its LinearLayout root, a flag image
 * and a name text view. inflate creates the view tree and hands its root to bind. bind resolves
 * both children by ID, flag first and then name. If either is absent, it throws a
 * NullPointerException naming that ID.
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

public final class RowAutocompleteCurrencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView autocompleteCurFlag;

  @NonNull
  public final TextView autocompleteCurName;

  private RowAutocompleteCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView autocompleteCurFlag, @NonNull TextView autocompleteCurName) {
    this.rootView = rootView;
    this.autocompleteCurFlag = autocompleteCurFlag;
    this.autocompleteCurName = autocompleteCurName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAutocompleteCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAutocompleteCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding the row with addView afterwards keeps the
    // inflated value the row root rather than the parent. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_autocomplete_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAutocompleteCurrencyBinding bind(@NonNull View rootView) {
    int id;
    // The flag is searched for first, so when both views are missing only the flag's ID is
    // reported, and the name is never looked up.
    missingId: {
      id = R.id.autocomplete_cur_flag;
      ImageView autocompleteCurFlag = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteCurFlag == null) {
        break missingId;
      }

      id = R.id.autocomplete_cur_name;
      TextView autocompleteCurName = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteCurName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new RowAutocompleteCurrencyBinding((LinearLayout) rootView, autocompleteCurFlag,
          autocompleteCurName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
