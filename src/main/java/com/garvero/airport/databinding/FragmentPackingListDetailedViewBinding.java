/*
 * Holds typed references to the views of the detailed packing-list layout, so callers need no
 * per-view findViewById. Either inflate method builds the layout and passes its root to bind. bind
 * looks up twelve required child views by id and hands them, with the root cast to FrameLayout, to
 * the private constructor. bind can also be called on its own for a view inflated elsewhere. Every
 * reference is final and set once, so a binding describes one view tree and a new tree needs a new
 * binding.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class FragmentPackingListDetailedViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. bind casts it to FrameLayout after
   * all lookups succeed, so a root of any other type makes bind throw ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so a caller needing a narrower type has to cast it.
   */
  @NonNull
  public final View imageView13;

  /**
   * The binding only holds the list; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView packDetailedList;

  @NonNull
  public final CardView packDetailedNewCategoryCard;

  @NonNull
  public final FrameLayout packDetailedNewCategoryFrame;

  @NonNull
  public final EditText packDetailedNewCategoryName;

  @NonNull
  public final LinearLayout packDetailedNewCategorySave;

  @NonNull
  public final ProgressBar packDetailedProgressBar;

  @NonNull
  public final TextView packDetailedProgressText;

  @NonNull
  public final TextView packDetailedTripDates;

  @NonNull
  public final ImageView packDetailedTripMenuDelete;

  @NonNull
  public final ImageView packDetailedTripMenuNew;

  @NonNull
  public final TextView packDetailedTripName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentPackingListDetailedViewBinding(@NonNull FrameLayout rootView,
      @NonNull View imageView13, @NonNull RecyclerView packDetailedList,
      @NonNull CardView packDetailedNewCategoryCard,
      @NonNull FrameLayout packDetailedNewCategoryFrame,
      @NonNull EditText packDetailedNewCategoryName, @NonNull LinearLayout packDetailedNewCategorySave,
      @NonNull ProgressBar packDetailedProgressBar, @NonNull TextView packDetailedProgressText,
      @NonNull TextView packDetailedTripDates, @NonNull ImageView packDetailedTripMenuDelete,
      @NonNull ImageView packDetailedTripMenuNew, @NonNull TextView packDetailedTripName) {
    this.rootView = rootView;
    this.imageView13 = imageView13;
    this.packDetailedList = packDetailedList;
    this.packDetailedNewCategoryCard = packDetailedNewCategoryCard;
    this.packDetailedNewCategoryFrame = packDetailedNewCategoryFrame;
    this.packDetailedNewCategoryName = packDetailedNewCategoryName;
    this.packDetailedNewCategorySave = packDetailedNewCategorySave;
    this.packDetailedProgressBar = packDetailedProgressBar;
    this.packDetailedProgressText = packDetailedProgressText;
    this.packDetailedTripDates = packDetailedTripDates;
    this.packDetailedTripMenuDelete = packDetailedTripMenuDelete;
    this.packDetailedTripMenuNew = packDetailedTripMenuNew;
    this.packDetailedTripName = packDetailedTripName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackingListDetailedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackingListDetailedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from the parent without adding it. Attaching by hand below keeps root pointing at the
    // layout's own top view; with attachToRoot true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_packing_list_detailed_view, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackingListDetailedViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each break leaves this labeled block and skips the return. id is reassigned before every
    // lookup, so on exit it still holds the id that failed. The lookup order decides which id is
    // reported when several views are missing.
    missingId: {
      id = R.id.imageView13;
      View imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.pack_detailed_list;
      RecyclerView packDetailedList = ViewBindings.findChildViewById(rootView, id);
      if (packDetailedList == null) {
        break missingId;
      }

      id = R.id.pack_detailed_new_category_card;
      CardView packDetailedNewCategoryCard = ViewBindings.findChildViewById(rootView, id);
      if (packDetailedNewCategoryCard == null) {
        break missingId;
      }

      id = R.id.pack_detailed_new_category_frame;
      FrameLayout packDetailedNewCategoryFrame = ViewBindings.findChildViewById(rootView, id);
      if (packDetailedNewCategoryFrame == null) {
        break missingId;
      }

      id = R.id.pack_detailed_new_category_name;
      EditText packDetailedNewCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (packDetailedNewCategoryName == null) {
        break missingId;
      }

      id = R.id.pack_detailed_new_category_save;
      LinearLayout packDetailedNewCategorySave = ViewBindings.findChildViewById(rootView, id);
      if (packDetailedNewCategorySave == null) {
        break missingId;
      }

      id = R.id.pack_detailed_progress_bar;
      ProgressBar packDetailedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (packDetailedProgressBar == null) {
        break missingId;
      }

      id = R.id.pack_detailed_progress_text;
      TextView packDetailedProgressText = ViewBindings.findChildViewById(rootView, id);
      if (packDetailedProgressText == null) {
        break missingId;
      }

      id = R.id.pack_detailed_trip_dates;
      TextView packDetailedTripDates = ViewBindings.findChildViewById(rootView, id);
      if (packDetailedTripDates == null) {
        break missingId;
      }

      id = R.id.pack_detailed_trip_menu_delete;
      ImageView packDetailedTripMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (packDetailedTripMenuDelete == null) {
        break missingId;
      }

      id = R.id.pack_detailed_trip_menu_new;
      ImageView packDetailedTripMenuNew = ViewBindings.findChildViewById(rootView, id);
      if (packDetailedTripMenuNew == null) {
        break missingId;
      }

      id = R.id.pack_detailed_trip_name;
      TextView packDetailedTripName = ViewBindings.findChildViewById(rootView, id);
      if (packDetailedTripName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new FragmentPackingListDetailedViewBinding((FrameLayout) rootView, imageView13,
          packDetailedList, packDetailedNewCategoryCard, packDetailedNewCategoryFrame,
          packDetailedNewCategoryName, packDetailedNewCategorySave, packDetailedProgressBar,
          packDetailedProgressText, packDetailedTripDates, packDetailedTripMenuDelete,
          packDetailedTripMenuNew, packDetailedTripName);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, if the
    // list is missing, the message ends in :id/pack_detailed_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
