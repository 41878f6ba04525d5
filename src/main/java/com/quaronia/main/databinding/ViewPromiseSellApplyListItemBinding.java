/*
 * Inflates view_promise_sell_apply_list_item and keeps typed references to its six required child
 * views so callers skip repeated id lookups. Both inflate overloads end in bind, which checks each
 * id in a fixed order and either builds the binding through the private constructor or throws
 * naming the first id it could not find. The root must be a RelativeLayout because bind casts it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewPromiseSellApplyListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final SquareDraweeView goodsImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final NiceEmojiTextView nameText;

  @NonNull
  public final NiceEmojiTextView skuText;

  private ViewPromiseSellApplyListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerLine, @NonNull SquareDraweeView goodsImage,
      @NonNull LinearLayout infoLayout, @NonNull LinearLayout labelLayout,
      @NonNull NiceEmojiTextView nameText, @NonNull NiceEmojiTextView skuText) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.goodsImage = goodsImage;
    this.infoLayout = infoLayout;
    this.labelLayout = labelLayout;
    this.nameText = nameText;
    this.skuText = skuText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromiseSellApplyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not turned into LayoutParams, and the
    // returned view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromiseSellApplyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets its LayoutParams type be used for the
    // root; attaching happens below instead, so bind always gets the inflated root, not the
    // parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_promise_sell_apply_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromiseSellApplyListItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor and reaching the throw
    // with id still naming the missing view; if tv_name and tv_sku are both absent, tv_name is
    // reported because it is checked first.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      SquareDraweeView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NiceEmojiTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      NiceEmojiTextView skuText = ViewBindings.findChildViewById(rootView, id);
      if (skuText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new ViewPromiseSellApplyListItemBinding((RelativeLayout) rootView, dividerLine,
          goodsImage, infoLayout, labelLayout, nameText, skuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
