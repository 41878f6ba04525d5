/*
 * Binds activity_my_storage_list, a RelativeLayout root with a title bar, batch and trade action
 * items, a tab row, a search container, a red-dot segment controller and a ScrollableViewPager.
 * inflate builds the tree and passes it to bind. bind looks up fourteen required descendants in
 * order of their id names and throws a NullPointerException naming the first one missing. The
 * binding is built only after all are found, so every public field is non-null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentControllerWithRedDotView;
import com.quaronia.ui.ScrollableViewPager;

public final class ActivityMyStorageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from img_batch; ivTrade likewise comes from img_trade.
   */
  @NonNull
  public final ImageView ivBatch;

  @NonNull
  public final ImageView ivTrade;

  /**
   * Filled from titlebar_return. Its constructor parameter comes near the end, after
   * tvTitlebarCenterTitle, matching the lookup order rather than this field order.
   */
  @NonNull
  public final ImageView ivTitlebarReturn;

  /**
   * Declared as LinearLayout; bind's lookup of rl_tab fails with ClassCastException if the layout
   * holds a view of another class under that id.
   */
  @NonNull
  public final LinearLayout rlTab;

  @NonNull
  public final FrameLayout searchView;

  @NonNull
  public final SegmentControllerWithRedDotView segmentController;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final LinearLayout titlebarActionBatch;

  @NonNull
  public final LinearLayout titlebarActionContainer;

  @NonNull
  public final LinearLayout titlebarActionTrade;

  @NonNull
  public final TextView titleBatch;

  @NonNull
  public final TextView titleTrade;

  @NonNull
  public final TextView tvTitlebarCenterTitle;

  @NonNull
  public final ScrollableViewPager viewPager;

  /** The view of tvTitlebarCenterTitle, under the name its id gives (titlebar_center_title). */
  @NonNull
  public final TextView titlebarCenterTitle;

  /**
   * Arguments are positional and follow bind's lookup order. Four are LinearLayouts, three
   * TextViews and three ImageViews, so swapping two of the same type still compiles and binds the
   * wrong view.
   */
  private ActivityMyStorageListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBatch, @NonNull ImageView ivTrade, @NonNull LinearLayout rlTab,
      @NonNull FrameLayout searchView, @NonNull SegmentControllerWithRedDotView segmentController,
      @NonNull RelativeLayout titleBar, @NonNull TextView titleBatch, @NonNull TextView titleTrade,
      @NonNull LinearLayout titlebarActionBatch, @NonNull LinearLayout titlebarActionContainer,
      @NonNull LinearLayout titlebarActionTrade, @NonNull TextView tvTitlebarCenterTitle,
      @NonNull ImageView ivTitlebarReturn, @NonNull ScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.ivBatch = ivBatch;
    this.ivTrade = ivTrade;
    this.rlTab = rlTab;
    this.searchView = searchView;
    this.segmentController = segmentController;
    this.titleBar = titleBar;
    this.titleBatch = titleBatch;
    this.titleTrade = titleTrade;
    this.titlebarActionBatch = titlebarActionBatch;
    this.titlebarActionContainer = titlebarActionContainer;
    this.titlebarActionTrade = titlebarActionTrade;
    this.tvTitlebarCenterTitle = tvTitlebarCenterTitle;
    this.ivTitlebarReturn = ivTitlebarReturn;
    this.viewPager = viewPager;
    // Assigned from the same parameter as tvTitlebarCenterTitle, so both fields always refer to
    // one TextView; no extra lookup is made for it.
    this.titlebarCenterTitle = tvTitlebarCenterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyStorageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyStorageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the RelativeLayout root itself is returned. parent only
    // contributes layout params unless attachToParent asks for addView, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_my_storage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyStorageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break it names the first missing view. For
      // example, with img_batch through title_bar present but title_batch absent, the message
      // carries title_batch, and the later ids go unchecked.
      id = R.id.img_batch;
      ImageView ivBatch = ViewBindings.findChildViewById(rootView, id);
      if (ivBatch == null) {
        break missingId;
      }

      id = R.id.img_trade;
      ImageView ivTrade = ViewBindings.findChildViewById(rootView, id);
      if (ivTrade == null) {
        break missingId;
      }

      id = R.id.rl_tab;
      LinearLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.search_view;
      FrameLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.segment_controller;
      SegmentControllerWithRedDotView segmentController = ViewBindings.findChildViewById(rootView, id);
      if (segmentController == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_batch;
      TextView titleBatch = ViewBindings.findChildViewById(rootView, id);
      if (titleBatch == null) {
        break missingId;
      }

      id = R.id.title_trade;
      TextView titleTrade = ViewBindings.findChildViewById(rootView, id);
      if (titleTrade == null) {
        break missingId;
      }

      id = R.id.titlebar_action_batch;
      LinearLayout titlebarActionBatch = ViewBindings.findChildViewById(rootView, id);
      if (titlebarActionBatch == null) {
        break missingId;
      }

      id = R.id.titlebar_action_container;
      LinearLayout titlebarActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlebarActionContainer == null) {
        break missingId;
      }

      id = R.id.titlebar_action_trade;
      LinearLayout titlebarActionTrade = ViewBindings.findChildViewById(rootView, id);
      if (titlebarActionTrade == null) {
        break missingId;
      }

      id = R.id.titlebar_center_title;
      TextView tvTitlebarCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarCenterTitle == null) {
        break missingId;
      }

      id = R.id.titlebar_return;
      ImageView ivTitlebarReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivTitlebarReturn == null) {
        break missingId;
      }

      // The last check; passing it means all fourteen looked-up references are non-null before
      // construction.
      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout root and throws ClassCastException otherwise.
      return new ActivityMyStorageListBinding((RelativeLayout) rootView, ivBatch, ivTrade, rlTab,
          searchView, segmentController, titleBar, titleBatch, titleTrade, titlebarActionBatch,
          titlebarActionContainer, titlebarActionTrade, tvTitlebarCenterTitle, ivTitlebarReturn,
          viewPager);
    }
    // getResourceName gives the full name, in the form package:id/entry, rather than the bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
