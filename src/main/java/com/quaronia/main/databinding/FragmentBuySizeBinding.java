/*
 * Builds typed references to the views of the fragment_buy_size layout, so callers can use final
 * fields instead of repeated findViewById calls. Both inflate methods inflate the layout and pass
 * its root to bind. bind looks up each required child by id in a fixed order and calls the private
 * constructor only after every lookup has succeeded. The first child that is not found ends the
 * lookups and is reported as a NullPointerException naming its id, so a returned binding never
 * holds a null field. The root must be a RelativeLayout; getRoot and sdvContainer both return that
 * same root.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.buysize.views.BuySizeFloatView;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.ui.DrawableCenterTextView;

public final class FragmentBuySizeBinding implements ViewBinding {
  /**
   * Root of the inflated layout; sdvContainer refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buyIvRefersh;

  @NonNull
  public final BuySizeFloatView buySizeLl;

  @NonNull
  public final TextView buyTvRefersh;

  @NonNull
  public final IndicatorLayout indicatorLayout;

  @NonNull
  public final ImageView ivBidTip;

  @NonNull
  public final RemoteDraweeView ivLogoIcon;

  @NonNull
  public final ImageView ivResellGuide;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RemoteDraweeView rdvPic;

  /**
   * Not found by a child lookup: bind casts the root itself into this field, so it is the same
   * instance as rootView.
   */
  @NonNull
  public final RelativeLayout sdvContainer;

  @NonNull
  public final SquareDraweeView sdvCover;

  @NonNull
  public final View splitLine;

  @NonNull
  public final DrawableCenterTextView tvContent;

  @NonNull
  public final ViewPager viewPager;

  private FragmentBuySizeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buyIvRefersh,
      @NonNull BuySizeFloatView buySizeLl, @NonNull TextView buyTvRefersh,
      @NonNull IndicatorLayout indicatorLayout, @NonNull ImageView ivBidTip,
      @NonNull RemoteDraweeView ivLogoIcon, @NonNull ImageView ivResellGuide,
      @NonNull LinearLayout llInfo, @NonNull RemoteDraweeView rdvPic,
      @NonNull RelativeLayout sdvContainer, @NonNull SquareDraweeView sdvCover,
      @NonNull View splitLine, @NonNull DrawableCenterTextView tvContent,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buyIvRefersh = buyIvRefersh;
    this.buySizeLl = buySizeLl;
    this.buyTvRefersh = buyTvRefersh;
    this.indicatorLayout = indicatorLayout;
    this.ivBidTip = ivBidTip;
    this.ivLogoIcon = ivLogoIcon;
    this.ivResellGuide = ivResellGuide;
    this.llInfo = llInfo;
    this.rdvPic = rdvPic;
    this.sdvContainer = sdvContainer;
    this.sdvCover = sdvCover;
    this.splitLine = splitLine;
    this.tvContent = tvContent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater resolves no layout params for the root against a container, and
   * the view stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentBuySizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuySizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the inflater build the root's
    // layout params from parent while still returning the root itself. Inflating with attach set
    // to true would return parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_buy_size, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuySizeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when any break runs it still holds the id of the view that
    // was not found.
    int id;
    // The labeled block gives every missing view one shared exit: break skips to the exception
    // after the block, and the normal path returns from inside it.
    missingId: {
      id = R.id.buy_iv_refersh;
      // findChildViewById searches below the root rather than the root itself, and it returns null
      // when nothing matches.
      ImageView buyIvRefersh = ViewBindings.findChildViewById(rootView, id);
      if (buyIvRefersh == null) {
        break missingId;
      }

      id = R.id.buy_size_ll;
      BuySizeFloatView buySizeLl = ViewBindings.findChildViewById(rootView, id);
      if (buySizeLl == null) {
        break missingId;
      }

      id = R.id.buy_tv_refersh;
      TextView buyTvRefersh = ViewBindings.findChildViewById(rootView, id);
      if (buyTvRefersh == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      IndicatorLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_bid_tip;
      ImageView ivBidTip = ViewBindings.findChildViewById(rootView, id);
      if (ivBidTip == null) {
        break missingId;
      }

      id = R.id.iv_logo_icon;
      RemoteDraweeView ivLogoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoIcon == null) {
        break missingId;
      }

      id = R.id.iv_resell_guide;
      ImageView ivResellGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivResellGuide == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.rdv_pic;
      RemoteDraweeView rdvPic = ViewBindings.findChildViewById(rootView, id);
      if (rdvPic == null) {
        break missingId;
      }

      // Taken by a cast instead of a lookup. If the root is not a RelativeLayout, this cast throws
      // ClassCastException before the remaining lookups run.
      RelativeLayout sdvContainer = (RelativeLayout) rootView;

      id = R.id.sdv_cover;
      SquareDraweeView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.tv_content;
      DrawableCenterTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups have succeeded. The root is cast again for the
      // rootView field, so rootView and sdvContainer are the same object.
      return new FragmentBuySizeBinding((RelativeLayout) rootView, buyIvRefersh, buySizeLl,
          buyTvRefersh, indicatorLayout, ivBidTip, ivLogoIcon, ivResellGuide, llInfo, rdvPic,
          sdvContainer, sdvCover, splitLine, tvContent, viewPager);
    }
    // Example: if split_line is absent, id holds R.id.split_line at the break, and getResourceName
    // turns it into a string of the form package:id/split_line for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
