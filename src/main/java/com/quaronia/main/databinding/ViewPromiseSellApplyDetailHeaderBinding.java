/*
 * Binds the views of the view_promise_sell_apply_detail_header layout to typed fields. These cover
 * a product block with image, name, size, sku and count, a deposit block with title, subtitle,
 * value and description, and a divider. inflate builds the layout detached and passes its root to
 * bind. bind resolves all thirteen children in a fixed order and stops at the first absent one. It
 * then throws an exception naming that id, so a binding is returned only when every view exists.
 * The root must be a LinearLayout, because bind casts it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ViewPromiseSellApplyDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Backed by bottom_divider_line and typed as a plain View, so only View methods apply.
   */
  @NonNull
  public final View bottomDividerLine;

  /**
   * Backed by iv_goods; the same id is used in other layouts, but lookup is scoped to this root.
   */
  @NonNull
  public final SquareDraweeView goodsImage;

  /**
   * Backed by ll_title, a LinearLayout nested inside the LinearLayout root.
   */
  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Backed by rl_deposit_info, the container of the tvDeposit text views.
   */
  @NonNull
  public final RelativeLayout depositInfoLayout;

  /**
   * Backed by rl_product.
   */
  @NonNull
  public final RelativeLayout productLayout;

  @NonNull
  public final TextView tvDepositDesc;

  @NonNull
  public final TextView tvDepositSubTitle;

  @NonNull
  public final TextView tvDepositTitle;

  @NonNull
  public final TextView tvDepositValue;

  /**
   * Backed by tv_num here; another layout backs a field of the same name with a different id, so
   * the two are not interchangeable.
   */
  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSku;

  /**
   * Private, so instances exist only after bind has confirmed all thirteen views are present.
   */
  private ViewPromiseSellApplyDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDividerLine, @NonNull SquareDraweeView goodsImage,
      @NonNull LinearLayout titleLayout, @NonNull RelativeLayout depositInfoLayout,
      @NonNull RelativeLayout productLayout, @NonNull TextView tvDepositDesc,
      @NonNull TextView tvDepositSubTitle, @NonNull TextView tvDepositTitle,
      @NonNull TextView tvDepositValue, @NonNull TextView tvNum, @NonNull TextView tvProductName,
      @NonNull TextView tvSize, @NonNull TextView tvSku) {
    this.rootView = rootView;
    this.bottomDividerLine = bottomDividerLine;
    this.goodsImage = goodsImage;
    this.titleLayout = titleLayout;
    this.depositInfoLayout = depositInfoLayout;
    this.productLayout = productLayout;
    this.tvDepositDesc = tvDepositDesc;
    this.tvDepositSubTitle = tvDepositSubTitle;
    this.tvDepositTitle = tvDepositTitle;
    this.tvDepositValue = tvDepositValue;
    this.tvNum = tvNum;
    this.tvProductName = tvProductName;
    this.tvSize = tvSize;
    this.tvSku = tvSku;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromiseSellApplyDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout params on the XML root are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromiseSellApplyDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so bind always receives the layout root.
    // attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.view_promise_sell_apply_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromiseSellApplyDetailHeaderBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Lookups run top to bottom, and the first null one breaks out with id left on it. For
    // example, with rl_product missing, four lookups succeed, the fifth fails, and the message
    // names rl_product even if later ids are missing too.
    missingId: {
      id = R.id.bottom_divider_line;
      View bottomDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerLine == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      SquareDraweeView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rl_deposit_info;
      RelativeLayout depositInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (depositInfoLayout == null) {
        break missingId;
      }

      id = R.id.rl_product;
      RelativeLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.tv_deposit_desc;
      TextView tvDepositDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositDesc == null) {
        break missingId;
      }

      id = R.id.tv_deposit_sub_title;
      TextView tvDepositSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_deposit_title;
      TextView tvDepositTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositTitle == null) {
        break missingId;
      }

      id = R.id.tv_deposit_value;
      TextView tvDepositValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositValue == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ViewPromiseSellApplyDetailHeaderBinding((LinearLayout) rootView, bottomDividerLine,
          goodsImage, titleLayout, depositInfoLayout, productLayout, tvDepositDesc,
          tvDepositSubTitle, tvDepositTitle, tvDepositValue, tvNum, tvProductName, tvSize, tvSku);
    }
    // Reached only via a break; turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
