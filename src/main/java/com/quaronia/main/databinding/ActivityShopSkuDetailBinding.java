/*
 * Binds the shop SKU detail layout to typed view references. inflate loads
 * activity_shop_sku_detail without letting the inflater attach it, optionally adds it to a parent,
 * and hands the root to bind. bind looks up each required child by resource id in a fixed order
 * and either returns a fully populated instance or throws a NullPointerException naming the first
 * id it failed to find, so a caller never gets a binding with a null field. The root must be a
 * KPSwitchRootRelativeLayout and is exposed both through getRoot and as rootLayout.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.login.visitor.views.InterceptVisitorTouchCoverView;
import com.quaronia.main.shop.detail.views.DetailBidButtonV3_;
import com.quaronia.main.shop.detail.views.DetailBidButtonV4;
import com.quaronia.main.shop.detail.views.DetailBidButton_;
import com.quaronia.main.shop.detail.views.DetailBuyButtonV2;
import com.quaronia.main.shop.detail.views.DetailBuyButton_;
import com.quaronia.main.shop.detail.views.DetailSellButtonV2_;
import com.quaronia.main.shop.detail.views.DetailSellButtonV3;
import com.quaronia.main.shop.detail.views.DetailSellButton_;
import com.quaronia.main.shop.views.SkuCommentInputView;
import com.quaronia.main.shop.views.SkuCommentWithShowInputView;
import com.quaronia.ui.keyboard.widget.KPSwitchRootRelativeLayout;

/**
 * Holds one final reference per required view of the layout. The constructor is private, so bind
 * is the only way to get an instance, and every field has passed a null check before it is stored.
 */
public final class ActivityShopSkuDetailBinding implements ViewBinding {
  /**
   * Same object as rootLayout. bind casts the inflated root to this type, so a layout whose top
   * element is of a different class fails with ClassCastException.
   */
  @NonNull
  private final KPSwitchRootRelativeLayout rootView;

  @NonNull
  public final DetailBidButton_ btnBid;

  @NonNull
  public final DetailBidButtonV3_ btnBidV3;

  @NonNull
  public final DetailBidButtonV4 btnBidV4;

  @NonNull
  public final DetailBuyButton_ btnBuy;

  @NonNull
  public final DetailBuyButtonV2 btnBuyV2;

  /**
   * btnBuyV2, btnBuyV3 and btnBuyV4 share the DetailBuyButtonV2 type and differ only by the id
   * bind resolved them from, so swapping those ids in the layout would swap which field points at
   * which button without any error.
   */
  @NonNull
  public final DetailBuyButtonV2 btnBuyV3;

  @NonNull
  public final DetailBuyButtonV2 btnBuyV4;

  @NonNull
  public final DetailSellButton_ btnSell;

  @NonNull
  public final DetailSellButtonV2_ btnSellV2;

  @NonNull
  public final DetailSellButtonV3 btnSellV3;

  /**
   * btnSellV3 and btnSellV4 likewise share the DetailSellButtonV3 type and are told apart only by
   * their ids.
   */
  @NonNull
  public final DetailSellButtonV3 btnSellV4;

  @NonNull
  public final SkuCommentInputView commentInputView;

  @NonNull
  public final SkuCommentWithShowInputView commentWithShowInputView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final InterceptVisitorTouchCoverView interceptBottomBtnTouchView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llV1;

  @NonNull
  public final LinearLayout llV2;

  @NonNull
  public final LinearLayout llV3;

  @NonNull
  public final LinearLayout llV4;

  @NonNull
  public final ContentLoadingProgressBar loadingProgressbar;

  /**
   * Not found by id: bind assigns the cast root view here, so it is never part of the child search
   * and is never reported as missing.
   */
  @NonNull
  public final KPSwitchRootRelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlProgressbarContainer;

  @NonNull
  public final TextView tvBidding;

  @NonNull
  public final TextView tvPublishStatus;

  @NonNull
  public final NiceEmojiTextView txtTitle;

  @NonNull
  public final View viewTitlebarBg;

