/*
 * Binds the sell-size fragment's layout to final typed fields, so callers reach its eleven child
 * views without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_sell_size and passes the root to bind. bind looks up each required id in a
 * fixed order and stops at the first one it cannot find, throwing an exception that carries that
 * id's resource name. Otherwise it returns one holder whose fields keep pointing at the views of
 * that tree.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.sellsize.views.SellSizeHeaderView_;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.ui.ScrollableViewPager;

public final class FragmentSellSizeBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and reached only through getRoot, which returns it with
   * its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final IndicatorLayout indicatorLayout;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final SimpleDraweeView ivBottomTip;

  @NonNull
  public final ImageView ivGoatTip;

  @NonNull
  public final RelativeLayout rlBottomTip;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final RecyclerView rvBtn;

  @NonNull
  public final TextView tvBottomContent;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final SellSizeHeaderView_ viewHeader;

  @NonNull
  public final ScrollableViewPager vpSize;

  /**
   * Private, so instances come only from bind, which has already found every view passed in.
   */
  private FragmentSellSizeBinding(@NonNull RelativeLayout rootLayout,
      @NonNull IndicatorLayout indicatorLayout, @NonNull AppCompatImageView ivArrow,
      @NonNull SimpleDraweeView ivBottomTip, @NonNull ImageView ivGoatTip,
      @NonNull RelativeLayout rlBottomTip, @NonNull RelativeLayout rlTab,
      @NonNull RecyclerView rvBtn, @NonNull TextView tvBottomContent,
      @NonNull TextView tvBottomTitle, @NonNull SellSizeHeaderView_ viewHeader,
      @NonNull ScrollableViewPager vpSize) {
    this.rootLayout = rootLayout;
    this.indicatorLayout = indicatorLayout;
    this.ivArrow = ivArrow;
    this.ivBottomTip = ivBottomTip;
    this.ivGoatTip = ivGoatTip;
    this.rlBottomTip = rlBottomTip;
    this.rlTab = rlTab;
    this.rvBtn = rvBtn;
    this.tvBottomContent = tvBottomContent;
    this.tvBottomTitle = tvBottomTitle;
    this.viewHeader = viewHeader;
    this.vpSize = vpSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() into a
   * container itself.
   */
  @NonNull
  public static FragmentSellSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to build the root's
    // layout params, and attaching is left to the step below. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sell_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentSellSizeBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in the order the fields are declared. If iv_arrow is absent, id still
      // holds R.id.iv_arrow when the block is left, so the message names that view and not any
      // later one.
      id = R.id.indicator_layout;
      IndicatorLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_bottom_tip;
      SimpleDraweeView ivBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomTip == null) {
        break missingId;
      }

      id = R.id.iv_goat_tip;
      ImageView ivGoatTip = ViewBindings.findChildViewById(rootView, id);
      if (ivGoatTip == null) {
        break missingId;
      }

      id = R.id.rl_bottom_tip;
      RelativeLayout rlBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomTip == null) {
        break missingId;
      }

      id = R.id.rl_tab;
      RelativeLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.rv_btn;
      RecyclerView rvBtn = ViewBindings.findChildViewById(rootView, id);
      if (rvBtn == null) {
        break missingId;
      }

      id = R.id.tv_bottom_content;
      TextView tvBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomContent == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.view_header;
      SellSizeHeaderView_ viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.vp_size;
      ScrollableViewPager vpSize = ViewBindings.findChildViewById(rootView, id);
      if (vpSize == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout. Any other root type fails here
      // with a ClassCastException, not with the missing-view message.
      return new FragmentSellSizeBinding((RelativeLayout) rootView, indicatorLayout, ivArrow,
          ivBottomTip, ivGoatTip, rlBottomTip, rlTab, rvBtn, tvBottomContent, tvBottomTitle,
          viewHeader, vpSize);
    }
    // getResourceName gives the full name, e.g. "com.quaronia.main:id/vp_size", so the message names
    // the exact view to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, so code that catches that type also catches
    // a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
