/*
 * Binds the view_after_notice_item_view layout, which is inflated straight into a caller's parent,
 * to typed fields for a goods image, a description container, a button label and title,
 * description and countdown texts. The parent itself becomes the root, so getRoot returns the
 * container the views were added to. bind then looks up six children by ID and fails on the first
 * one missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewAfterNoticeItemViewBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, since bind stores whatever view it was given without
   * a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RemoteDraweeView ivAfterSellNoticeGoods;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final TextView tvAfterSellNoticeBtn;

  @NonNull
  public final NiceEmojiTextView tvAfterSellNoticeDesc;

  @NonNull
  public final NiceEmojiTextView tvAfterSellNoticeTitle;

  @NonNull
  public final NiceEmojiTextView tvCountDownTime;

  private ViewAfterNoticeItemViewBinding(@NonNull View rootView,
      @NonNull RemoteDraweeView ivAfterSellNoticeGoods, @NonNull LinearLayout llDesc,
      @NonNull TextView tvAfterSellNoticeBtn, @NonNull NiceEmojiTextView tvAfterSellNoticeDesc,
      @NonNull NiceEmojiTextView tvAfterSellNoticeTitle,
      @NonNull NiceEmojiTextView tvCountDownTime) {
    this.rootView = rootView;
    this.ivAfterSellNoticeGoods = ivAfterSellNoticeGoods;
    this.llDesc = llDesc;
    this.tvAfterSellNoticeBtn = tvAfterSellNoticeBtn;
    this.tvAfterSellNoticeDesc = tvAfterSellNoticeDesc;
    this.tvAfterSellNoticeTitle = tvAfterSellNoticeTitle;
    this.tvCountDownTime = tvCountDownTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate entry point requires a parent, since the inflated views are added to it
   * rather than returned as a new root.
   */
  @NonNull
  public static ViewAfterNoticeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the NonNull marking, so a null parent fails with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, and bind then runs on
    // parent, so the children are looked up among parent's descendants.
    inflater.inflate(R.layout.view_after_notice_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAfterNoticeItemViewBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its resource ID.
    int id;
    missingId: {
      id = R.id.iv_after_sell_notice_goods;
      RemoteDraweeView ivAfterSellNoticeGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivAfterSellNoticeGoods == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.tv_after_sell_notice_btn;
      TextView tvAfterSellNoticeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSellNoticeBtn == null) {
        break missingId;
      }

      id = R.id.tv_after_sell_notice_desc;
      NiceEmojiTextView tvAfterSellNoticeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSellNoticeDesc == null) {
        break missingId;
      }

      id = R.id.tv_after_sell_notice_title;
      NiceEmojiTextView tvAfterSellNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSellNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_count_down_time;
      NiceEmojiTextView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      // No cast is made here, so any View passed to bind is accepted as the root as long as all
      // six IDs are found under it.
      return new ViewAfterNoticeItemViewBinding(rootView, ivAfterSellNoticeGoods, llDesc,
          tvAfterSellNoticeBtn, tvAfterSellNoticeDesc, tvAfterSellNoticeTitle, tvCountDownTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
