/*
 * Gives typed access to the views of the fragment_promise_sell_apply_list_search layout. These are
 * an empty-state holder, a RecyclerView under the platform list ID, and an included search section
 * wrapped by a nested SearchSkuLayoutBinding. inflate creates the tree and calls bind. bind checks
 * each child in turn and throws a NullPointerException naming the first absent ID. The nested
 * binding is built inside bind, so callers reach the search section through searchView.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentPromiseSellApplyListSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final RecyclerView listView;

  /**
   * Holds the nested binding, not the View found under search_view; that View is only passed to
   * SearchSkuLayoutBinding.bind.
   */
  @NonNull
  public final SearchSkuLayoutBinding searchView;

  private FragmentPromiseSellApplyListSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyViewHolder, @NonNull RecyclerView listView,
      @NonNull SearchSkuLayoutBinding searchView) {
    this.rootView = rootView;
    this.emptyViewHolder = emptyViewHolder;
    this.listView = listView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromiseSellApplyListSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromiseSellApplyListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false lets the inflater take layout params from it, while
    // bind still receives the layout's own root view.
    View root = inflater.inflate(R.layout.fragment_promise_sell_apply_list_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromiseSellApplyListSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      id = android.R.id.list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.search_view;
      // Looked up as a plain View because only its presence is checked here; typing its contents
      // is left to the nested binding.
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      // Runs only after search_view was found. Anything this call throws is not caught here, so
      // bind then fails with the nested binding's own exception instead of the message below.
      SearchSkuLayoutBinding binding_searchView = SearchSkuLayoutBinding.bind(searchView);

      return new FragmentPromiseSellApplyListSearchBinding((RelativeLayout) rootView,
          emptyViewHolder, listView, binding_searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
