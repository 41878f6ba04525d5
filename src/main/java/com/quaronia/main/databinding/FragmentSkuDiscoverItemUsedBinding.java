/*
 * Binds the views of the fragment_sku_discover_item_used layout to typed final fields. It uses the
 * same set of ids and view types as the discover item layout, and the refreshable list, sort bar,
 * sort item, sort popup and translate stub are found in the same order. Inflation through either
 * inflate method ends in bind, which creates the object only if every required child is present.
 * Otherwise it throws a NullPointerException naming the first missing id. frameContainer and root
 * are the same FrameLayout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.shop.discover.views.SkuDiscoverSortBarView_;
import com.quaronia.main.shop.discover.views.SkuDiscoverSortPopupView_;
import com.quaronia.main.shop.views.SkuSortItem_;

public final class FragmentSkuDiscoverItemUsedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final NiceSwipeRefreshLayout refreshLayout;

  /**
   * Same object as root, assigned from the cast rootView in bind rather than found by id.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final SkuSortItem_ sortItem;

  @NonNull
  public final SkuDiscoverSortBarView_ sortBarView;

  @NonNull
  public final RelativeLayout dependentView;

  @NonNull
  public final SkuDiscoverSortPopupView_ sortPopupView;

  @NonNull
  public final ViewStub translateViewStub;

  private FragmentSkuDiscoverItemUsedBinding(@NonNull FrameLayout root,
      @NonNull RecyclerView listView, @NonNull NiceSwipeRefreshLayout refreshLayout,
      @NonNull FrameLayout frameContainer, @NonNull SkuSortItem_ sortItem,
      @NonNull SkuDiscoverSortBarView_ sortBarView, @NonNull RelativeLayout dependentView,
      @NonNull SkuDiscoverSortPopupView_ sortPopupView, @NonNull ViewStub translateViewStub) {
    this.root = root;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.frameContainer = frameContainer;
    this.sortItem = sortItem;
    this.sortBarView = sortBarView;
    this.dependentView = dependentView;
    this.sortPopupView = sortPopupView;
    this.translateViewStub = translateViewStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSkuDiscoverItemUsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkuDiscoverItemUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A given parent only shapes the root's layout params, so
    // bind receives the layout root, and the optional attach follows.
    View root = inflater.inflate(R.layout.fragment_sku_discover_item_used, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkuDiscoverItemUsedBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block, leaving id set to that view. A complete set
    // returns from inside the block.
    missingId: {
      // The list is matched by the platform id android.R.id.list, so the layout must declare that
      // id rather than an app id.
      id = android.R.id.list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      NiceSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast without any lookup. A non-FrameLayout root fails here with
      // ClassCastException, once the list and refresh layout have been found.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.sku_sort_item;
      SkuSortItem_ sortItem = ViewBindings.findChildViewById(rootView, id);
      if (sortItem == null) {
        break missingId;
      }

      id = R.id.sort_bar_view;
      SkuDiscoverSortBarView_ sortBarView = ViewBindings.findChildViewById(rootView, id);
      if (sortBarView == null) {
        break missingId;
      }

      id = R.id.view_dependent;
      RelativeLayout dependentView = ViewBindings.findChildViewById(rootView, id);
      if (dependentView == null) {
        break missingId;
      }

      id = R.id.view_sort_popup;
      SkuDiscoverSortPopupView_ sortPopupView = ViewBindings.findChildViewById(rootView, id);
      if (sortPopupView == null) {
        break missingId;
      }

      // Because an inflated ViewStub removes itself from the tree, this lookup depends on bind
      // running before the stub is inflated.
      id = R.id.viewstub_translate_view;
      ViewStub translateViewStub = ViewBindings.findChildViewById(rootView, id);
      if (translateViewStub == null) {
        break missingId;
      }

      return new FragmentSkuDiscoverItemUsedBinding((FrameLayout) rootView, listView, refreshLayout,
          frameContainer, sortItem, sortBarView, dependentView, sortPopupView, translateViewStub);
    }
    // Looks up the resource name of the id left from the failed step. For example, a layout
    // lacking view_sort_popup reports R.id.view_sort_popup, since the four earlier lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
