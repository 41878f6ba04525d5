/*
 * Binds the actvity_low_price layout: a search field with a cancel button, a sort control, a
 * refreshable list, an empty-state text and an embedded title bar. inflate builds the tree and
 * passes it to bind, which resolves each child by id and fails fast on the first one it cannot
 * find. The title bar is not kept as a plain view: its root is handed to TitlebarBinding.bind, and
 * the binding it returns is stored.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.views.SkuSortItem_;

/**
 * All fields are final and set once; a returned instance always has every reference present.
 */
public final class ActvityLowPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NiceEmojiTextView emptyLayout;

  @NonNull
  public final SkuSortItem_ layoutSort;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NiceSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageButton searchCancelBtn;

  @NonNull
  public final NiceEmojiEditText searchTxt;

  /**
   * Holds a binding for the included title bar rather than a View; its children are reached
   * through this object.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  /**
   * Private; only bind creates instances, after all lookups succeed.
   */
  private ActvityLowPriceBinding(@NonNull LinearLayout rootView,
      @NonNull NiceEmojiTextView emptyLayout, @NonNull SkuSortItem_ layoutSort,
      @NonNull RecyclerView recyclerView, @NonNull NiceSwipeRefreshLayout refreshLayout,
      @NonNull ImageButton searchCancelBtn, @NonNull NiceEmojiEditText searchTxt,
      @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.layoutSort = layoutSort;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchCancelBtn = searchCancelBtn;
    this.searchTxt = searchTxt;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static ActvityLowPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActvityLowPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; attaching, if
    // asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.actvity_low_price, parent, false);
    // A true attachToParent needs a non-null parent, since only this branch uses it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static ActvityLowPriceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The label lets any failed lookup leave the block with id still naming the view that was
    // missing; the first gap in lookup order is the one reported.
    missingId: {
      id = R.id.empty_layout;
      NiceEmojiTextView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      SkuSortItem_ layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      NiceSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_cancel_btn;
      ImageButton searchCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelBtn == null) {
        break missingId;
      }

      id = R.id.search_txt;
      NiceEmojiEditText searchTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchTxt == null) {
        break missingId;
      }

      // The title bar is found by R.id.titlebar_container, not by an id named after the field.
      id = R.id.titlebar_container;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Only runs once the title bar root exists. Any failure inside TitlebarBinding.bind comes
      // from that call, not from the check below.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // Casting to LinearLayout throws ClassCastException if the root has another type.
      return new ActvityLowPriceBinding((LinearLayout) rootView, emptyLayout, layoutSort,
          recyclerView, refreshLayout, searchCancelBtn, searchTxt, binding_titlebar);
    }
    // getResourceName gives the readable id name for the message, such as the name of
    // R.id.search_txt when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
