/*
 * Binds the dialog_stock_sell_now_tip layout, whose root is a RelativeLayout, to typed references.
 * These are a close image, a remote-image view, two LinearLayouts, two RelativeLayouts and eight
 * text views. The inflate overloads build the tree and pass it to bind. bind looks up fourteen
 * children in a fixed order and throws on the first one missing, naming its id. Only a tree
 * holding all fourteen reaches the private constructor, so every public field is non-null and
 * points into the tree getRoot returns.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class DialogStockSellNowTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as a RemoteDraweeView, so the view carrying iv_goods in the layout must be of that
   * type.
   */
  @NonNull
  public final RemoteDraweeView ivGoods;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final RelativeLayout rlGoodsInfo;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGuideDesc;

  @NonNull
  public final TextView tvGuideStepDesc;

  @NonNull
  public final TextView tvGuideTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only from bind, after every lookup has returned a view.
   */
  private DialogStockSellNowTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull RemoteDraweeView ivGoods, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llGuide, @NonNull RelativeLayout rlGoodsInfo,
      @NonNull RelativeLayout rlTitleBar, @NonNull TextView tvConfirm,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGuideDesc,
      @NonNull TextView tvGuideStepDesc, @NonNull TextView tvGuideTitle, @NonNull TextView tvPrice,
      @NonNull TextView tvSize, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGoods = ivGoods;
    this.llContent = llContent;
    this.llGuide = llGuide;
    this.rlGoodsInfo = rlGoodsInfo;
    this.rlTitleBar = rlTitleBar;
    this.tvConfirm = tvConfirm;
    this.tvGoodsName = tvGoodsName;
    this.tvGuideDesc = tvGuideDesc;
    this.tvGuideStepDesc = tvGuideStepDesc;
    this.tvGuideTitle = tvGuideTitle;
    this.tvPrice = tvPrice;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStockSellNowTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStockSellNowTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, and the parent only supplies layout parameters.
    // Attaching is done by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_stock_sell_now_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStockSellNowTipBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      // The search covers the descendants of rootView, not rootView itself, and returns null on a
      // miss.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        // A miss leaves the block with id still on the current view. For example, with only
        // tv_title absent, thirteen lookups pass and the error names R.id.tv_title.
        break missingId;
      }

      id = R.id.iv_goods;
      // A view with this id that is not a RemoteDraweeView throws a ClassCastException here rather
      // than the missing-view error.
      RemoteDraweeView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_guide;
      LinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.rl_goods_info;
      RelativeLayout rlGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsInfo == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_guide_desc;
      TextView tvGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideDesc == null) {
        break missingId;
      }

      id = R.id.tv_guide_step_desc;
      TextView tvGuideStepDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideStepDesc == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws after all fourteen lookups
      // have passed.
      return new DialogStockSellNowTipBinding((RelativeLayout) rootView, ivClose, ivGoods, llContent,
          llGuide, rlGoodsInfo, rlTitleBar, tvConfirm, tvGoodsName, tvGuideDesc, tvGuideStepDesc,
          tvGuideTitle, tvPrice, tvSize, tvTitle);
    }
    // The id is reported by its full resource name, for example
    // "com.quaronia.main:id/tv_guide_step_desc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
