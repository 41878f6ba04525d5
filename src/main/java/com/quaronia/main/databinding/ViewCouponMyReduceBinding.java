/*
 * Wraps a view tree inflated from R.layout.view_coupon_my_reduce and exposes twenty-one of its
 * descendant views as final fields. Both inflate overloads end in bind. bind looks up each
 * required id in a fixed order, stops at the first missing one and reports it by name in a
 * NullPointerException. On success, bind casts the root to RelativeLayout and passes everything to
 * the private constructor. The constructor stores each view under its id-derived name, and stores
 * fourteen of them a second time under a longer name, so both fields of such a pair reference one
 * view object.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.countdownview.CountdownView;

public final class ViewCouponMyReduceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the view it was given to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Seven views, btnUse, llCouponItem, llTime, tvBottomTime, tvCouponTime, tvDesc and tvPassOn,
   * get no second name, so code must reach them through these id-derived fields.
   */
  @NonNull
  public final Button btnUse;

  /**
   * Every public field is set once in the constructor. bind throws before constructing if any
   * lookup fails, so no field of a built binding is null.
   */
  @NonNull
  public final CountdownView cvCountdownView;

  @NonNull
  public final ImageView ivCouponUse;

  @NonNull
  public final ImageView ivCouponUseIntro;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final LinearLayout llCouponBottom;

  @NonNull
  public final LinearLayout llCouponItem;

  @NonNull
  public final LinearLayout llCouponLeft;

  @NonNull
  public final LinearLayout llCouponUse;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RelativeLayout rlCouponRight;

  @NonNull
  public final TextView tvBottomTime;

  @NonNull
  public final TextView tvCouponIntro;

  @NonNull
  public final TextView tvCouponLimit;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponTime;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvCouponUse;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPassOn;

  @NonNull
  public final TextView tvTimeExpire;

  /** The view of ivCouponUse, under the name its users give. */
  @NonNull
  public final ImageView couponUseIcon;

  /** The view of llCouponUse, under the name its users give. */
  @NonNull
  public final LinearLayout couponUseLayout;

  /** The view of ivCouponUseIntro, under the name its users give. */
  @NonNull
  public final ImageView couponUseIntroIcon;

  /** The view of llCouponLeft, under the name its users give. */
  @NonNull
  public final LinearLayout couponLeftLayout;

  /** The view of rlCouponRight, under the name its users give. */
  @NonNull
  public final RelativeLayout couponRightLayout;

  /** The view of tvCouponPrice, under the name its users give. */
  @NonNull
  public final TextView couponPrice;

  /** The view of tvCouponLimit, under the name its users give. */
  @NonNull
  public final TextView couponLimit;

  /** The view of tvCouponUse, under the name its users give. */
  @NonNull
  public final TextView couponUse;

  /** The view of tvCouponTitle, under the name its users give. */
  @NonNull
  public final TextView couponTitle;

  /** The view of llCouponBottom, under the name its users give. */
  @NonNull
  public final LinearLayout couponBottomLayout;

  /** The view of cvCountdownView, under the name its users give. */
  @NonNull
  public final CountdownView countdownView;

  /** The view of tvCouponIntro, under the name its users give. */
  @NonNull
  public final TextView couponIntro;

  /** The view of tvTimeExpire, under the name its users give. */
  @NonNull
  public final TextView timeExpire;

  /** The view of llCountDown, under the name its users give. */
  @NonNull
  public final LinearLayout countDownLayout;

  /**
   * Private so that bind, which has already found every argument, is the only way to build an
   * instance; nothing is checked again here.
   */
  private ViewCouponMyReduceBinding(@NonNull RelativeLayout rootView, @NonNull Button btnUse,
      @NonNull CountdownView cvCountdownView, @NonNull ImageView ivCouponUse,
      @NonNull ImageView ivCouponUseIntro, @NonNull LinearLayout llCountDown,
      @NonNull LinearLayout llCouponBottom, @NonNull LinearLayout llCouponItem,
      @NonNull LinearLayout llCouponLeft, @NonNull LinearLayout llCouponUse,
      @NonNull LinearLayout llTime, @NonNull RelativeLayout rlCouponRight,
      @NonNull TextView tvBottomTime, @NonNull TextView tvCouponIntro,
      @NonNull TextView tvCouponLimit, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvCouponTime, @NonNull TextView tvCouponTitle,
      @NonNull TextView tvCouponUse, @NonNull TextView tvDesc, @NonNull TextView tvPassOn,
      @NonNull TextView tvTimeExpire) {
    // The first block stores each argument under its id-derived name, one field per parameter.
    this.rootView = rootView;
    this.btnUse = btnUse;
    this.cvCountdownView = cvCountdownView;
    this.ivCouponUse = ivCouponUse;
    this.ivCouponUseIntro = ivCouponUseIntro;
    this.llCountDown = llCountDown;
    this.llCouponBottom = llCouponBottom;
    this.llCouponItem = llCouponItem;
    this.llCouponLeft = llCouponLeft;
    this.llCouponUse = llCouponUse;
    this.llTime = llTime;
    this.rlCouponRight = rlCouponRight;
    this.tvBottomTime = tvBottomTime;
    this.tvCouponIntro = tvCouponIntro;
    this.tvCouponLimit = tvCouponLimit;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponTime = tvCouponTime;
    this.tvCouponTitle = tvCouponTitle;
    this.tvCouponUse = tvCouponUse;
    this.tvDesc = tvDesc;
    this.tvPassOn = tvPassOn;
    this.tvTimeExpire = tvTimeExpire;
    // These assignments copy references, not views. Setting text or visibility through couponPrice
    // therefore shows on tvCouponPrice and the other way round, and since all fields are final,
    // neither field of a pair can later point at a different view.
    this.couponUseIcon = ivCouponUse;
    this.couponUseLayout = llCouponUse;
    this.couponUseIntroIcon = ivCouponUseIntro;
    this.couponLeftLayout = llCouponLeft;
    this.couponRightLayout = rlCouponRight;
    this.couponPrice = tvCouponPrice;
    this.couponLimit = tvCouponLimit;
    this.couponUse = tvCouponUse;
    this.couponTitle = tvCouponTitle;
    this.couponBottomLayout = llCouponBottom;
    this.countdownView = cvCountdownView;
    this.couponIntro = tvCouponIntro;
    this.timeExpire = tvTimeExpire;
    this.countDownLayout = llCountDown;
  }

  /**
   * Returns the same RelativeLayout on every call, so callers can add or remove it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater gives the root no layout params from a parent; the caller
   * attaches and sizes it.
   */
  @NonNull
  public static ViewCouponMyReduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ViewCouponMyReduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the inflated layout itself instead of the parent. The parent, when
    // given, still supplies the context for the layout's params.
    View root = inflater.inflate(R.layout.view_coupon_my_reduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a missing required view throws after the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains all twenty-one ids, for example one inflated elsewhere.
   * The root must be a RelativeLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ViewCouponMyReduceBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the reporting code below; only a pass with
    // no break reaches the return.
    missingId: {
      id = R.id.btn_use;
      // findChildViewById searches only the descendants of rootView, so an id sitting on the root
      // itself is not found.
      Button btnUse = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this order and stop at the first null. For example, with btn_use and
      // tv_pass_on both absent, the message names btn_use only, since it is checked first.
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.cv_countdownView;
      CountdownView cvCountdownView = ViewBindings.findChildViewById(rootView, id);
      if (cvCountdownView == null) {
        break missingId;
      }

      id = R.id.iv_coupon_use;
      ImageView ivCouponUse = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponUse == null) {
        break missingId;
      }

      id = R.id.iv_coupon_use_intro;
      ImageView ivCouponUseIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponUseIntro == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.ll_coupon_bottom;
      LinearLayout llCouponBottom = ViewBindings.findChildViewById(rootView, id);
      if (llCouponBottom == null) {
        break missingId;
      }

      id = R.id.ll_coupon_item;
      LinearLayout llCouponItem = ViewBindings.findChildViewById(rootView, id);
      if (llCouponItem == null) {
        break missingId;
      }

      id = R.id.ll_coupon_left;
      LinearLayout llCouponLeft = ViewBindings.findChildViewById(rootView, id);
      if (llCouponLeft == null) {
        break missingId;
      }

      id = R.id.ll_coupon_use;
      LinearLayout llCouponUse = ViewBindings.findChildViewById(rootView, id);
      if (llCouponUse == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rl_coupon_right;
      RelativeLayout rlCouponRight = ViewBindings.findChildViewById(rootView, id);
      if (rlCouponRight == null) {
        break missingId;
      }

      // tv_bottom_time is checked between rl_coupon_right and tv_coupon_intro, which fixes which
      // id is named when several are missing.
      id = R.id.tv_bottom_time;
      TextView tvBottomTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTime == null) {
        break missingId;
      }

      id = R.id.tv_coupon_intro;
      TextView tvCouponIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponIntro == null) {
        break missingId;
      }

      id = R.id.tv_coupon_limit;
      TextView tvCouponLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLimit == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_time;
      TextView tvCouponTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTime == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon_use;
      TextView tvCouponUse = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponUse == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // tv_pass_on is required like the rest; its absence fails the whole bind, not just this
      // field.
      id = R.id.tv_pass_on;
      TextView tvPassOn = ViewBindings.findChildViewById(rootView, id);
      if (tvPassOn == null) {
        break missingId;
      }

      id = R.id.tv_time_expire;
      TextView tvTimeExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeExpire == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a tree that both lacks a child and has
      // a non-RelativeLayout root reports the missing id rather than a ClassCastException.
      return new ViewCouponMyReduceBinding((RelativeLayout) rootView, btnUse, cvCountdownView,
          ivCouponUse, ivCouponUseIntro, llCountDown, llCouponBottom, llCouponItem, llCouponLeft,
          llCouponUse, llTime, rlCouponRight, tvBottomTime, tvCouponIntro, tvCouponLimit,
          tvCouponPrice, tvCouponTime, tvCouponTitle, tvCouponUse, tvDesc, tvPassOn, tvTimeExpire);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns that
    // number into the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so no binding with a null field is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
