/*
 * Holds typed references to the twenty views of the fragment_currency layout. By name they group
 * into a first and a second currency row, a swap icon, a RecyclerView with its title, and loading
 * and retry views. inflate builds the tree and calls bind, which resolves the ids one at a time in
 * a fixed order. bind calls the private constructor only once all twenty are found, and the first
 * absent id is reported in a NullPointerException instead. getRoot returns the top-level
 * ConstraintLayout passed to bind.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class FragmentCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only EditText in this binding. The second row's counterpart, cur2Text, is a plain
   * TextView.
   */
  @NonNull
  public final EditText cur1EditText;

  @NonNull
  public final ImageView cur1Flag;

  /**
   * Typed as TextView, so bind accepts a TextView or any subclass under cur1_spinner.
   */
  @NonNull
  public final TextView cur1Spinner;

  @NonNull
  public final TextView cur1Title;

  @NonNull
  public final ImageView cur2Flag;

  @NonNull
  public final TextView cur2Spinner;

  @NonNull
  public final TextView cur2Text;

  @NonNull
  public final TextView cur2Title;

  @NonNull
  public final LinearLayout curBottomSection;

  @NonNull
  public final RecyclerView curListview;

  @NonNull
  public final TextView curListviewTitle;

  @NonNull
  public final ImageView curLoaderIcon;

  @NonNull
  public final LinearLayout curLoadingRoot;

  @NonNull
  public final TextView curLoadingText;

  @NonNull
  public final TextView curRetryText;

  @NonNull
  public final ImageView curSwapIcon;

  @NonNull
  public final LinearLayout currency1Root;

  @NonNull
  public final LinearLayout currency2Root;

  @NonNull
  public final TextView currencyTitle;

  /**
   * Typed as View, so no class check applies to this id.
   */
  @NonNull
  public final View imageView13;

  /**
   * Private, and bind is its only caller. bind passes the root plus the twenty checked views in
   * the same order the fields are declared.
   */
  private FragmentCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText cur1EditText, @NonNull ImageView cur1Flag, @NonNull TextView cur1Spinner,
      @NonNull TextView cur1Title, @NonNull ImageView cur2Flag, @NonNull TextView cur2Spinner,
      @NonNull TextView cur2Text, @NonNull TextView cur2Title,
      @NonNull LinearLayout curBottomSection, @NonNull RecyclerView curListview,
      @NonNull TextView curListviewTitle, @NonNull ImageView curLoaderIcon,
      @NonNull LinearLayout curLoadingRoot, @NonNull TextView curLoadingText,
      @NonNull TextView curRetryText, @NonNull ImageView curSwapIcon,
      @NonNull LinearLayout currency1Root, @NonNull LinearLayout currency2Root,
      @NonNull TextView currencyTitle, @NonNull View imageView13) {
    this.rootView = rootView;
    this.cur1EditText = cur1EditText;
    this.cur1Flag = cur1Flag;
    this.cur1Spinner = cur1Spinner;
    this.cur1Title = cur1Title;
    this.cur2Flag = cur2Flag;
    this.cur2Spinner = cur2Spinner;
    this.cur2Text = cur2Text;
    this.cur2Title = cur2Title;
    this.curBottomSection = curBottomSection;
    this.curListview = curListview;
    this.curListviewTitle = curListviewTitle;
    this.curLoaderIcon = curLoaderIcon;
    this.curLoadingRoot = curLoadingRoot;
    this.curLoadingText = curLoadingText;
    this.curRetryText = curRetryText;
    this.curSwapIcon = curSwapIcon;
    this.currency1Root = currency1Root;
    this.currency2Root = currency2Root;
    this.currencyTitle = currencyTitle;
    this.imageView13 = imageView13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the XML are not resolved against a
    // container, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the new root layout params for that container
    // while still returning the root itself, which bind requires.
    View root = inflater.inflate(R.layout.fragment_currency, parent, false);
    if (attachToParent) {
      // Attachment is done here by hand, and it needs a non-null parent whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrencyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so a break leaves id at the failing entry. For
    // example, if cur2_text is missing, the first six lookups succeed, id equals R.id.cur2_text,
    // and the last thirteen lookups never run.
    missingId: {
      id = R.id.cur1_edit_text;
      // The generic return type is checked at this assignment. A plain TextView under
      // cur1_edit_text therefore throws ClassCastException instead of being reported as missing.
      EditText cur1EditText = ViewBindings.findChildViewById(rootView, id);
      if (cur1EditText == null) {
        break missingId;
      }

      id = R.id.cur1_flag;
      ImageView cur1Flag = ViewBindings.findChildViewById(rootView, id);
      if (cur1Flag == null) {
        break missingId;
      }

      id = R.id.cur1_spinner;
      TextView cur1Spinner = ViewBindings.findChildViewById(rootView, id);
      if (cur1Spinner == null) {
        break missingId;
      }

      id = R.id.cur1_title;
      TextView cur1Title = ViewBindings.findChildViewById(rootView, id);
      if (cur1Title == null) {
        break missingId;
      }

      id = R.id.cur2_flag;
      ImageView cur2Flag = ViewBindings.findChildViewById(rootView, id);
      if (cur2Flag == null) {
        break missingId;
      }

      id = R.id.cur2_spinner;
      TextView cur2Spinner = ViewBindings.findChildViewById(rootView, id);
      if (cur2Spinner == null) {
        break missingId;
      }

      id = R.id.cur2_text;
      TextView cur2Text = ViewBindings.findChildViewById(rootView, id);
      if (cur2Text == null) {
        break missingId;
      }

      id = R.id.cur2_title;
      TextView cur2Title = ViewBindings.findChildViewById(rootView, id);
      if (cur2Title == null) {
        break missingId;
      }

      id = R.id.cur_bottom_section;
      LinearLayout curBottomSection = ViewBindings.findChildViewById(rootView, id);
      if (curBottomSection == null) {
        break missingId;
      }

      id = R.id.cur_listview;
      RecyclerView curListview = ViewBindings.findChildViewById(rootView, id);
      if (curListview == null) {
        break missingId;
      }

      id = R.id.cur_listview_title;
      TextView curListviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (curListviewTitle == null) {
        break missingId;
      }

      id = R.id.cur_loader_icon;
      ImageView curLoaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (curLoaderIcon == null) {
        break missingId;
      }

      id = R.id.cur_loading_root;
      LinearLayout curLoadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (curLoadingRoot == null) {
        break missingId;
      }

      id = R.id.cur_loading_text;
      TextView curLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (curLoadingText == null) {
        break missingId;
      }

      id = R.id.cur_retry_text;
      TextView curRetryText = ViewBindings.findChildViewById(rootView, id);
      if (curRetryText == null) {
        break missingId;
      }

      id = R.id.cur_swap_icon;
      ImageView curSwapIcon = ViewBindings.findChildViewById(rootView, id);
      if (curSwapIcon == null) {
        break missingId;
      }

      id = R.id.currency1_root;
      LinearLayout currency1Root = ViewBindings.findChildViewById(rootView, id);
      if (currency1Root == null) {
        break missingId;
      }

      id = R.id.currency2_root;
      LinearLayout currency2Root = ViewBindings.findChildViewById(rootView, id);
      if (currency2Root == null) {
        break missingId;
      }

      id = R.id.currency_title;
      TextView currencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (currencyTitle == null) {
        break missingId;
      }

      id = R.id.imageView13;
      View imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast of rootView throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentCurrencyBinding((ConstraintLayout) rootView, cur1EditText, cur1Flag,
          cur1Spinner, cur1Title, cur2Flag, cur2Spinner, cur2Text, cur2Title, curBottomSection,
          curListview, curListviewTitle, curLoaderIcon, curLoadingRoot, curLoadingText, curRetryText,
          curSwapIcon, currency1Root, currency2Root, currencyTitle, imageView13);
    }
    // getResourceName converts the saved id into a name ending, in the example above, in
    // id/cur2_text, and that name becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of bind and out of both inflate overloads, so no binding object
    // is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
