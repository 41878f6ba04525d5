/*
 * Holds typed references to the views of the type_select_size_dialog layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, which looks up twelve child views by ID and
 * passes them to the private constructor, so every instance has all its fields non-null. Callers
 * either inflate a fresh tree or bind to one inflated elsewhere, then read the public fields and
 * getRoot.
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

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class TypeSelectSizeDialogBinding implements ViewBinding {
  /**
   * The view that bind received, returned as is by getRoot; it is the whole layout, not one of the
   * child fields below.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llGoodsInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlGoodsInfo;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SquareDraweeView sdvPic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final NiceEmojiTextView tvSku;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View viewTemp;

  /**
   * Private, so instances come only from bind, which has null-checked every child argument before
   * calling here.
   */
  private TypeSelectSizeDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull ImageView ivClose, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llGoodsInfo, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlGoodsInfo, @NonNull RelativeLayout rlTitle,
      @NonNull SquareDraweeView sdvPic, @NonNull TextView tvName, @NonNull NiceEmojiTextView tvSku,
      @NonNull TextView tvTitle, @NonNull View viewTemp) {
    this.rootView = rootView;
    this.button = button;
    this.ivClose = ivClose;
    this.llContainer = llContainer;
    this.llGoodsInfo = llGoodsInfo;
    this.recyclerView = recyclerView;
    this.rlGoodsInfo = rlGoodsInfo;
    this.rlTitle = rlTitle;
    this.sdvPic = sdvPic;
    this.tvName = tvName;
    this.tvSku = tvSku;
    this.tvTitle = tvTitle;
    this.viewTemp = viewTemp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeSelectSizeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are generated for the root and the view stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeSelectSizeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters; attaching
    // happens separately below, and bind receives the new root rather than the parent.
    View root = inflater.inflate(R.layout.type_select_size_dialog, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeSelectSizeDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its resource ID.
    int id;
    // Each step writes id before its lookup, so after a break id holds the first missing view in
    // this order; for example, if button and iv_close are found but ll_container is not, the
    // exception names ll_container and the later views are never checked.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_goods_info;
      LinearLayout llGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsInfo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_goods_info;
      RelativeLayout rlGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsInfo == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View viewTemp = ViewBindings.findChildViewById(rootView, id);
      if (viewTemp == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; binding a view of another type
      // throws ClassCastException here, after all twelve lookups have succeeded.
      return new TypeSelectSizeDialogBinding((RelativeLayout) rootView, button, ivClose, llContainer,
          llGoodsInfo, recyclerView, rlGoodsInfo, rlTitle, sdvPic, tvName, tvSku, tvTitle,
          viewTemp);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/ll_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
