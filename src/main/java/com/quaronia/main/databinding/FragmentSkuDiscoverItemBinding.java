/*
 * Binds the views of the fragment_sku_discover_item layout, a refreshable list with sort bar, sort
 * item, sort popup and a stub for a translate view, to typed final fields. Both inflate methods
 * end in bind, which looks up each required child by id in order and builds the object only when
 * all are found. The first missing view stops binding with a NullPointerException carrying its
 * resource name. The root is a FrameLayout, and the same object is also exposed as frameContainer.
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

public final class FragmentSkuDiscoverItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final NiceSwipeRefreshLayout refreshLayout;

  /**
   * Refers to the same object as root. It is not looked up separately and is taken from rootView
   * in bind.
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

  private FragmentSkuDiscoverItemBinding(@NonNull FrameLayout root,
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
  public static FragmentSkuDiscoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkuDiscoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root itself. The parent is used only for
    // layout params, and attachment happens below when requested.
    View root = inflater.inflate(R.layout.fragment_sku_discover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkuDiscoverItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found. The success path returns inside the block.
    missingId: {
      // Uses the platform id android.R.id.list, not an id from the app's R class, so the layout's
      // list must carry that id.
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

      // Casts rootView with no lookup. A root that is not a FrameLayout throws ClassCastException
      // here, after the list and refresh layout were already found but before the sort views are
      // checked.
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

      // A ViewStub replaces itself in its parent once inflated, so this lookup relies on binding
      // the tree before the stub is inflated.
      id = R.id.viewstub_translate_view;
      ViewStub translateViewStub = ViewBindings.findChildViewById(rootView, id);
      if (translateViewStub == null) {
        break missingId;
      }

      return new FragmentSkuDiscoverItemBinding((FrameLayout) rootView, listView, refreshLayout,
          frameContainer, sortItem, sortBarView, dependentView, sortPopupView, translateViewStub);
    }
    // Resolves the numeric id to its resource name for the message. For example, if sort_bar_view
    // is missing, the sort item was found first, and id still holds R.id.sort_bar_view when the
    // block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
