/*
 * Inflates R.layout.activity_confirm_order_v2 and exposes ten required views as typed public
 * fields, with the LinearLayout root kept private behind getRoot. The inflate overloads delegate
 * to bind. bind resolves the ten ids in a fixed order and either builds the binding through the
 * private constructor or throws a NullPointerException naming the first absent id. Fields are
 * final and assigned once in the constructor, so each binding keeps the views found when bind ran.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.bid.views.BuyBidTabView;
import com.quaronia.ui.ScrollableViewPager;

public final class ActivityConfirmOrderV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivTopTips;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llTopTips;

  @NonNull
  public final BuyBidTabView tabView;

  /**
   * Typed as plain View, so any view class under top_divider_line passes bind.
   */
  @NonNull
  public final View topDividerLine;

  @NonNull
  public final TextView tvTopTips;

  @NonNull
  public final NiceEmojiTextView tvTotal;

  @NonNull
  public final ScrollableViewPager vpContent;

  private ActivityConfirmOrderV2Binding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnSubmit, @NonNull ImageView ivTopTips,
      @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout llTopTips,
      @NonNull BuyBidTabView tabView, @NonNull View topDividerLine, @NonNull TextView tvTopTips,
      @NonNull NiceEmojiTextView tvTotal, @NonNull ScrollableViewPager vpContent) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSubmit = btnSubmit;
    this.ivTopTips = ivTopTips;
    this.llBottomContainer = llBottomContainer;
    this.llTopTips = llTopTips;
    this.tabView = tabView;
    this.topDividerLine = topDividerLine;
    this.tvTopTips = tvTopTips;
    this.tvTotal = tvTotal;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmOrderV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmOrderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the layout root, not the parent, is returned for bind,
    // while a given parent still supplies layout params. Attaching by hand afterwards means
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_confirm_order_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmOrderV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // A labelled block: each failed lookup breaks to the throw below, skipping the return. With
    // btn_submit and tv_total both missing, btn_submit is reported, because it is tried earlier.
    missingId: {
      id = R.id.app_bar_layout;
      // The generic lookup casts to the declared type at this assignment, so a view of another
      // class under app_bar_layout throws ClassCastException instead of reaching the named-id
      // error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_top_tips;
      ImageView ivTopTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTips == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_top_tips;
      LinearLayout llTopTips = ViewBindings.findChildViewById(rootView, id);
      if (llTopTips == null) {
        break missingId;
      }

      id = R.id.tab_view;
      BuyBidTabView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.top_divider_line;
      View topDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (topDividerLine == null) {
        break missingId;
      }

      id = R.id.tv_top_tips;
      TextView tvTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTips == null) {
        break missingId;
      }

      id = R.id.tv_total;
      NiceEmojiTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ScrollableViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all ten lookups succeed, so a root of
      // another class throws ClassCastException at this point.
      return new ActivityConfirmOrderV2Binding((LinearLayout) rootView, appBarLayout, btnSubmit,
          ivTopTips, llBottomContainer, llTopTips, tabView, topDividerLine, tvTopTips, tvTotal,
          vpContent);
    }
    // id still holds the failed lookup, and getResourceName expands it into a package:type/entry
    // name. For example, a missing vp_content gives a message ending in id/vp_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
