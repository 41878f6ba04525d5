/*
 * Binds a RelativeLayout-rooted layout to five required children: a plain View, a LinearLayout, a
 * SquareDraweeView, a TextView and a NiceEmojiTextView. Either inflate the layout through an
 * inflate method or pass an existing root to bind. Both routes go through bind, which refuses to
 * build an instance unless every child is present.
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
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewTransferGoodsSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llGoodsInfo;

  @NonNull
  public final SquareDraweeView sdvPic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final NiceEmojiTextView tvSku;

  private ViewTransferGoodsSearchBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull LinearLayout llGoodsInfo, @NonNull SquareDraweeView sdvPic, @NonNull TextView tvName,
      @NonNull NiceEmojiTextView tvSku) {
    this.rootView = rootView;
    this.divider = divider;
    this.llGoodsInfo = llGoodsInfo;
    this.sdvPic = sdvPic;
    this.tvName = tvName;
    this.tvSku = tvSku;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransferGoodsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attaching, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransferGoodsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent is only used for layout params
    // here, and adding the view afterwards means bind receives the inflated root itself. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_transfer_goods_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransferGoodsSearchBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    // Children are checked in the order divider, ll_goods_info, sdv_pic, tv_name, tv_sku. When
    // more than one is absent, only the first of these is named in the error.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_goods_info;
      LinearLayout llGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsInfo == null) {
        break missingId;
      }

      id = R.id.sdv_pic;
      SquareDraweeView sdvPic = ViewBindings.findChildViewById(rootView, id);
      if (sdvPic == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      NiceEmojiTextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      // All five children are non-null here. The only remaining failure is a ClassCastException if
      // the root is not a RelativeLayout.
      return new ViewTransferGoodsSearchBinding((RelativeLayout) rootView, divider, llGoodsInfo,
          sdvPic, tvName, tvSku);
    }
    // id still holds the ID of the lookup that broke out, and its resource name is put into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