  /**
   * Only stores the references; it does no checking of its own and relies on bind having rejected
   * every null before calling it.
   */
  private ActivityShopSkuDetailBinding(@NonNull KPSwitchRootRelativeLayout rootView,
      @NonNull DetailBidButton_ btnBid, @NonNull DetailBidButtonV3_ btnBidV3,
      @NonNull DetailBidButtonV4 btnBidV4, @NonNull DetailBuyButton_ btnBuy,
      @NonNull DetailBuyButtonV2 btnBuyV2, @NonNull DetailBuyButtonV2 btnBuyV3,
      @NonNull DetailBuyButtonV2 btnBuyV4, @NonNull DetailSellButton_ btnSell,
      @NonNull DetailSellButtonV2_ btnSellV2, @NonNull DetailSellButtonV3 btnSellV3,
      @NonNull DetailSellButtonV3 btnSellV4, @NonNull SkuCommentInputView commentInputView,
      @NonNull SkuCommentWithShowInputView commentWithShowInputView, @NonNull FrameLayout fragment,
      @NonNull InterceptVisitorTouchCoverView interceptBottomBtnTouchView,
      @NonNull ImageView ivBack, @NonNull ImageView ivShare, @NonNull LinearLayout llV1,
      @NonNull LinearLayout llV2, @NonNull LinearLayout llV3, @NonNull LinearLayout llV4,
      @NonNull ContentLoadingProgressBar loadingProgressbar,
      @NonNull KPSwitchRootRelativeLayout rootLayout, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlProgressbarContainer, @NonNull TextView tvBidding,
      @NonNull TextView tvPublishStatus, @NonNull NiceEmojiTextView txtTitle,
      @NonNull View viewTitlebarBg) {
    this.rootView = rootView;
    this.btnBid = btnBid;
    this.btnBidV3 = btnBidV3;
    this.btnBidV4 = btnBidV4;
    this.btnBuy = btnBuy;
    this.btnBuyV2 = btnBuyV2;
    this.btnBuyV3 = btnBuyV3;
    this.btnBuyV4 = btnBuyV4;
    this.btnSell = btnSell;
    this.btnSellV2 = btnSellV2;
    this.btnSellV3 = btnSellV3;
    this.btnSellV4 = btnSellV4;
    this.commentInputView = commentInputView;
    this.commentWithShowInputView = commentWithShowInputView;
    this.fragment = fragment;
    this.interceptBottomBtnTouchView = interceptBottomBtnTouchView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.llV1 = llV1;
    this.llV2 = llV2;
    this.llV3 = llV3;
    this.llV4 = llV4;
    this.loadingProgressbar = loadingProgressbar;
    this.rootLayout = rootLayout;
    this.rlContainer = rlContainer;
    this.rlProgressbarContainer = rlProgressbarContainer;
    this.tvBidding = tvBidding;
    this.tvPublishStatus = tvPublishStatus;
    this.txtTitle = txtTitle;
    this.viewTitlebarBg = viewTitlebarBg;
  }

  @Override
  @NonNull
  public KPSwitchRootRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopSkuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to place getRoot() in a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopSkuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that match its type, but
    // attachment is always false here, so the view is added by the explicit addView below rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.activity_shop_sku_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent is dereferenced directly, so callers
      // must pass a non-null parent in that case.
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing view is reported only once the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityShopSkuDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Each step writes the id before its lookup, so when a check breaks out of the block, id
      // still holds the failing id and the code after the block can name it.
      id = R.id.btn_bid;
      // findChildViewById is generic and its result is cast to the declared variable type, so a
      // view with the right id but the wrong class throws ClassCastException here instead of being
      // reported as missing.
      DetailBidButton_ btnBid = ViewBindings.findChildViewById(rootView, id);
      if (btnBid == null) {
        break missingId;
      }

      id = R.id.btn_bid_v3;
      DetailBidButtonV3_ btnBidV3 = ViewBindings.findChildViewById(rootView, id);
      if (btnBidV3 == null) {
        break missingId;
      }

      id = R.id.btn_bid_v4;
      DetailBidButtonV4 btnBidV4 = ViewBindings.findChildViewById(rootView, id);
      if (btnBidV4 == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      DetailBuyButton_ btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_buy_v2;
      DetailBuyButtonV2 btnBuyV2 = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyV2 == null) {
        break missingId;
      }

