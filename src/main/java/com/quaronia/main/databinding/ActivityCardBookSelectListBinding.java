/*
 * Wraps an inflated activity_card_book_select_list layout and keeps a direct reference to each of
 * its fifteen identified child views, so callers avoid repeated lookups. Either inflate overload
 * inflates the layout and hands the result to bind. bind looks up each id in a fixed order and
 * only then builds the instance through the private constructor. A missing id stops binding with a
 * NullPointerException that names that id. A root that is not a RelativeLayout fails at the cast
 * once every lookup has succeeded.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.views.SimpleNoResultView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCardBookSelectListBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, whose return type is narrowed from View
   * to RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleNoResultView emptyLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flSearchPlaceHolder;

  @NonNull
  public final FrameLayout flSearchRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchDelete;

  @NonNull
  public final LinearLayout llSearchContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClassicsFooter refreshFooter;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked are
   * non-null.
   */
  private ActivityCardBookSelectListBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleNoResultView emptyLayout, @NonNull EditText etSearch,
      @NonNull FrameLayout flSearchPlaceHolder, @NonNull FrameLayout flSearchRoot,
      @NonNull ImageView ivBack, @NonNull ImageView ivSearch, @NonNull ImageView ivSearchDelete,
      @NonNull LinearLayout llSearchContainer, @NonNull RecyclerView recyclerView,
      @NonNull ClassicsFooter refreshFooter, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvAdd, @NonNull TextView tvSearch,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.etSearch = etSearch;
    this.flSearchPlaceHolder = flSearchPlaceHolder;
    this.flSearchRoot = flSearchRoot;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.ivSearchDelete = ivSearchDelete;
    this.llSearchContainer = llSearchContainer;
    this.recyclerView = recyclerView;
    this.refreshFooter = refreshFooter;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvAdd = tvAdd;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller decides where the returned root
   * goes, for example through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityCardBookSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardBookSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params.
    // Attaching is done separately below, so the view passed to bind is the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_card_book_select_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardBookSelectListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below with id
    // still set to the view that was not found; success leaves through the return inside the
    // block.
    missingId: {
      // Each id is assigned before its lookup, so at any break the variable names exactly the
      // first missing view, not a later one.
      id = R.id.empty_layout;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when the id is absent; null is the only failure this chain checks for.
      SimpleNoResultView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_search_place_holder;
      FrameLayout flSearchPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (flSearchPlaceHolder == null) {
        break missingId;
      }

      id = R.id.fl_search_root;
      FrameLayout flSearchRoot = ViewBindings.findChildViewById(rootView, id);
      if (flSearchRoot == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_delete;
      ImageView ivSearchDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchDelete == null) {
        break missingId;
      }

      id = R.id.ll_search_container;
      LinearLayout llSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSearchContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_footer;
      ClassicsFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; a root of another type raises
      // ClassCastException here instead of the missing-view message.
      return new ActivityCardBookSelectListBinding((RelativeLayout) rootView, emptyLayout,
          etSearch, flSearchPlaceHolder, flSearchRoot, ivBack, ivSearch, ivSearchDelete,
          llSearchContainer, recyclerView, refreshFooter, refreshLayout, titleBar, tvAdd,
          tvSearch, tvTitle);
    }
    // The name has the form package:type/entry. For example, if tv_add is the first view missing,
    // the twelve earlier lookups succeeded and the message ends in "com.quaronia.main:id/tv_add".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
