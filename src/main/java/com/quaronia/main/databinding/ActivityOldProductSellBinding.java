/*
 * Holds typed references to the views of the activity_old_product_sell layout, so callers need no
 * findViewById of their own. The inflate methods build the view tree from that layout and pass its
 * root to bind. bind looks up each required child by ID in a fixed order, and either returns a
 * filled instance or throws naming the first ID it could not find. An instance is made only by
 * bind, so every public field is set once and is non-null afterwards. The title field wraps the
 * title bar view in a TitlebarBinding rather than holding the raw view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.buy.views.FeeView_;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the class is final
 * and its constructor private, so bind is the only way to get an instance.
 */
public final class ActivityOldProductSellBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind fills it by casting the view it is given, so that view must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is the view whose ID is its name in snake case, for example checkboxAgree is
   * R.id.checkbox_agree and split1 is R.id.split_1.
   */
  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final NiceEmojiEditText etPrice;

  @NonNull
  public final NiceTintImageView ivAgreeArrow;

  @NonNull
  public final LinearLayout linearPrice;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llDeposit;

  @NonNull
  public final LinearLayout llDepositInfo;

  @NonNull
  public final LinearLayout llHighPrice;

  @NonNull
  public final LinearLayout llLeastPrice;

  @NonNull
  public final LinearLayout llNewPrice;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SquareDraweeView sdvCover;

  @NonNull
  public final View split1;

  @NonNull
  public final View split2;

  /**
   * Not a view but a nested binding over the title bar, built from the view with ID title.
   */
  @NonNull
  public final TitlebarBinding title;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeInfo;

  @NonNull
  public final NiceEmojiTextView tvAmount;

  @NonNull
  public final NiceEmojiTextView tvAmountUnit;

  @NonNull
  public final TextView tvDepositInfo;

  @NonNull
  public final TextView tvDepositNum;

  @NonNull
  public final TextView tvDepositTips;

  @NonNull
  public final TextView tvDepositUnit;

  @NonNull
  public final TextView tvHighPrice;

  @NonNull
  public final TextView tvHighTitle;

  @NonNull
  public final NiceEmojiTextView tvIncomeNum;

  @NonNull
  public final TextView tvLeastPrice;

  @NonNull
  public final TextView tvLeastTitle;

  @NonNull
  public final TextView tvNewPrice;

  @NonNull
  public final TextView tvNewTitle;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final NiceEmojiTextView tvSize;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View viewBgSplit;

  @NonNull
  public final FeeView_ viewFee;

  @NonNull
  public final View viewSplit;

  /**
   * Stores the views exactly as bind found them and checks nothing itself, so the fields are
   * non-null only because bind tested each argument first.
   */
  private ActivityOldProductSellBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxAgree, @NonNull NiceEmojiEditText etPrice,
      @NonNull NiceTintImageView ivAgreeArrow, @NonNull LinearLayout linearPrice,
      @NonNull LinearLayout llAgree, @NonNull LinearLayout llDeposit,
      @NonNull LinearLayout llDepositInfo, @NonNull LinearLayout llHighPrice,
      @NonNull LinearLayout llLeastPrice, @NonNull LinearLayout llNewPrice,
      @NonNull ScrollView scrollView, @NonNull SquareDraweeView sdvCover, @NonNull View split1,
      @NonNull View split2, @NonNull TitlebarBinding title, @NonNull TextView tvAgree,
      @NonNull TextView tvAgreeInfo, @NonNull NiceEmojiTextView tvAmount,
      @NonNull NiceEmojiTextView tvAmountUnit, @NonNull TextView tvDepositInfo,
      @NonNull TextView tvDepositNum, @NonNull TextView tvDepositTips,
      @NonNull TextView tvDepositUnit, @NonNull TextView tvHighPrice,
      @NonNull TextView tvHighTitle, @NonNull NiceEmojiTextView tvIncomeNum,
      @NonNull TextView tvLeastPrice, @NonNull TextView tvLeastTitle, @NonNull TextView tvNewPrice,
      @NonNull TextView tvNewTitle, @NonNull TextView tvPriceUnit, @NonNull NiceEmojiTextView tvSize,
      @NonNull TextView tvSubmit, @NonNull View viewBgSplit, @NonNull FeeView_ viewFee,
      @NonNull View viewSplit) {
    this.rootView = rootView;
    this.checkboxAgree = checkboxAgree;
    this.etPrice = etPrice;
    this.ivAgreeArrow = ivAgreeArrow;
    this.linearPrice = linearPrice;
    this.llAgree = llAgree;
    this.llDeposit = llDeposit;
    this.llDepositInfo = llDepositInfo;
    this.llHighPrice = llHighPrice;
    this.llLeastPrice = llLeastPrice;
    this.llNewPrice = llNewPrice;
    this.scrollView = scrollView;
    this.sdvCover = sdvCover;
    this.split1 = split1;
    this.split2 = split2;
    this.title = title;
    this.tvAgree = tvAgree;
    this.tvAgreeInfo = tvAgreeInfo;
    this.tvAmount = tvAmount;
    this.tvAmountUnit = tvAmountUnit;
    this.tvDepositInfo = tvDepositInfo;
    this.tvDepositNum = tvDepositNum;
    this.tvDepositTips = tvDepositTips;
    this.tvDepositUnit = tvDepositUnit;
    this.tvHighPrice = tvHighPrice;
    this.tvHighTitle = tvHighTitle;
    this.tvIncomeNum = tvIncomeNum;
    this.tvLeastPrice = tvLeastPrice;
    this.tvLeastTitle = tvLeastTitle;
    this.tvNewPrice = tvNewPrice;
    this.tvNewTitle = tvNewTitle;
    this.tvPriceUnit = tvPriceUnit;
    this.tvSize = tvSize;
    this.tvSubmit = tvSubmit;
    this.viewBgSplit = viewBgSplit;
    this.viewFee = viewFee;
    this.viewSplit = viewSplit;
  }

  /**
   * Returns the same LinearLayout that inflate produced or that was passed to bind, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attaching, the root gets no layout params from a parent, and the caller
   * must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityOldProductSellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static ActivityOldProductSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching, so LayoutInflater uses parent only to build layout
    // params and returns the layout's own root; with true it would return parent, and bind would
    // then work on the wrong view.
    View root = inflater.inflate(R.layout.activity_old_product_sell, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the same placement as attaching during inflation, while root
      // stays the layout's own view for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required view is missing, and ClassCastException if
   * rootView is not a LinearLayout; the cast comes only after every lookup succeeds, so a missing
   * view is reported first.
   */
  @NonNull
  public static ActivityOldProductSellBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's ID.
    int id;
    missingId: {
      // id is set before each lookup, not after, so it already names the view being sought when
      // that lookup fails and the break happens.
      id = R.id.checkbox_agree;
      // findChildViewById searches the views below rootView and returns null when none has the ID;
      // the result is cast to the variable's type, so a view of the wrong class fails with
      // ClassCastException rather than null.
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are absent the message names the
      // earliest; with both et_price and tv_submit missing it reports et_price.
      id = R.id.et_price;
      NiceEmojiEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.iv_agree_arrow;
      NiceTintImageView ivAgreeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeArrow == null) {
        break missingId;
      }

      id = R.id.linear_price;
      LinearLayout linearPrice = ViewBindings.findChildViewById(rootView, id);
      if (linearPrice == null) {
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

      id = R.id.ll_high_price;
      LinearLayout llHighPrice = ViewBindings.findChildViewById(rootView, id);
      if (llHighPrice == null) {
        break missingId;
      }

      id = R.id.ll_least_price;
      LinearLayout llLeastPrice = ViewBindings.findChildViewById(rootView, id);
      if (llLeastPrice == null) {
        break missingId;
      }

      id = R.id.ll_new_price;
      LinearLayout llNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (llNewPrice == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      SquareDraweeView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.split_1;
      View split1 = ViewBindings.findChildViewById(rootView, id);
      if (split1 == null) {
        break missingId;
      }

      id = R.id.split_2;
      View split2 = ViewBindings.findChildViewById(rootView, id);
      if (split2 == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a plain View because only the binding built from it is stored.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a failure inside the title bar's own binding
      // surfaces before any later missing ID in this layout is checked.
      TitlebarBinding binding_title = TitlebarBinding.bind(title);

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

      id = R.id.tv_amount_unit;
      NiceEmojiTextView tvAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUnit == null) {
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

      id = R.id.tv_high_price;
      TextView tvHighPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHighPrice == null) {
        break missingId;
      }

      id = R.id.tv_high_title;
      TextView tvHighTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHighTitle == null) {
        break missingId;
      }

      id = R.id.tv_income_num;
      NiceEmojiTextView tvIncomeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeNum == null) {
        break missingId;
      }

      id = R.id.tv_least_price;
      TextView tvLeastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLeastPrice == null) {
        break missingId;
      }

      id = R.id.tv_least_title;
      TextView tvLeastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeastTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_price;
      TextView tvNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrice == null) {
        break missingId;
      }

      id = R.id.tv_new_title;
      TextView tvNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_size;
      NiceEmojiTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view_bg_split;
      View viewBgSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewBgSplit == null) {
        break missingId;
      }

      id = R.id.view_fee;
      // The assignment casts to FeeView_, so the view with ID view_fee must be of that class.
      FeeView_ viewFee = ViewBindings.findChildViewById(rootView, id);
      if (viewFee == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // Reached only when all 36 lookups found their views.
      return new ActivityOldProductSellBinding((LinearLayout) rootView, checkboxAgree, etPrice,
          ivAgreeArrow, linearPrice, llAgree, llDeposit, llDepositInfo, llHighPrice, llLeastPrice,
          llNewPrice, scrollView, sdvCover, split1, split2, binding_title, tvAgree, tvAgreeInfo,
          tvAmount, tvAmountUnit, tvDepositInfo, tvDepositNum, tvDepositTips, tvDepositUnit,
          tvHighPrice, tvHighTitle, tvIncomeNum, tvLeastPrice, tvLeastTitle, tvNewPrice, tvNewTitle,
          tvPriceUnit, tvSize, tvSubmit, viewBgSplit, viewFee, viewSplit);
    }
    // Only a miss reaches here; getResourceName turns the numeric ID into a readable name of the
    // form package:id/entry, so a missing tv_submit gives a message ending in id/tv_submit. This
    // String reuses the label's name, which Java allows because labels and variables are in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means bind and inflate never hand back a binding
    // with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
