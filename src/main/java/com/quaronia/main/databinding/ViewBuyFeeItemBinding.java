/*
 * Binds one buy fee item: title and title-tip texts, a number text, and a right-hand layout with
 * an arrow image, all inflated directly into a caller-supplied parent. inflate attaches the layout
 * to the parent and binds the parent as the root. bind finds all five children before constructing
 * the binding and throws on the first one missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.buysize.views.DescTextView;

public final class ViewBuyFeeItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final NiceEmojiTextView numText;

  @NonNull
  public final NiceEmojiTextView titleText;

  @NonNull
  public final DescTextView titleTipText;

  private ViewBuyFeeItemBinding(@NonNull View rootView, @NonNull ImageView arrowImage,
      @NonNull LinearLayout rightLayout, @NonNull NiceEmojiTextView numText,
      @NonNull NiceEmojiTextView titleText, @NonNull DescTextView titleTipText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.rightLayout = rightLayout;
    this.numText = numText;
    this.titleText = titleText;
    this.titleTipText = titleTipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBuyFeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, since the annotation is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_buy_fee_item, parent);
    // The parent becomes the binding's root. If the same parent gets this layout twice, lookups
    // return whichever duplicate the search reaches first.
    return bind(parent);
  }

  @NonNull
  public static ViewBuyFeeItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run img_arrow, ll_right, tv_num, tv_title, tv_title_tip. For example, if both tv_num
    // and tv_title are absent, the message names only tv_num.
    missingId: {
      id = R.id.img_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.tv_num;
      NiceEmojiTextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NiceEmojiTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_title_tip;
      DescTextView titleTipText = ViewBindings.findChildViewById(rootView, id);
      if (titleTipText == null) {
        break missingId;
      }

      // No cast is applied to the root, so any container holding these ids can be bound.
      return new ViewBuyFeeItemBinding(rootView, arrowImage, rightLayout, numText, titleText,
          titleTipText);
    }
    // Reached only by a break, with id holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
