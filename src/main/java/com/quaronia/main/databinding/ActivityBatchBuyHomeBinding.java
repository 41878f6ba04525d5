/*
 * Wraps an inflated activity_batch_buy_home layout in an object that exposes its root
 * RelativeLayout and twenty-eight child views as final fields, so callers reach each widget
 * without their own findViewById calls. Callers start at one of the inflate overloads, which
 * inflate the layout and pass its root to bind, or they call bind directly on a view they already
 * hold. bind looks up every required id in a fixed order. It then either builds the binding
 * through the private constructor or throws, naming the first id it could not find. Once built,
 * the binding holds only view references and keeps no other state.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, since the constructor is private, so every field is non-null once
 * an instance exists.
 */
public final class ActivityBatchBuyHomeBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the view it is given to this type, so that
   * view must be a RelativeLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under R.id.appbarlayout. appBarLayout below is looked up under a different id,
   * R.id.app_bar_layout, and both must be present for bind to succeed.
   */
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RemoteDraweeView iconBatchOne;

  @NonNull
  public final RemoteDraweeView iconBatchThree;

  @NonNull
  public final RemoteDraweeView iconBatchTwo;

  @NonNull
  public final RemoteDraweeView imgBatchBuyTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackFirst;

  @NonNull
  public final LinearLayout llBatchTopList;

  @NonNull
  public final LinearLayout llRule;

  @NonNull
  public final LinearLayout llSaveTotal;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final View place;

  @NonNull
  public final View placeTopView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvBatchOne;

  @NonNull
  public final TextView tvBatchThree;

  @NonNull
  public final TextView tvBatchTwo;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvSaveDesc;

  @NonNull
  public final TextView tvSaveNum;

  @NonNull
  public final TextView tvSaveUnit;

  @NonNull
  public final TextView tvUnderstand;

  /**
   * Second required AppBarLayout, looked up last in bind. If it is missing, the whole bind fails
   * even after every other view was found.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Only stores references, since all lookups and checks happen in bind. bind passes the arguments
   * in the same order as the fields are declared.
   */
  private ActivityBatchBuyHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RemoteDraweeView iconBatchOne, @NonNull RemoteDraweeView iconBatchThree,
      @NonNull RemoteDraweeView iconBatchTwo, @NonNull RemoteDraweeView imgBatchBuyTop,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackFirst,
      @NonNull LinearLayout llBatchTopList, @NonNull LinearLayout llRule,
      @NonNull LinearLayout llSaveTotal, @NonNull LinearLayout llTitle,
      @NonNull MaterialHeader materialHeader, @NonNull View place, @NonNull View placeTopView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvBatchOne, @NonNull TextView tvBatchThree, @NonNull TextView tvBatchTwo,
      @NonNull TextView tvCenterTitle, @NonNull TextView tvNotify, @NonNull TextView tvRightTitle,
      @NonNull TextView tvSaveDesc, @NonNull TextView tvSaveNum, @NonNull TextView tvSaveUnit,
      @NonNull TextView tvUnderstand, @NonNull AppBarLayout appBarLayout) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.coordinatorLayout = coordinatorLayout;
    this.iconBatchOne = iconBatchOne;
    this.iconBatchThree = iconBatchThree;
    this.iconBatchTwo = iconBatchTwo;
    this.imgBatchBuyTop = imgBatchBuyTop;
    this.ivBack = ivBack;
    this.ivBackFirst = ivBackFirst;
    this.llBatchTopList = llBatchTopList;
    this.llRule = llRule;
    this.llSaveTotal = llSaveTotal;
    this.llTitle = llTitle;
    this.materialHeader = materialHeader;
    this.place = place;
    this.placeTopView = placeTopView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvBatchOne = tvBatchOne;
    this.tvBatchThree = tvBatchThree;
    this.tvBatchTwo = tvBatchTwo;
    this.tvCenterTitle = tvCenterTitle;
    this.tvNotify = tvNotify;
    this.tvRightTitle = tvRightTitle;
    this.tvSaveDesc = tvSaveDesc;
    this.tvSaveNum = tvSaveNum;
    this.tvSaveUnit = tvSaveUnit;
    this.tvUnderstand = tvUnderstand;
    this.appBarLayout = appBarLayout;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, typed narrowly so callers can hand it
   * to setContentView or add it to a container without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater builds no layout params for the root from a
   * container.
   */
  @NonNull
  public static ActivityBatchBuyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the inflater can build layout params suited to
   * parent, then adds the root to parent only when attachToParent is true. Passing attachToParent
   * true with a null parent reaches parent.addView and throws a NullPointerException.
   */
  @NonNull
  public static ActivityBatchBuyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the call returns the layout root itself rather than
    // parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_batch_buy_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child id surfaces here as the exception thrown by bind, after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Checks each required id in declaration order and stops at the first one whose view is absent,
   * so views after it are not looked up. On success every field is non-null.
   */
  @NonNull
  public static ActivityBatchBuyHomeBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    // The labelled block gives failures a single exit. Each break skips the return and lands on
    // the error code after the block, so that code runs only when a lookup came back null.
    missingId: {
      // id is reassigned before each lookup, so at any break it holds the id that failed.
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.icon_batch_one;
      RemoteDraweeView iconBatchOne = ViewBindings.findChildViewById(rootView, id);
      if (iconBatchOne == null) {
        break missingId;
      }

      id = R.id.icon_batch_three;
      RemoteDraweeView iconBatchThree = ViewBindings.findChildViewById(rootView, id);
      if (iconBatchThree == null) {
        break missingId;
      }

      id = R.id.icon_batch_two;
      RemoteDraweeView iconBatchTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconBatchTwo == null) {
        break missingId;
      }

      id = R.id.img_batch_buy_top;
      RemoteDraweeView imgBatchBuyTop = ViewBindings.findChildViewById(rootView, id);
      if (imgBatchBuyTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_first;
      ImageView ivBackFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivBackFirst == null) {
        break missingId;
      }

      id = R.id.ll_batch_top_list;
      LinearLayout llBatchTopList = ViewBindings.findChildViewById(rootView, id);
      if (llBatchTopList == null) {
        break missingId;
      }

      id = R.id.ll_rule;
      LinearLayout llRule = ViewBindings.findChildViewById(rootView, id);
      if (llRule == null) {
        break missingId;
      }

      id = R.id.ll_save_total;
      LinearLayout llSaveTotal = ViewBindings.findChildViewById(rootView, id);
      if (llSaveTotal == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.material_header;
      MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, id);
      if (materialHeader == null) {
        break missingId;
      }

      id = R.id.place;
      View place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.place_top_view;
      View placeTopView = ViewBindings.findChildViewById(rootView, id);
      if (placeTopView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_batch_one;
      TextView tvBatchOne = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchOne == null) {
        break missingId;
      }

      id = R.id.tv_batch_three;
      TextView tvBatchThree = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchThree == null) {
        break missingId;
      }

      id = R.id.tv_batch_two;
      TextView tvBatchTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchTwo == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_save_desc;
      TextView tvSaveDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveDesc == null) {
        break missingId;
      }

      id = R.id.tv_save_num;
      TextView tvSaveNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveNum == null) {
        break missingId;
      }

      id = R.id.tv_save_unit;
      TextView tvSaveUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveUnit == null) {
        break missingId;
      }

      id = R.id.tv_understand;
      TextView tvUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderstand == null) {
        break missingId;
      }

      // Example: if every view up to tv_understand is found but app_bar_layout is not, id equals
      // R.id.app_bar_layout when the break runs, and the message names that resource.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, matching the type of the
      // rootView field.
      return new ActivityBatchBuyHomeBinding((RelativeLayout) rootView, appbarlayout,
          coordinatorLayout, iconBatchOne, iconBatchThree, iconBatchTwo, imgBatchBuyTop, ivBack,
          ivBackFirst, llBatchTopList, llRule, llSaveTotal, llTitle, materialHeader, place,
          placeTopView, recyclerView, refreshLayout, tvBatchOne, tvBatchThree, tvBatchTwo,
          tvCenterTitle, tvNotify, tvRightTitle, tvSaveDesc, tvSaveNum, tvSaveUnit, tvUnderstand, appBarLayout);
    }
    // getResourceName turns the numeric id into the package:type/entry form, for example ending in
    // id/app_bar_layout, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, rather than returning a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