      id = R.id.btn_buy_v3;
      DetailBuyButtonV2 btnBuyV3 = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyV3 == null) {
        break missingId;
      }

      // For example, if the layout lacked btn_buy_v4, the six lookups above succeed, id is set to
      // R.id.btn_buy_v4, this lookup returns null, and the error names btn_buy_v4. Later views are
      // never searched, so only the first missing id in this order is reported.
      id = R.id.btn_buy_v4;
      DetailBuyButtonV2 btnBuyV4 = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyV4 == null) {
        break missingId;
      }

      id = R.id.btn_sell;
      DetailSellButton_ btnSell = ViewBindings.findChildViewById(rootView, id);
      if (btnSell == null) {
        break missingId;
      }

      id = R.id.btn_sell_v2;
      DetailSellButtonV2_ btnSellV2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSellV2 == null) {
        break missingId;
      }

      id = R.id.btn_sell_v3;
      DetailSellButtonV3 btnSellV3 = ViewBindings.findChildViewById(rootView, id);
      if (btnSellV3 == null) {
        break missingId;
      }

      id = R.id.btn_sell_v4;
      DetailSellButtonV3 btnSellV4 = ViewBindings.findChildViewById(rootView, id);
      if (btnSellV4 == null) {
        break missingId;
      }

      id = R.id.comment_input_view;
      SkuCommentInputView commentInputView = ViewBindings.findChildViewById(rootView, id);
      if (commentInputView == null) {
        break missingId;
      }

      id = R.id.comment_with_show_input_view;
      SkuCommentWithShowInputView commentWithShowInputView = ViewBindings.findChildViewById(rootView, id);
      if (commentWithShowInputView == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.intercept_bottom_btn_touch_view;
      InterceptVisitorTouchCoverView interceptBottomBtnTouchView = ViewBindings.findChildViewById(rootView, id);
      if (interceptBottomBtnTouchView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_v1;
      LinearLayout llV1 = ViewBindings.findChildViewById(rootView, id);
      if (llV1 == null) {
        break missingId;
      }

      id = R.id.ll_v2;
      LinearLayout llV2 = ViewBindings.findChildViewById(rootView, id);
      if (llV2 == null) {
        break missingId;
      }

      id = R.id.ll_v3;
      LinearLayout llV3 = ViewBindings.findChildViewById(rootView, id);
      if (llV3 == null) {
        break missingId;
      }

      id = R.id.ll_v4;
      LinearLayout llV4 = ViewBindings.findChildViewById(rootView, id);
      if (llV4 == null) {
        break missingId;
      }

      id = R.id.loading_progressbar;
      ContentLoadingProgressBar loadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressbar == null) {
        break missingId;
      }

      // The cast comes after the loading_progressbar lookup, so a layout missing any of the
      // earlier views reports that id before a wrong root type can raise ClassCastException.
      KPSwitchRootRelativeLayout rootLayout = (KPSwitchRootRelativeLayout) rootView;

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_progressbar_container;
      RelativeLayout rlProgressbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressbarContainer == null) {
        break missingId;
      }

      id = R.id.tv_bidding;
      TextView tvBidding = ViewBindings.findChildViewById(rootView, id);
      if (tvBidding == null) {
        break missingId;
      }

      id = R.id.tv_publish_status;
      TextView tvPublishStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishStatus == null) {
        break missingId;
      }

      id = R.id.txt_title;
      NiceEmojiTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view_titlebar_bg;
      View viewTitlebarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTitlebarBg == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null. The root is cast again for the
      // rootView field, giving the same object as rootLayout.
      return new ActivityShopSkuDetailBinding((KPSwitchRootRelativeLayout) rootView, btnBid,
          btnBidV3, btnBidV4, btnBuy, btnBuyV2, btnBuyV3, btnBuyV4, btnSell, btnSellV2, btnSellV3,
          btnSellV4, commentInputView, commentWithShowInputView, fragment, interceptBottomBtnTouchView,
          ivBack, ivShare, llV1, llV2, llV3, llV4, loadingProgressbar, rootLayout, rlContainer,
          rlProgressbarContainer, tvBidding, tvPublishStatus, txtTitle, viewTitlebarBg);
    }
    // getResourceName turns the numeric id into the package:type/entry form, for example one
    // ending in id/btn_buy_v4, so the message names the view as the layout does rather than as an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning a binding with a null field means a mismatched layout
    // fails at bind time instead of at the first use of that field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
