/*
 * Gives the size list dialog typed access to its fifteen required child views, including a
 * RecyclerView for sizes and a custom SizeListBottomTipsView. The views come from either inflate
 * method, both of which inflate the dialog layout and pass the result to bind, or from a direct
 * bind on an existing tree. bind records each id before its lookup, checks the ids in a fixed
 * order and throws an exception naming the first missing one. Only when every view is found does
 * it build the object, whose fields are all final.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.transfergoodstool.views.SizeListBottomTipsView;

public final class FragmentTransferGoodsSizeListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivChangeIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RemoteDraweeView ivGoods;

  @NonNull
  public final LinearLayout llChangeType;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llInfoRight;

  @NonNull
  public final RelativeLayout rlGoodsInfo;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final RecyclerView rvSize;

  @NonNull
  public final TextView tvChangeTypeTitle;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SizeListBottomTipsView viewBottomTips;

  @NonNull
  public final View viewTemp;

  /**
   * Private, so every instance comes from bind after all fifteen lookups have succeeded. The
   * constructor only stores the references.
   */
  private FragmentTransferGoodsSizeListDialogBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivChangeIcon, @NonNull ImageView ivClose,
      @NonNull RemoteDraweeView ivGoods, @NonNull LinearLayout llChangeType,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llInfoRight,
      @NonNull RelativeLayout rlGoodsInfo, @NonNull RelativeLayout rlTitleBar,
      @NonNull RecyclerView rvSize, @NonNull TextView tvChangeTypeTitle,
      @NonNull TextView tvGoodsName, @NonNull TextView tvSku, @NonNull TextView tvTitle,
      @NonNull SizeListBottomTipsView viewBottomTips, @NonNull View viewTemp) {
    this.root = root;
    this.ivChangeIcon = ivChangeIcon;
    this.ivClose = ivClose;
    this.ivGoods = ivGoods;
    this.llChangeType = llChangeType;
    this.llContent = llContent;
    this.llInfoRight = llInfoRight;
    this.rlGoodsInfo = rlGoodsInfo;
    this.rlTitleBar = rlTitleBar;
    this.rvSize = rvSize;
    this.tvChangeTypeTitle = tvChangeTypeTitle;
    this.tvGoodsName = tvGoodsName;
    this.tvSku = tvSku;
    this.tvTitle = tvTitle;
    this.viewBottomTips = viewBottomTips;
    this.viewTemp = viewTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTransferGoodsSizeListDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes have no parent to build layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferGoodsSizeListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is done separately below.
    View root = inflater.inflate(R.layout.fragment_transfer_goods_size_list_dialog, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferGoodsSizeListDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup, so breaking out of this labeled block on a null result
    // leaves id pointing at the missing view. For example, if ll_change_type is absent, id holds
    // R.id.ll_change_type, the three views found before it are discarded, and no later lookup
    // runs.
    missingId: {
      id = R.id.iv_change_icon;
      ImageView ivChangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      RemoteDraweeView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.ll_change_type;
      LinearLayout llChangeType = ViewBindings.findChildViewById(rootView, id);
      if (llChangeType == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_info_right;
      LinearLayout llInfoRight = ViewBindings.findChildViewById(rootView, id);
      if (llInfoRight == null) {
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

      id = R.id.rv_size;
      RecyclerView rvSize = ViewBindings.findChildViewById(rootView, id);
      if (rvSize == null) {
        break missingId;
      }

      id = R.id.tv_change_type_title;
      TextView tvChangeTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_tips;
      // The generic lookup result is assigned to the custom view type. A view of another class
      // under this id would throw ClassCastException at this assignment instead of reaching the
      // missing-id path.
      SizeListBottomTipsView viewBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomTips == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View viewTemp = ViewBindings.findChildViewById(rootView, id);
      if (viewTemp == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires the layout's top-level
      // view to be a LinearLayout.
      return new FragmentTransferGoodsSizeListDialogBinding((LinearLayout) rootView, ivChangeIcon,
          ivClose, ivGoods, llChangeType, llContent, llInfoRight, rlGoodsInfo, rlTitleBar, rvSize,
          tvChangeTypeTitle, tvGoodsName, tvSku, tvTitle, viewBottomTips, viewTemp);
    }
    // Reached only after a break. getResourceName turns the failed numeric id into its
    // package:type/entry name, so the message shows which layout id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown rather than returned as null, so no caller ever holds a binding with a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
