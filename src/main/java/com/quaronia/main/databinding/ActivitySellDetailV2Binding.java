/*
 * Binds the activity_sell_detail_v2 layout, whose root is a LinearLayout, to thirty-one public
 * final fields, one per descendant view id. Both inflate methods build the tree and route it to
 * bind. bind looks each id up in a fixed order and stops at the first miss with a
 * NullPointerException naming that id; otherwise it passes every view to the private constructor.
 * Callers keep the returned instance and reach views through its fields, and the object holds no
 * state beyond those references.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.bid.views.PriceInfoView;
import com.quaronia.main.shop.sell.views.SellFeeView;

public final class ActivitySellDetailV2Binding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn_submit is looked up first, and when several ids are absent the exception names the
   * earliest one in lookup order.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox checkboxAgree;

  /**
   * Typed EditText. If the layout places a different widget class under et_price, bind fails with
   * ClassCastException at the assignment rather than with the missing-view exception.
   */
  @NonNull
  public final EditText etPrice;

  /**
   * Declared with the project's NiceTintImageView type, while ivTipArrow is a plain ImageView;
   * each field's type mirrors its own layout element.
   */
  @NonNull
  public final NiceTintImageView ivAgreeArrow;

  @NonNull
  public final ImageView ivTipArrow;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llDeposit;

  @NonNull
  public final LinearLayout llDepositInfo;

  /**
   * Each lookup searches the whole subtree of every root child, not just direct children, so views
   * nested inside this scroll view are found by the same calls.
   */
  @NonNull
  public final NestedScrollView nestScroll;

  /**
   * Three RelativeLayouts, each found by its own id; how they nest in the layout does not change
   * lookup, since every id is searched from the root.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final SquareDraweeView sdvCover;

  @NonNull
  public final TextView titlebarNextBtn;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeInfo;

  /**
   * One of four NiceEmojiTextView fields, with tvIncomeNum, tvSaleTip and tvSize; the other text
   * fields are plain TextView.
   */
  @NonNull
  public final NiceEmojiTextView tvAmount;

  @NonNull
  public final TextView tvAmountDesc;

  @NonNull
  public final TextView tvDepositInfo;

  @NonNull
  public final TextView tvDepositNum;

  @NonNull
  public final TextView tvDepositTips;

  @NonNull
  public final TextView tvDepositUnit;

  @NonNull
  public final NiceEmojiTextView tvIncomeNum;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final NiceEmojiTextView tvSaleTip;

  @NonNull
  public final NiceEmojiTextView tvSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods apply without a cast; viewSplit is the same.
   */
  @NonNull
  public final View viewBgSplit;

  /**
   * SellFeeView and PriceInfoView are custom view classes from the shop packages, bound by id like
   * any other view.
   */
  @NonNull
  public final SellFeeView viewFeeList;

  @NonNull
  public final PriceInfoView viewPriceInfo;

  @NonNull
  public final View viewSplit;

  /**
   * Thirty-two positional parameters, which bind must pass in exactly this order. Ten of them
   * share the TextView type, so swapping two at the call still compiles but binds each field to
   * the other's view.
   */
  private ActivitySellDetailV2Binding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull CheckBox checkboxAgree, @NonNull EditText etPrice,
      @NonNull NiceTintImageView ivAgreeArrow, @NonNull ImageView ivTipArrow,
      @NonNull LinearLayout llAgree, @NonNull LinearLayout llDeposit,
      @NonNull LinearLayout llDepositInfo, @NonNull NestedScrollView nestScroll,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlTitleBar, @NonNull SquareDraweeView sdvCover,
      @NonNull TextView titlebarNextBtn, @NonNull TextView tvAgree, @NonNull TextView tvAgreeInfo,
      @NonNull NiceEmojiTextView tvAmount, @NonNull TextView tvAmountDesc,
      @NonNull TextView tvDepositInfo, @NonNull TextView tvDepositNum,
      @NonNull TextView tvDepositTips, @NonNull TextView tvDepositUnit,
      @NonNull NiceEmojiTextView tvIncomeNum, @NonNull TextView tvPriceUnit,
      @NonNull NiceEmojiTextView tvSaleTip, @NonNull NiceEmojiTextView tvSize,
      @NonNull TextView tvTitle, @NonNull View viewBgSplit, @NonNull SellFeeView viewFeeList,
      @NonNull PriceInfoView viewPriceInfo, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.checkboxAgree = checkboxAgree;
    this.etPrice = etPrice;
    this.ivAgreeArrow = ivAgreeArrow;
    this.ivTipArrow = ivTipArrow;
    this.llAgree = llAgree;
    this.llDeposit = llDeposit;
    this.llDepositInfo = llDepositInfo;
    this.nestScroll = nestScroll;
    this.rlContainer = rlContainer;
    this.rlHeader = rlHeader;
    this.rlTitleBar = rlTitleBar;
    this.sdvCover = sdvCover;
    this.titlebarNextBtn = titlebarNextBtn;
    this.tvAgree = tvAgree;
    this.tvAgreeInfo = tvAgreeInfo;
    this.tvAmount = tvAmount;
    this.tvAmountDesc = tvAmountDesc;
    this.tvDepositInfo = tvDepositInfo;
    this.tvDepositNum = tvDepositNum;
    this.tvDepositTips = tvDepositTips;
    this.tvDepositUnit = tvDepositUnit;
    this.tvIncomeNum = tvIncomeNum;
    this.tvPriceUnit = tvPriceUnit;
    this.tvSaleTip = tvSaleTip;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.viewBgSplit = viewBgSplit;
    this.viewFeeList = viewFeeList;
    this.viewPriceInfo = viewPriceInfo;
    this.viewSplit = viewSplit;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, so callers can use
   * LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for no parent and no attach. The root's layout_ attributes are not turned into layout
   * params, because there is no parent to build them.
   */
  @NonNull
  public static ActivitySellDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySellDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so inflate returns the layout root rather
    // than parent; parent, if given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_sell_detail_v2, parent, false);
    // Attaching by hand needs a non-null parent. With a null parent and true, addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated layout root itself. Only its descendants are matched, never its
   * own id, and the final cast demands a LinearLayout.
   */
  @NonNull
  public static ActivitySellDetailV2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Leaving this block by break skips the return, so control reaches the exception below only
    // when some lookup failed.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.checkbox_agree;
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.iv_agree_arrow;
      NiceTintImageView ivAgreeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeArrow == null) {
        break missingId;
      }

      id = R.id.iv_tip_arrow;
      ImageView ivTipArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTipArrow == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.ll_deposit;
      LinearLayout llDeposit = ViewBindings.findChildViewById(rootView, id);
      if (llDeposit == null) {
        break missingId;
      }

      id = R.id.ll_deposit_info;
      LinearLayout llDepositInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDepositInfo == null) {
        break missingId;
      }

      id = R.id.nest_scroll;
      NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      SquareDraweeView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.titlebar_next_btn;
      TextView titlebarNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (titlebarNextBtn == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree_info;
      TextView tvAgreeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeInfo == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      NiceEmojiTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_desc;
      TextView tvAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDesc == null) {
        break missingId;
      }

      id = R.id.tv_deposit_info;
      TextView tvDepositInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositInfo == null) {
        break missingId;
      }

      id = R.id.tv_deposit_num;
      TextView tvDepositNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositNum == null) {
        break missingId;
      }

      id = R.id.tv_deposit_tips;
      TextView tvDepositTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositTips == null) {
        break missingId;
      }

      id = R.id.tv_deposit_unit;
      TextView tvDepositUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositUnit == null) {
        break missingId;
      }

      id = R.id.tv_income_num;
      NiceEmojiTextView tvIncomeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeNum == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_sale_tip;
      NiceEmojiTextView tvSaleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleTip == null) {
        break missingId;
      }

      id = R.id.tv_size;
      NiceEmojiTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg_split;
      View viewBgSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewBgSplit == null) {
        break missingId;
      }

      id = R.id.view_fee_list;
      SellFeeView viewFeeList = ViewBindings.findChildViewById(rootView, id);
      if (viewFeeList == null) {
        break missingId;
      }

      id = R.id.view_price_info;
      PriceInfoView viewPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceInfo == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivitySellDetailV2Binding((LinearLayout) rootView, btnSubmit, checkboxAgree,
          etPrice, ivAgreeArrow, ivTipArrow, llAgree, llDeposit, llDepositInfo, nestScroll,
          rlContainer, rlHeader, rlTitleBar, sdvCover, titlebarNextBtn, tvAgree, tvAgreeInfo,
          tvAmount, tvAmountDesc, tvDepositInfo, tvDepositNum, tvDepositTips, tvDepositUnit,
          tvIncomeNum, tvPriceUnit, tvSaleTip, tvSize, tvTitle, viewBgSplit, viewFeeList,
          viewPriceInfo, viewSplit);
    }
    // For example, with every view through tv_deposit_unit present and tv_income_num missing, id
    // is R.id.tv_income_num and the message ends in that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps every field's @NonNull contract: callers get
    // either a fully filled binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
