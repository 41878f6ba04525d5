/*
 * Binds the dialog_wang_buy layout to typed fields for its nineteen named child views and its
 * LinearLayout root. The inflate overloads inflate the layout and then run bind. bind finds each
 * view by id in a fixed order and throws on the first one absent, then builds the binding through
 * the private constructor. Besides one field per view, the binding keeps four extra fields that
 * point at the same objects as tvTotalPrice, tvAgree, tvAgreeInfo and tvRuleInfo. Callers may
 * therefore use either name for those views.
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

public final class DialogWangBuyBinding implements ViewBinding {
  /**
   * Private; exposed only by getRoot as the LinearLayout that bind received.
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
  public final TextView tvNumTitle;

  @NonNull
  public final TextView tvPriceRmb;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvRuleInfo;

  @NonNull
  public final TextView tvToPay;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalTxt;

  /**
   * Found under price_edit_text, an id separate from et_price, so this is a different view from
   * etPrice, and the layout must contain both.
   */
  @NonNull
  public final EditText priceEditText;

  /**
   * Found under num_edit_text rather than et_num, so it is a distinct view from etNum, and bind
   * fails if either is absent.
   */
  @NonNull
  public final EditText numEditText;

  /** The view of tvTotalPrice, under the name its users give. */
  @NonNull
  public final TextView totalPriceText;

  /** The view of tvAgree, under the name its users give. */
  @NonNull
  public final TextView agreeText;

  /**
   * Found under agree_check_box, not checkbox_agree. It is therefore a separate view from
   * checkboxAgree, not an alias of it, and both must exist.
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
   * Takes twenty arguments: the root plus nineteen found views. The four alias fields get no
   * parameters of their own but are filled from existing ones.
   */
  private DialogWangBuyBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkboxAgree,
      @NonNull EditText etNum, @NonNull EditText etPrice, @NonNull ImageView ivAgreeArrow,
      @NonNull ImageView ivClose, @NonNull LinearLayout llAgree, @NonNull TextView tvAgree,
      @NonNull TextView tvAgreeInfo, @NonNull TextView tvNumTitle, @NonNull TextView tvPriceRmb,
      @NonNull TextView tvPriceTitle, @NonNull TextView tvPriceUnit, @NonNull TextView tvRuleInfo,
      @NonNull TextView tvToPay, @NonNull TextView tvTotalPrice, @NonNull TextView tvTotalTxt, @NonNull EditText priceEditText, @NonNull EditText numEditText, @NonNull CheckBox agreeCheckBox) {
    this.rootView = rootView;
    this.checkboxAgree = checkboxAgree;
    this.etNum = etNum;
    this.etPrice = etPrice;
    this.ivAgreeArrow = ivAgreeArrow;
    this.ivClose = ivClose;
    this.llAgree = llAgree;
    this.tvAgree = tvAgree;
    this.tvAgreeInfo = tvAgreeInfo;
    this.tvNumTitle = tvNumTitle;
    this.tvPriceRmb = tvPriceRmb;
    this.tvPriceTitle = tvPriceTitle;
    this.tvPriceUnit = tvPriceUnit;
    this.tvRuleInfo = tvRuleInfo;
    this.tvToPay = tvToPay;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalTxt = tvTotalTxt;
    this.priceEditText = priceEditText;
    this.numEditText = numEditText;
    // These assignments reuse parameters already stored above, so each alias refers to the same
    // object as its tv field and needs no extra lookup. A change made through either name shows on
    // the one view.
    this.totalPriceText = tvTotalPrice;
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
  public static DialogWangBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are built from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWangBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout root and not the parent. A given parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_wang_buy, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWangBuyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step records its id before searching, so a null result breaks out with id naming that
    // view. With nineteen lookups in fixed order, the earliest absent one is reported: if et_price
    // and agree_check_box are both absent, the message names et_price.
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

      id = R.id.tv_num_title;
      TextView tvNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_rmb;
      TextView tvPriceRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRmb == null) {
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

      id = R.id.tv_to_pay;
      TextView tvToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvToPay == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_txt;
      TextView tvTotalTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTxt == null) {
        break missingId;
      }

      // These three ids are searched on their own, apart from et_price, et_num and checkbox_agree.
      // A layout that has only the earlier ids still fails here.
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

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DialogWangBuyBinding((LinearLayout) rootView, checkboxAgree, etNum, etPrice,
          ivAgreeArrow, ivClose, llAgree, tvAgree, tvAgreeInfo, tvNumTitle, tvPriceRmb, tvPriceTitle,
          tvPriceUnit, tvRuleInfo, tvToPay, tvTotalPrice, tvTotalTxt, priceEditText, numEditText, agreeCheckBox);
    }
    // Turns the failing id into its package:id/entry name so the exception states which view could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
