/*
 * Gives typed access to the views of the batch-buy order detail layout without repeated
 * findViewById calls. Both inflate methods inflate the layout and pass its root to bind. bind
 * looks up twenty-three required descendants in a fixed order and stops at the first one that is
 * absent. The private constructor runs only after every lookup has succeeded, so each field of an
 * instance is non-null. getRoot returns the LinearLayout at the top of that tree.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.batchbuy.views.BatchBuyAuctionInfoView;
import com.quaronia.main.shop.batchbuy.views.BatchBuyDealRecordView;
import com.quaronia.main.shop.batchbuy.views.BatchBuyGoodsInfoView;
import com.quaronia.main.shop.batchbuy.views.BatchBuyOrderDetailVerticalRollView;
import com.quaronia.main.shop.batchbuy.views.BatchBuySizeDetailView;
import com.quaronia.main.views.countdownview.CountdownView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds R.layout.fragment_batch_buy_order_detail for BatchBuyOrderDetailFragment.
 */
public final class FragmentBatchBuyOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to LinearLayout before storing
   * it, so the narrowed type holds.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and refers to a descendant of rootView. It is found by the
   * snake-case id that bind uses for it; for example, bottomCountdownCv comes from
   * R.id.bottom_countdown_cv.
   */
  @NonNull
  public final CountdownView bottomCountdownCv;

  @NonNull
  public final TextView bottomCountdownTv;

  @NonNull
  public final LinearLayout bottomInfo;

  @NonNull
  public final BatchBuyDealRecordView dealRecordView;

  @NonNull
  public final BatchBuyGoodsInfoView headerInfo;

  @NonNull
  public final TextView onlineInfoTv;

  @NonNull
  public final LinearLayout processContainer;

  @NonNull
  public final RemoteDraweeView processIv;

  @NonNull
  public final TextView processTitleTv;

  @NonNull
  public final RelativeLayout progressCl;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final TextView progressValueTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout ruleTipContainer;

  @NonNull
  public final TextView ruleTipTitle;

  @NonNull
  public final TextView ruleTipTv;

  @NonNull
  public final BatchBuyAuctionInfoView saleInfo;

  @NonNull
  public final BatchBuyOrderDetailVerticalRollView scrollNoticeView;

  @NonNull
  public final LinearLayout shutDownCountdown;

  @NonNull
  public final BatchBuySizeDetailView sizeTable;

  @NonNull
  public final LinearLayout submitBtn;

  @NonNull
  public final TextView submitBtnTv;

  /**
   * Found under R.id.submit_countdown_cv. It is a different view from bottomCountdownCv, although
   * both are CountdownView instances.
   */
  @NonNull
  public final CountdownView submitCountdownCv;

  /**
   * Only bind calls this constructor, and only after it has null-checked each argument. Arguments
   * are matched by position, so swapping two of the many same-typed TextView parameters would
   * still compile but would wire fields to the wrong views.
   */
  private FragmentBatchBuyOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull CountdownView bottomCountdownCv, @NonNull TextView bottomCountdownTv, @NonNull LinearLayout bottomInfo, @NonNull BatchBuyDealRecordView dealRecordView, @NonNull BatchBuyGoodsInfoView headerInfo, @NonNull TextView onlineInfoTv, @NonNull LinearLayout processContainer, @NonNull RemoteDraweeView processIv, @NonNull TextView processTitleTv, @NonNull RelativeLayout progressCl, @NonNull TextView progressTv, @NonNull TextView progressValueTv, @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout ruleTipContainer, @NonNull TextView ruleTipTitle, @NonNull TextView ruleTipTv, @NonNull BatchBuyAuctionInfoView saleInfo, @NonNull BatchBuyOrderDetailVerticalRollView scrollNoticeView, @NonNull LinearLayout shutDownCountdown, @NonNull BatchBuySizeDetailView sizeTable, @NonNull LinearLayout submitBtn, @NonNull TextView submitBtnTv, @NonNull CountdownView submitCountdownCv) {
    this.rootView = rootView;
    this.bottomCountdownCv = bottomCountdownCv;
    this.bottomCountdownTv = bottomCountdownTv;
    this.bottomInfo = bottomInfo;
    this.dealRecordView = dealRecordView;
    this.headerInfo = headerInfo;
    this.onlineInfoTv = onlineInfoTv;
    this.processContainer = processContainer;
    this.processIv = processIv;
    this.processTitleTv = processTitleTv;
    this.progressCl = progressCl;
    this.progressTv = progressTv;
    this.progressValueTv = progressValueTv;
    this.refreshLayout = refreshLayout;
    this.ruleTipContainer = ruleTipContainer;
    this.ruleTipTitle = ruleTipTitle;
    this.ruleTipTv = ruleTipTv;
    this.saleInfo = saleInfo;
    this.scrollNoticeView = scrollNoticeView;
    this.shutDownCountdown = shutDownCountdown;
    this.sizeTable = sizeTable;
    this.submitBtn = submitBtn;
    this.submitBtnTv = submitBtnTv;
    this.submitCountdownCv = submitCountdownCv;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to LinearLayout. Each call returns
   * the same instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from. The layout_ attributes on
   * the layout's root element are therefore not applied until some caller adds the view to a
   * parent.
   */
  @NonNull
  public static FragmentBatchBuyOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchBuyOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the call returns the inflated root itself rather than
    // the parent. A non-null parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_batch_buy_order_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The root is appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static FragmentBatchBuyOrderDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it still holds the id of the failed lookup after
    // a break.
    int id;
    // Every successful path returns from inside this block. The code after the block therefore
    // runs only when some lookup came back null.
    missingId: {
      // Lookups run in this order and stop at the first miss. If both bottom_info and size_table
      // are absent, the exception names only bottom_info.
      id = R.id.bottom_countdown_cv;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself. The generic result is cast on assignment, so a view of another type under this id
      // throws ClassCastException here instead of breaking out.
      CountdownView bottomCountdownCv = ViewBindings.findChildViewById(rootView, id);
      if (bottomCountdownCv == null) {
        break missingId;
      }

      id = R.id.bottom_countdown_tv;
      TextView bottomCountdownTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomCountdownTv == null) {
        break missingId;
      }

      id = R.id.bottom_info;
      LinearLayout bottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfo == null) {
        break missingId;
      }

      id = R.id.deal_record_view;
      BatchBuyDealRecordView dealRecordView = ViewBindings.findChildViewById(rootView, id);
      if (dealRecordView == null) {
        break missingId;
      }

      id = R.id.header_info;
      BatchBuyGoodsInfoView headerInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerInfo == null) {
        break missingId;
      }

      id = R.id.online_info_tv;
      TextView onlineInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineInfoTv == null) {
        break missingId;
      }

      id = R.id.process_container;
      LinearLayout processContainer = ViewBindings.findChildViewById(rootView, id);
      if (processContainer == null) {
        break missingId;
      }

      id = R.id.process_iv;
      RemoteDraweeView processIv = ViewBindings.findChildViewById(rootView, id);
      if (processIv == null) {
        break missingId;
      }

      id = R.id.process_title_tv;
      TextView processTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (processTitleTv == null) {
        break missingId;
      }

      id = R.id.progress_cl;
      RelativeLayout progressCl = ViewBindings.findChildViewById(rootView, id);
      if (progressCl == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.progress_value_tv;
      TextView progressValueTv = ViewBindings.findChildViewById(rootView, id);
      if (progressValueTv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rule_tip_container;
      LinearLayout ruleTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (ruleTipContainer == null) {
        break missingId;
      }

      id = R.id.rule_tip_title;
      TextView ruleTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (ruleTipTitle == null) {
        break missingId;
      }

      id = R.id.rule_tip_tv;
      TextView ruleTipTv = ViewBindings.findChildViewById(rootView, id);
      if (ruleTipTv == null) {
        break missingId;
      }

      id = R.id.sale_info;
      BatchBuyAuctionInfoView saleInfo = ViewBindings.findChildViewById(rootView, id);
      if (saleInfo == null) {
        break missingId;
      }

      id = R.id.scroll_notice_view;
      BatchBuyOrderDetailVerticalRollView scrollNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (scrollNoticeView == null) {
        break missingId;
      }

      id = R.id.shut_down_countdown;
      LinearLayout shutDownCountdown = ViewBindings.findChildViewById(rootView, id);
      if (shutDownCountdown == null) {
        break missingId;
      }

      id = R.id.size_table;
      BatchBuySizeDetailView sizeTable = ViewBindings.findChildViewById(rootView, id);
      if (sizeTable == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      LinearLayout submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.submit_btn_tv;
      TextView submitBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (submitBtnTv == null) {
        break missingId;
      }

      id = R.id.submit_countdown_cv;
      CountdownView submitCountdownCv = ViewBindings.findChildViewById(rootView, id);
      if (submitCountdownCv == null) {
        break missingId;
      }

      // This cast is checked only after all lookups pass. A root that is not a LinearLayout throws
      // ClassCastException here, even though every child was found.
      return new FragmentBatchBuyOrderDetailBinding((LinearLayout) rootView, bottomCountdownCv, bottomCountdownTv, bottomInfo, dealRecordView, headerInfo, onlineInfoTv, processContainer, processIv, processTitleTv, progressCl, progressTv, progressValueTv, refreshLayout, ruleTipContainer, ruleTipTitle, ruleTipTv, saleInfo, scrollNoticeView, shutDownCountdown, sizeTable, submitBtn, submitBtnTv, submitCountdownCv);
    }
    // Turns the int id into its resource name, of the form package:id/entry, for example ending in
    // id/bottom_countdown_cv. The message then says which view is missing instead of giving a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
