/*
 * Binds the activity_my_appraisal_service layout: a LinearLayout root holding a back icon, a
 * button container, a red-dot tab controller, two TextViews and two pagers. Both inflate overloads
 * end in bind, which looks up all seven required descendants and throws if any is absent. Only
 * then is the binding built, so every public field is non-null whenever an instance exists, and
 * getRoot hands back the inflated root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentControllerWithRedDotView;
import com.quaronia.ui.ScrollableViewPager;

public final class ActivityMyAppraisalServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlBtnContainer;

  @NonNull
  public final SegmentControllerWithRedDotView tabController;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound to R.id.viewpager. The viewPager field below is separate and differs only in letter
   * case; it holds the ScrollableViewPager found under R.id.view_pager, and both views are
   * required.
   */
  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final ScrollableViewPager viewPager;

  private ActivityMyAppraisalServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlBtnContainer,
      @NonNull SegmentControllerWithRedDotView tabController, @NonNull TextView tvRight,
      @NonNull TextView tvTitle, @NonNull ViewPager viewpager, @NonNull ScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlBtnContainer = rlBtnContainer;
    this.tabController = tabController;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAppraisalServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and no parent-derived layout params
    // are applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAppraisalServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs, rather
    // than parent; parent still supplies layout params. When attachToParent is true, parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_appraisal_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAppraisalServiceBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the first missing id. For
    // example, if iv_back is found but rl_btn_container is absent, the message names
    // rl_btn_container as package:id/rl_btn_container, and the later ids are never checked.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_btn_container;
      RelativeLayout rlBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnContainer == null) {
        break missingId;
      }

      id = R.id.tab_controller;
      SegmentControllerWithRedDotView tabController = ViewBindings.findChildViewById(rootView, id);
      if (tabController == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMyAppraisalServiceBinding((LinearLayout) rootView, ivBack, rlBtnContainer,
          tabController, tvRight, tvTitle, viewpager, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
