/*
 * Binds the dialog_sell_pay_deposit layout, a RelativeLayout root with a title, description,
 * price, list and confirm button, to typed final fields. The inflate methods build the tree and
 * delegate to bind. bind finds eight views by id in a fixed order and either builds the binding
 * with all of them or throws, naming the first view that was not found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class DialogSellPayDepositBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final NiceEmojiTextView priceText;

  @NonNull
  public final TextView priceUnitText;

  @NonNull
  public final TextView titleText;

  /**
   * Private and reached only from bind, so every field is non-null once an instance exists. The
   * argument order in bind must match this parameter list.
   */
  private DialogSellPayDepositBinding(@NonNull RelativeLayout root,
      @NonNull Button confirmButton, @NonNull ImageView closeImage,
      @NonNull LinearLayout container, @NonNull RecyclerView recyclerView,
      @NonNull TextView descText, @NonNull NiceEmojiTextView priceText,
      @NonNull TextView priceUnitText, @NonNull TextView titleText) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.closeImage = closeImage;
    this.container = container;
    this.recyclerView = recyclerView;
    this.descText = descText;
    this.priceText = priceText;
    this.priceUnitText = priceUnitText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so no LayoutParams are derived for the root and the caller has to
   * attach it.
   */
  @NonNull
  public static DialogSellPayDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSellPayDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that attaching happens only through the explicit addView. A
    // true flag with a null parent fails inside addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_sell_pay_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSellPayDepositBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // Lookups run from btn_confirm to tv_title. The first null result breaks out with id still set
    // to that view's id, and later ids are never checked.
    missingId: {
      id = R.id.btn_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      // tv_price must be a NiceEmojiTextView. Another view class under that id causes a
      // ClassCastException at this assignment instead of a break.
      NiceEmojiTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView priceUnitText = ViewBindings.findChildViewById(rootView, id);
      if (priceUnitText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new DialogSellPayDepositBinding((RelativeLayout) rootView, confirmButton, closeImage,
          container, recyclerView, descText, priceText, priceUnitText, titleText);
    }
    // Reached only by a break. The label and this local variable share the name missingId without
    // conflict because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
