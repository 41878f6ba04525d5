/*
 * Holds typed references to the views of the dialog_sell_goat_adjust_price layout, whose root is a
 * RelativeLayout containing price entry, deposit, income and fee views. An instance comes from
 * inflate, which builds the view tree and passes it to bind, or from bind on a tree that is
 * already inflated. bind looks up seventeen child views by id and hands them to the private
 * constructor, so a returned binding always has every field set. Every field is final, so one
 * binding describes exactly one view tree, and a new inflation needs a new binding. If any
 * required view is absent, bind throws rather than returning a partial binding.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.sell.views.SellFeeView;

public final class DialogSellGoatAdjustPriceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText priceEdit;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView descList;

  /**
   * Typed as the custom NiceEmojiTextView. If the layout puts a different view class under
   * tv_amount, the generic lookup in bind fails with a ClassCastException instead of returning
   * null.
   */
  @NonNull
  public final NiceEmojiTextView amountText;

  @NonNull
  public final TextView amountDescText;

  @NonNull
  public final TextView depositInfoText;

  @NonNull
  public final TextView depositNumText;

  @NonNull
  public final TextView depositUnitText;

  @NonNull
  public final NiceEmojiTextView incomeNumText;

  @NonNull
  public final TextView priceUnitText;

  @NonNull
  public final TextView saleTipText;

  @NonNull
  public final View bgSplitView;

  /**
   * Typed as SellFeeView, so the view_fee entry in the layout must be that class or a subclass.
   */
  @NonNull
  public final SellFeeView feeView;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
   * ever null. The parameter order must match the argument order in bind exactly, because many
   * parameters share the type TextView and a swap would still compile.
   */
  private DialogSellGoatAdjustPriceBinding(@NonNull RelativeLayout root,
      @NonNull Button cancelButton, @NonNull Button submitButton, @NonNull EditText priceEdit,
      @NonNull ImageView closeImage, @NonNull LinearLayout bottomContainer,
      @NonNull LinearLayout container, @NonNull RecyclerView descList,
      @NonNull NiceEmojiTextView amountText, @NonNull TextView amountDescText,
      @NonNull TextView depositInfoText, @NonNull TextView depositNumText,
      @NonNull TextView depositUnitText, @NonNull NiceEmojiTextView incomeNumText,
      @NonNull TextView priceUnitText, @NonNull TextView saleTipText, @NonNull View bgSplitView,
      @NonNull SellFeeView feeView) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.priceEdit = priceEdit;
    this.closeImage = closeImage;
    this.bottomContainer = bottomContainer;
    this.container = container;
    this.descList = descList;
    this.amountText = amountText;
    this.amountDescText = amountDescText;
    this.depositInfoText = depositInfoText;
    this.depositNumText = depositNumText;
    this.depositUnitText = depositUnitText;
    this.incomeNumText = incomeNumText;
    this.priceUnitText = priceUnitText;
    this.saleTipText = saleTipText;
    this.bgSplitView = bgSplitView;
    this.feeView = feeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes therefore have no container to build
   * LayoutParams for, and the caller must attach the root itself.
   */
  @NonNull
  public static DialogSellGoatAdjustPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSellGoatAdjustPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build LayoutParams suited to
    // parent while deferring attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_sell_goat_adjust_price, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. The view is attached before bind runs, so it stays in parent even if
    // bind then throws for a missing view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSellGoatAdjustPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below. For example, if tv_deposit_num is absent, the ten earlier lookups succeed, id
    // is left holding R.id.tv_deposit_num, and nothing is constructed.
    missingId: {
      id = R.id.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText priceEdit = ViewBindings.findChildViewById(rootView, id);
      if (priceEdit == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rv_desc;
      RecyclerView descList = ViewBindings.findChildViewById(rootView, id);
      if (descList == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      NiceEmojiTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_amount_desc;
      TextView amountDescText = ViewBindings.findChildViewById(rootView, id);
      if (amountDescText == null) {
        break missingId;
      }

      id = R.id.tv_deposit_info;
      TextView depositInfoText = ViewBindings.findChildViewById(rootView, id);
      if (depositInfoText == null) {
        break missingId;
      }

      id = R.id.tv_deposit_num;
      TextView depositNumText = ViewBindings.findChildViewById(rootView, id);
      if (depositNumText == null) {
        break missingId;
      }

      id = R.id.tv_deposit_unit;
      TextView depositUnitText = ViewBindings.findChildViewById(rootView, id);
      if (depositUnitText == null) {
        break missingId;
      }

      id = R.id.tv_income_num;
      NiceEmojiTextView incomeNumText = ViewBindings.findChildViewById(rootView, id);
      if (incomeNumText == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView priceUnitText = ViewBindings.findChildViewById(rootView, id);
      if (priceUnitText == null) {
        break missingId;
      }

      id = R.id.tv_sale_tip;
      TextView saleTipText = ViewBindings.findChildViewById(rootView, id);
      if (saleTipText == null) {
        break missingId;
      }

      id = R.id.view_bg_split;
      View bgSplitView = ViewBindings.findChildViewById(rootView, id);
      if (bgSplitView == null) {
        break missingId;
      }

      id = R.id.view_fee;
      SellFeeView feeView = ViewBindings.findChildViewById(rootView, id);
      if (feeView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout. Otherwise a
      // ClassCastException is raised here, after all lookups have succeeded.
      return new DialogSellGoatAdjustPriceBinding((RelativeLayout) rootView, cancelButton,
          submitButton, priceEdit, closeImage, bottomContainer, container, descList, amountText,
          amountDescText, depositInfoText, depositNumText, depositUnitText, incomeNumText,
          priceUnitText, saleTipText, bgSplitView, feeView);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // id/et_price, naming the first view that was missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
