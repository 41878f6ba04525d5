/*
 * Inflates R.layout.activity_choose_country and exposes two required views: an IndexableListView
 * and a nested SearchLayoutBinding for the included search_container view. inflate delegates to
 * bind, which finds listview, then search_container, under the root, and throws a
 * NullPointerException naming the first one absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.main.R;

public final class ActivityChooseCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndexableListView listView;

  /**
   * Holds the binding built from the search_container view, not the view itself.
   */
  @NonNull
  public final SearchLayoutBinding searchContainer;

  private ActivityChooseCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull IndexableListView listView, @NonNull SearchLayoutBinding searchContainer) {
    this.rootView = rootView;
    this.listView = listView;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root is returned for bind. Attaching happens
    // afterwards by hand and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choose_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCountryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.listview;
      IndexableListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.search_container;
      View searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }
      // The nested bind runs only once the include's root is known to exist, so a missing include
      // is reported here as search_container rather than from inside SearchLayoutBinding.
      SearchLayoutBinding binding_searchContainer = SearchLayoutBinding.bind(searchContainer);

      return new ActivityChooseCountryBinding((RelativeLayout) rootView, listView,
          binding_searchContainer);
    }
    // If both views are absent, the message names listview, since that lookup runs first and
    // breaks before search_container is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
