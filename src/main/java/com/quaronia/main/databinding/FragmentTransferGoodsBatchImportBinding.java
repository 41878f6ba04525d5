/*
 * Keeps typed references to the eleven required child views of the
 * fragment_transfer_goods_batch_import layout, among them a NiceEmojiEditText, a RecyclerView, a
 * NestedScrollView and a SizeListBottomTipsView. inflate builds the tree and hands its root to
 * bind. bind looks each child up by ID in alphabetical order of ID name and returns a new instance
 * only when every lookup succeeds. Any absent child makes bind throw with that child's resource
 * name. getRoot exposes the root as a LinearLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.shop.transfergoodstool.views.SizeListBottomTipsView;

public final class FragmentTransferGoodsBatchImportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared first, but bound from view_bottom_tips, which is the last ID checked in bind.
   */
  @NonNull
  public final SizeListBottomTipsView bottomTips;

  @NonNull
  public final NiceEmojiEditText etSku;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Named llIdentify yet typed RelativeLayout, so the view with ID ll_identify must be a
   * RelativeLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llIdentify;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvIdentifyBtn;

  @NonNull
  public final TextView tvIdentifyNumTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private FragmentTransferGoodsBatchImportBinding(@NonNull LinearLayout rootView,
      @NonNull SizeListBottomTipsView bottomTips, @NonNull NiceEmojiEditText etSku,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout llIdentify,
      @NonNull NestedScrollView nestScroll, @NonNull RelativeLayout rlEdit,
      @NonNull RecyclerView rvGoods, @NonNull TextView tvIdentifyBtn,
      @NonNull TextView tvIdentifyNumTips, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomTips = bottomTips;
    this.etSku = etSku;
    this.llContainer = llContainer;
    this.llIdentify = llIdentify;
    this.nestScroll = nestScroll;
    this.rlEdit = rlEdit;
    this.rvGoods = rvGoods;
    this.tvIdentifyBtn = tvIdentifyBtn;
    this.tvIdentifyNumTips = tvIdentifyNumTips;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferGoodsBatchImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferGoodsBatchImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it shape the root's layout params without
    // adding the root; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.fragment_transfer_goods_batch_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferGoodsBatchImportBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // With eleven lookups, the check order decides which ID is reported when several are absent:
    // et_sku is checked first and view_bottom_tips last.
    missingId: {
      id = R.id.et_sku;
      NiceEmojiEditText etSku = ViewBindings.findChildViewById(rootView, id);
      if (etSku == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_identify;
      RelativeLayout llIdentify = ViewBindings.findChildViewById(rootView, id);
      if (llIdentify == null) {
        break missingId;
      }

      id = R.id.nest_scroll;
      NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tv_identify_btn;
      TextView tvIdentifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyBtn == null) {
        break missingId;
      }

      id = R.id.tv_identify_num_tips;
      TextView tvIdentifyNumTips = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyNumTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If this is the only absent child, id ends as view_bottom_tips after ten successful
      // lookups, and the exception names it.
      id = R.id.view_bottom_tips;
      SizeListBottomTipsView bottomTips = ViewBindings.findChildViewById(rootView, id);
      if (bottomTips == null) {
        break missingId;
      }

      // The constructor's argument order differs from the lookup order, with bottomTips right
      // after the root; the cast requires a LinearLayout root.
      return new FragmentTransferGoodsBatchImportBinding((LinearLayout) rootView, bottomTips, etSku,
          llContainer, llIdentify, nestScroll, rlEdit, rvGoods, tvIdentifyBtn, tvIdentifyNumTips,
          tvTips, tvTitle);
    }
    // getResourceName converts the int held in id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
