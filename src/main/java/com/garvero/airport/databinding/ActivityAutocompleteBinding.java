/*
 * Wraps the activity_autocomplete layout (a LinearLayout root with a filter row, close and loading
 * images, a results list, a search field and a type label) as typed fields. Both inflate overloads
 * end in bind, which looks up the six children by id in a fixed order and builds the binding only
 * when all are found. Otherwise it throws naming the first id that was not found, so a returned
 * binding never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvero.airport.R;

public final class ActivityAutocompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterFlights;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final RecyclerView searchResults;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final TextView txtSearchType;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private ActivityAutocompleteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filterFlights, @NonNull ImageView imgClose,
      @NonNull ImageView imgLoading, @NonNull RecyclerView searchResults,
      @NonNull EditText searchText, @NonNull TextView txtSearchType) {
    this.rootView = rootView;
    this.filterFlights = filterFlights;
    this.imgClose = imgClose;
    this.imgLoading = imgLoading;
    this.searchResults = searchResults;
    this.searchText = searchText;
    this.txtSearchType = txtSearchType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach and the view is added by hand afterwards, so
    // passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_autocomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutocompleteBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when the block is left early it still holds the id
    // that was not found.
    int id;
    // A labeled block works as a jump to the error path: e.g. a layout lacking search_results
    // breaks out there and reports that id without checking search_text or txt_search_type.
    missingId: {
      id = R.id.filter_flights;
      LinearLayout filterFlights = ViewBindings.findChildViewById(rootView, id);
      if (filterFlights == null) {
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

      id = R.id.search_results;
      RecyclerView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.search_text;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.txt_search_type;
      TextView txtSearchType = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchType == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type fails
      // with ClassCastException.
      return new ActivityAutocompleteBinding((LinearLayout) rootView, filterFlights, imgClose,
          imgLoading, searchResults, searchText, txtSearchType);
    }
    // getResourceName turns the numeric id into its full name of the form "<package>:id/img_close"
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
