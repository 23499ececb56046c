/*
 * Binds the row_destination layout: a CardView holding a city image and text views for city,
 * country, rank and tags. inflate creates the tree and hands its root to bind. bind looks up the
 * five children by ID and wraps them in a holder, throwing a NullPointerException that names the
 * first missing ID. The card itself is exposed both through getRoot and as destListRoot.
 */
package com.garvero.airport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class RowDestinationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView destListCity;

  @NonNull
  public final ImageView destListCityImage;

  @NonNull
  public final TextView destListCountry;

  @NonNull
  public final TextView destListRankText;

  /**
   * Refers to the same CardView as rootView; bind casts the root view once for each field.
   */
  @NonNull
  public final CardView destListRoot;

  @NonNull
  public final TextView destListTags;

  private RowDestinationBinding(@NonNull CardView rootView, @NonNull TextView destListCity,
      @NonNull ImageView destListCityImage, @NonNull TextView destListCountry,
      @NonNull TextView destListRankText, @NonNull CardView destListRoot,
      @NonNull TextView destListTags) {
    this.rootView = rootView;
    this.destListCity = destListCity;
    this.destListCityImage = destListCityImage;
    this.destListCountry = destListCountry;
    this.destListRankText = destListRankText;
    this.destListRoot = destListRoot;
    this.destListTags = destListTags;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the row is attached by addView below, so the
    // inflated value stays the card rather than the parent. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.row_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDestinationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. For example, if dest_list_country is absent,
    // the break leaves id as that ID, and the later lookups, including dest_list_tags, never run.
    missingId: {
      id = R.id.dest_list_city;
      TextView destListCity = ViewBindings.findChildViewById(rootView, id);
      if (destListCity == null) {
        break missingId;
      }

      id = R.id.dest_list_city_image;
      ImageView destListCityImage = ViewBindings.findChildViewById(rootView, id);
      if (destListCityImage == null) {
        break missingId;
      }

      id = R.id.dest_list_country;
      TextView destListCountry = ViewBindings.findChildViewById(rootView, id);
      if (destListCountry == null) {
        break missingId;
      }

      id = R.id.dest_list_rank_text;
      TextView destListRankText = ViewBindings.findChildViewById(rootView, id);
      if (destListRankText == null) {
        break missingId;
      }

      // The card is the view being searched from, so it is cast rather than looked up. This step
      // sets no id and cannot break, so its place among the lookups does not change which ID is
      // reported. A root that is not a CardView throws a ClassCastException here instead.
      CardView destListRoot = (CardView) rootView;

      id = R.id.dest_list_tags;
      TextView destListTags = ViewBindings.findChildViewById(rootView, id);
      if (destListTags == null) {
        break missingId;
      }

      // The first argument and destListRoot are the same root view, cast twice.
      return new RowDestinationBinding((CardView) rootView, destListCity, destListCityImage,
          destListCountry, destListRankText, destListRoot, destListTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
