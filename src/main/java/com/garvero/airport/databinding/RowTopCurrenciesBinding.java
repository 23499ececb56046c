/*
 * Gives typed access to the flag image and the three text views of the row_top_currencies layout
 * under its LinearLayout root. inflate inflates the layout detached, attaches it when asked and
 * passes it to bind. bind checks each of the four children in turn and either returns a full
 * binding or throws with the name of the first id it lacks.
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

public final class RowTopCurrenciesBinding implements ViewBinding {
  /**
   * The inflated view itself, returned by getRoot; bind casts it, so the layout must start with a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView curListAmount;

  @NonNull
  public final TextView curListCode;

  @NonNull
  public final ImageView curListFlag;

  @NonNull
  public final TextView curListTitle;

  private RowTopCurrenciesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView curListAmount, @NonNull TextView curListCode,
      @NonNull ImageView curListFlag, @NonNull TextView curListTitle) {
    this.rootView = rootView;
    this.curListAmount = curListAmount;
    this.curListCode = curListCode;
    this.curListFlag = curListFlag;
    this.curListTitle = curListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTopCurrenciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTopCurrenciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that inflate returns the row root; the optional
    // addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_top_currencies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTopCurrenciesBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Storing each id before its lookup lets a failed lookup leave id naming the absent view;
      // the remaining lookups are skipped.
      id = R.id.cur_list_amount;
      TextView curListAmount = ViewBindings.findChildViewById(rootView, id);
      if (curListAmount == null) {
        break missingId;
      }

      id = R.id.cur_list_code;
      TextView curListCode = ViewBindings.findChildViewById(rootView, id);
      if (curListCode == null) {
        break missingId;
      }

      id = R.id.cur_list_flag;
      ImageView curListFlag = ViewBindings.findChildViewById(rootView, id);
      if (curListFlag == null) {
        break missingId;
      }

      id = R.id.cur_list_title;
      TextView curListTitle = ViewBindings.findChildViewById(rootView, id);
      if (curListTitle == null) {
        break missingId;
      }

      // Only reached when all four children exist, so every field of the new binding is non-null.
      return new RowTopCurrenciesBinding((LinearLayout) rootView, curListAmount, curListCode,
          curListFlag, curListTitle);
    }
    // For example, a layout without the flag view yields the message with
    // com.garvero.airport:id/cur_list_flag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
