/*
 * Binds the dialog_wang_sell layout to typed fields for nineteen named child views and a
 * LinearLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * searches for each view by id in a fixed order, stops at the first one it cannot find and throws,
 * and otherwise builds the binding through the private constructor. Six further fields refer to
 * the same objects as tvShelves, tvPendingListing, tvFreezeAmount, tvAgree, tvAgreeInfo and
 * tvRuleInfo, so callers can reach those views under either name.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class DialogWangSellBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot as the LinearLayout passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final ImageView ivAgreeArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeInfo;

  @NonNull
  public final TextView tvFreezeAmount;

  @NonNull
  public final TextView tvNumTitle;

  @NonNull
  public final TextView tvPendingListing;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvRuleInfo;

  @NonNull
  public final TextView tvShelves;

  @NonNull
  public final TextView tvToPay;

  /**
   * Found under price_edit_text, separate from et_price, so it is not the same view as etPrice,
   * and the layout needs both.
   */
  @NonNull
  public final EditText priceEditText;

  /**
   * Found under num_edit_text instead of et_num; a distinct view from etNum, and bind throws if
   * either one is absent.
   */
  @NonNull
  public final EditText numEditText;

  /** The view of tvShelves, under the name its users give. */
  @NonNull
  public final TextView shelvesText;

  /** The view of tvPendingListing, under the name its users give. */
  @NonNull
  public final TextView pendingListingText;

  /** The view of tvFreezeAmount, under the name its users give. */
  @NonNull
  public final TextView freezeAmountText;

  /** The view of tvAgree, under the name its users give. */
  @NonNull
  public final TextView agreeText;

  /**
   * Found under agree_check_box rather than checkbox_agree. Unlike the other extra fields it is a
   * separate view, not an alias, and needs its own element in the layout.
   */
  @NonNull
  public final CheckBox agreeCheckBox;

  /** The view of tvAgreeInfo, under the name its users give. */
  @NonNull
  public final TextView agreeInfoText;

  /** The view of tvRuleInfo, under the name its users give. */
  @NonNull
  public final TextView ruleInfoText;

  /**
   * Receives the root and nineteen views already found by bind. The six alias fields take no
   * parameters of their own and are filled from existing ones.
   */
  private DialogWangSellBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkboxAgree,
      @NonNull EditText etNum, @NonNull EditText etPrice, @NonNull ImageView ivAgreeArrow,
      @NonNull ImageView ivClose, @NonNull LinearLayout llAgree, @NonNull TextView tvAgree,
      @NonNull TextView tvAgreeInfo, @NonNull TextView tvFreezeAmount,
      @NonNull TextView tvNumTitle, @NonNull TextView tvPendingListing,
      @NonNull TextView tvPriceTitle, @NonNull TextView tvPriceUnit, @NonNull TextView tvRuleInfo,
      @NonNull TextView tvShelves, @NonNull TextView tvToPay, @NonNull EditText priceEditText, @NonNull EditText numEditText, @NonNull CheckBox agreeCheckBox) {
    this.rootView = rootView;
    this.checkboxAgree = checkboxAgree;
    this.etNum = etNum;
    this.etPrice = etPrice;
    this.ivAgreeArrow = ivAgreeArrow;
    this.ivClose = ivClose;
    this.llAgree = llAgree;
    this.tvAgree = tvAgree;
    this.tvAgreeInfo = tvAgreeInfo;
    this.tvFreezeAmount = tvFreezeAmount;
    this.tvNumTitle = tvNumTitle;
    this.tvPendingListing = tvPendingListing;
    this.tvPriceTitle = tvPriceTitle;
    this.tvPriceUnit = tvPriceUnit;
    this.tvRuleInfo = tvRuleInfo;
    this.tvShelves = tvShelves;
    this.tvToPay = tvToPay;
    this.priceEditText = priceEditText;
    this.numEditText = numEditText;
    // These assignments reuse parameters already stored, so each alias and its tv field hold one
    // shared object, and no further lookup is done.
    this.shelvesText = tvShelves;
    this.pendingListingText = tvPendingListing;
    this.freezeAmountText = tvFreezeAmount;
    this.agreeText = tvAgree;
    this.agreeCheckBox = agreeCheckBox;
    this.agreeInfoText = tvAgreeInfo;
    this.ruleInfoText = tvRuleInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWangSellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ attributes give no layout params until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWangSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout root, which bind needs, rather than the
    // parent. The parent is used only to build layout params for the root.
    View root = inflater.inflate(R.layout.dialog_wang_sell, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWangSellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each search, so breaking out leaves it naming the view that failed. Lookups
    // run in the order written: if tv_freeze_amount and tv_to_pay are both absent,
    // tv_freeze_amount is reported, since it is searched first.
    missingId: {
      id = R.id.checkbox_agree;
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.et_num;
      EditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.iv_agree_arrow;
      ImageView ivAgreeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeArrow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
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

      id = R.id.tv_freeze_amount;
      TextView tvFreezeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezeAmount == null) {
        break missingId;
      }

      id = R.id.tv_num_title;
      TextView tvNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_pending_listing;
      TextView tvPendingListing = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingListing == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_rule_info;
      TextView tvRuleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleInfo == null) {
        break missingId;
      }

      id = R.id.tv_shelves;
      TextView tvShelves = ViewBindings.findChildViewById(rootView, id);
      if (tvShelves == null) {
        break missingId;
      }

      id = R.id.tv_to_pay;
      TextView tvToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvToPay == null) {
        break missingId;
      }

      // Looked up on their own after all the tv_ views, so even a layout that holds et_price,
      // et_num and checkbox_agree fails here without these ids.
      id = R.id.price_edit_text;
      EditText priceEditText = ViewBindings.findChildViewById(rootView, id);
      if (priceEditText == null) {
        break missingId;
      }

      id = R.id.num_edit_text;
      EditText numEditText = ViewBindings.findChildViewById(rootView, id);
      if (numEditText == null) {
        break missingId;
      }

      id = R.id.agree_check_box;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      // Only reached when all nineteen views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogWangSellBinding((LinearLayout) rootView, checkboxAgree, etNum, etPrice,
          ivAgreeArrow, ivClose, llAgree, tvAgree, tvAgreeInfo, tvFreezeAmount, tvNumTitle,
          tvPendingListing, tvPriceTitle, tvPriceUnit, tvRuleInfo, tvShelves, tvToPay, priceEditText, numEditText, agreeCheckBox);
    }
    // Converts the numeric id of the failed view into its resource name so that the exception
    // message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
