/*
 * Binds the views of an order send record item, whose root is a RelativeLayout, to thirteen typed
 * fields. inflate builds the layout against an optional parent without attaching it, adds it only
 * when attachToParent is true, then hands the root to bind. bind finds every required child by id
 * in a fixed order, and the first one absent ends the search with a NullPointerException carrying
 * that id's resource name. The private constructor runs only when all thirteen are found.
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

import com.quaronia.main.R;

public final class ViewOrderSendRecordItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llAddressInfo;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvBindGoodsNum;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvExpressNum;

  @NonNull
  public final TextView tvFromUserInfo;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvToUserInfo;

  /**
   * Declared as a plain View, so any widget type under the id view_split satisfies bind.
   */
  @NonNull
  public final View viewSplit;

  private ViewOrderSendRecordItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llAddressInfo,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvBindGoodsNum,
      @NonNull TextView tvCopy, @NonNull TextView tvExpressNum, @NonNull TextView tvFromUserInfo,
      @NonNull TextView tvOrderDate, @NonNull TextView tvPay, @NonNull TextView tvStatus,
      @NonNull TextView tvTips, @NonNull TextView tvToUserInfo, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llAddressInfo = llAddressInfo;
    this.rlContainer = rlContainer;
    this.tvBindGoodsNum = tvBindGoodsNum;
    this.tvCopy = tvCopy;
    this.tvExpressNum = tvExpressNum;
    this.tvFromUserInfo = tvFromUserInfo;
    this.tvOrderDate = tvOrderDate;
    this.tvPay = tvPay;
    this.tvStatus = tvStatus;
    this.tvTips = tvTips;
    this.tvToUserInfo = tvToUserInfo;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderSendRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for a caller with no parent: the root gets no parent layout parameters and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderSendRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView separately means the inflater always
    // returns the layout's own root, whichever way attachToParent is set; a true flag with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.view_order_send_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderSendRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break on the first failed lookup; id is assigned before each
    // search, so it still holds the failing id afterwards.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_address_info;
      LinearLayout llAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAddressInfo == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_bind_goods_num;
      TextView tvBindGoodsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBindGoodsNum == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_express_num;
      TextView tvExpressNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNum == null) {
        break missingId;
      }

      id = R.id.tv_from_user_info;
      TextView tvFromUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFromUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_date;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_to_user_info;
      TextView tvToUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvToUserInfo == null) {
        break missingId;
      }

      id = R.id.view_split;
      // This lookup comes last, so a missing view_split is reported only when every earlier child
      // exists.
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout; binding another root
      // type throws a ClassCastException.
      return new ViewOrderSendRecordItemBinding((RelativeLayout) rootView, ivArrow, llAddressInfo,
          rlContainer, tvBindGoodsNum, tvCopy, tvExpressNum, tvFromUserInfo, tvOrderDate, tvPay,
          tvStatus, tvTips, tvToUserInfo, viewSplit);
    }
    // Reached only through a break, so id here is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
