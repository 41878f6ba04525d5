/*
 * Binds activity_heighest_lowest_price to typed fields, including custom views from other packages
 * and a nested TitlebarBinding. inflate produces the view tree, and bind resolves seven children
 * in a fixed order, failing on the first missing one. The private constructor stores the results
 * behind a LinearLayout root.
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

public final class ActivityHeighestLowestPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final NiceEmojiTextView emptyLayout;

  @NonNull
  public final SkuSortItem_ sortLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NiceSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageButton searchCancelButton;

  @NonNull
  public final NiceEmojiEditText searchEditText;

  /**
   * Not a view but a second binding built over the titlebar_container subtree, so the title bar's
   * own views are reached through this object.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  private ActivityHeighestLowestPriceBinding(@NonNull LinearLayout rootLayout,
      @NonNull NiceEmojiTextView emptyLayout, @NonNull SkuSortItem_ sortLayout,
      @NonNull RecyclerView recyclerView, @NonNull NiceSwipeRefreshLayout refreshLayout,
      @NonNull ImageButton searchCancelButton, @NonNull NiceEmojiEditText searchEditText,
      @NonNull TitlebarBinding titlebar) {
    this.rootLayout = rootLayout;
    this.emptyLayout = emptyLayout;
    this.sortLayout = sortLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchCancelButton = searchCancelButton;
    this.searchEditText = searchEditText;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityHeighestLowestPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeighestLowestPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; attaching it afterwards
    // through addView requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_heighest_lowest_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeighestLowestPriceBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the exception.
    int id;
    // Each null lookup breaks here with id set to that view's id. For example, if refresh_layout
    // is absent, the three lookups before it succeed, the message names refresh_layout, and the
    // later ids are never checked.
    missingId: {
      id = R.id.empty_layout;
      NiceEmojiTextView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      // The expected type is inferred from the variable, so a view with this id but of some other
      // class fails with ClassCastException rather than with the missing-view exception.
      SkuSortItem_ sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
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
      ImageButton searchCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelButton == null) {
        break missingId;
      }

      id = R.id.search_txt;
      NiceEmojiEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.titlebar_container;
      // Looked up as a plain View because only its subtree is needed. The null check runs before
      // TitlebarBinding.bind, so a missing container is reported by this method with its own id.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityHeighestLowestPriceBinding((LinearLayout) rootView, emptyLayout, sortLayout,
          recyclerView, refreshLayout, searchCancelButton, searchEditText, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
