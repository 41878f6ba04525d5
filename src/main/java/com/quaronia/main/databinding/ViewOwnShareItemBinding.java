/*
 * Binds the views of a share item layout that is inflated straight into a caller's parent, so the
 * binding's root is that parent itself and not a view of the layout. inflate requires a parent,
 * inflates the layout into it, and then runs bind on the parent. bind finds seven required
 * children by id and throws a NullPointerException naming the first one missing.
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
import com.quaronia.ui.DrawableCenterTextView;

public final class ViewOwnShareItemBinding implements ViewBinding {
  /**
   * A plain View because it is whatever was passed to bind, which from inflate is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final NiceEmojiTextView tvBrand;

  @NonNull
  public final NiceEmojiTextView tvName;

  @NonNull
  public final NiceEmojiTextView tvPrice;

  @NonNull
  public final DrawableCenterTextView tvPriceDiff;

  @NonNull
  public final NiceEmojiTextView tvSize;

  private ViewOwnShareItemBinding(@NonNull View rootView, @NonNull ImageView ivPic,
      @NonNull LinearLayout llPrice, @NonNull NiceEmojiTextView tvBrand,
      @NonNull NiceEmojiTextView tvName, @NonNull NiceEmojiTextView tvPrice,
      @NonNull DrawableCenterTextView tvPriceDiff, @NonNull NiceEmojiTextView tvSize) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.llPrice = llPrice;
    this.tvBrand = tvBrand;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceDiff = tvPriceDiff;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOwnShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check turns a null parent into an immediate
    // NullPointerException named parent before any inflating happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent, so there is no detached form of this layout.
    inflater.inflate(R.layout.view_own_share_item, parent);
    // bind searches the whole parent, not only what was just inflated, so views with these ids
    // already inside parent are also candidates.
    return bind(parent);
  }

  @NonNull
  public static ViewOwnShareItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      NiceEmojiTextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NiceEmojiTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      NiceEmojiTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_diff;
      DrawableCenterTextView tvPriceDiff = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDiff == null) {
        break missingId;
      }

      id = R.id.tv_size;
      NiceEmojiTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // No cast is needed: the root is kept as the View that bind received.
      return new ViewOwnShareItemBinding(rootView, ivPic, llPrice, tvBrand, tvName, tvPrice,
          tvPriceDiff, tvSize);
    }
    // Only a failed lookup leads here, leaving id at the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
