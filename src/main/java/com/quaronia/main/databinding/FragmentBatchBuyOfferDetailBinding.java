/*
 * Binds the batch-buy offer detail screen. Its LinearLayout root holds a pull-to-refresh
 * container, three project view classes for goods info, offer adjustment and a size table, an
 * agreement checkbox, several summary and guide sections, and a submit text view. inflate builds
 * the tree and delegates to bind, which resolves 22 child ids in a fixed order and returns only
 * when every one is found. A single missing id, or a view of the wrong class under one of them,
 * stops binding, so the layout must keep all 22 views with the declared types.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.batchbuy.views.BatchBuyGoodsInfoView;
import com.quaronia.main.shop.batchbuy.views.BatchBuyOfferAdjustView;
import com.quaronia.main.shop.batchbuy.views.BatchBuySizeDetailView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds R.layout.fragment_batch_buy_offer_detail for BatchBuyOfferDetailFragment.
 */
public final class FragmentBatchBuyOfferDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of three project view classes held here. bind's assignment casts the looked-up view to
   * BatchBuyOfferAdjustView, so another class under adjust_view throws ClassCastException rather
   * than a missing-id error.
   */
  @NonNull
  public final BatchBuyOfferAdjustView adjustView;

  /**
   * A CheckBox, so its checked state can be read directly; the binding itself never reads or sets
   * it.
   */
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final BatchBuyGoodsInfoView goodsInfoView;

  @NonNull
  public final LinearLayout layoutAgreement;

  /**
   * layoutLargePayGuide and layoutLargePayGuideEntry have separate ids, and bind requires both to
   * be present.
   */
  @NonNull
  public final LinearLayout layoutLargePayGuide;

  @NonNull
  public final LinearLayout layoutLargePayGuideEntry;

  @NonNull
  public final LinearLayout layoutSummaryAmount;

  @NonNull
  public final LinearLayout layoutSummaryPrice;

  @NonNull
  public final LinearLayout layoutUserNotice;

  /**
   * Typed as the SmartRefreshLayout library class. The binding only locates it and sets no
   * listener or refresh state.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The id looked up is size_table_view, and the view found there is cast to
   * BatchBuySizeDetailView.
   */
  @NonNull
  public final BatchBuySizeDetailView sizeTableView;

  @NonNull
  public final TextView tvAmountDesc;

  @NonNull
  public final TextView tvAmountValue;

  @NonNull
  public final TextView tvBottomInfo;

  @NonNull
  public final TextView tvLargePayGuideDesc;

  @NonNull
  public final TextView tvLargePayGuideSubTitle;

  @NonNull
  public final TextView tvLargePayGuideTitle;

  @NonNull
  public final TextView tvPriceDesc;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvPriceValue;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvUserNotice;

  /**
   * Takes all 22 views plus the root. Because the constructor is private, instances come only from
   * bind.
   */
  private FragmentBatchBuyOfferDetailBinding(@NonNull LinearLayout rootView, @NonNull BatchBuyOfferAdjustView adjustView, @NonNull CheckBox cbAgree, @NonNull BatchBuyGoodsInfoView goodsInfoView, @NonNull LinearLayout layoutAgreement, @NonNull LinearLayout layoutLargePayGuide, @NonNull LinearLayout layoutLargePayGuideEntry, @NonNull LinearLayout layoutSummaryAmount, @NonNull LinearLayout layoutSummaryPrice, @NonNull LinearLayout layoutUserNotice, @NonNull SmartRefreshLayout refreshLayout, @NonNull BatchBuySizeDetailView sizeTableView, @NonNull TextView tvAmountDesc, @NonNull TextView tvAmountValue, @NonNull TextView tvBottomInfo, @NonNull TextView tvLargePayGuideDesc, @NonNull TextView tvLargePayGuideSubTitle, @NonNull TextView tvLargePayGuideTitle, @NonNull TextView tvPriceDesc, @NonNull TextView tvPriceUnit, @NonNull TextView tvPriceValue, @NonNull TextView tvSubmit, @NonNull TextView tvUserNotice) {
    this.rootView = rootView;
    this.adjustView = adjustView;
    this.cbAgree = cbAgree;
    this.goodsInfoView = goodsInfoView;
    this.layoutAgreement = layoutAgreement;
    this.layoutLargePayGuide = layoutLargePayGuide;
    this.layoutLargePayGuideEntry = layoutLargePayGuideEntry;
    this.layoutSummaryAmount = layoutSummaryAmount;
    this.layoutSummaryPrice = layoutSummaryPrice;
    this.layoutUserNotice = layoutUserNotice;
    this.refreshLayout = refreshLayout;
    this.sizeTableView = sizeTableView;
    this.tvAmountDesc = tvAmountDesc;
    this.tvAmountValue = tvAmountValue;
    this.tvBottomInfo = tvBottomInfo;
    this.tvLargePayGuideDesc = tvLargePayGuideDesc;
    this.tvLargePayGuideSubTitle = tvLargePayGuideSubTitle;
    this.tvLargePayGuideTitle = tvLargePayGuideTitle;
    this.tvPriceDesc = tvPriceDesc;
    this.tvPriceUnit = tvPriceUnit;
    this.tvPriceValue = tvPriceValue;
    this.tvSubmit = tvSubmit;
    this.tvUserNotice = tvUserNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatchBuyOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchBuyOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the parent, if any, only supplies layout params. Attaching is done
    // by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_batch_buy_offer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static FragmentBatchBuyOfferDetailBinding bind(@NonNull View rootView) {
    int id;
    // All 22 lookups share one exit: each null result breaks here with id still set to that
    // lookup's id. The order runs from adjust_view to tv_user_notice as written. With tv_submit
    // and cb_agree both missing, cb_agree, the second lookup, is the one reported.
    missingId: {
      id = R.id.adjust_view;
      BatchBuyOfferAdjustView adjustView = ViewBindings.findChildViewById(rootView, id);
      if (adjustView == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.goods_info_view;
      BatchBuyGoodsInfoView goodsInfoView = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoView == null) {
        break missingId;
      }

      id = R.id.layout_agreement;
      LinearLayout layoutAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layoutAgreement == null) {
        break missingId;
      }

      id = R.id.layout_large_pay_guide;
      LinearLayout layoutLargePayGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutLargePayGuide == null) {
        break missingId;
      }

      id = R.id.layout_large_pay_guide_entry;
      LinearLayout layoutLargePayGuideEntry = ViewBindings.findChildViewById(rootView, id);
      if (layoutLargePayGuideEntry == null) {
        break missingId;
      }

      id = R.id.layout_summary_amount;
      LinearLayout layoutSummaryAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummaryAmount == null) {
        break missingId;
      }

      id = R.id.layout_summary_price;
      LinearLayout layoutSummaryPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummaryPrice == null) {
        break missingId;
      }

      id = R.id.layout_user_notice;
      LinearLayout layoutUserNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserNotice == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Though this is a container, it is found beneath the root. The root stays the LinearLayout
      // that getRoot returns.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.size_table_view;
      // If the layout's view class differs from the field type, this line fails with
      // ClassCastException before the null check runs.
      BatchBuySizeDetailView sizeTableView = ViewBindings.findChildViewById(rootView, id);
      if (sizeTableView == null) {
        break missingId;
      }

      id = R.id.tv_amount_desc;
      TextView tvAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDesc == null) {
        break missingId;
      }

      id = R.id.tv_amount_value;
      TextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_bottom_info;
      TextView tvBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomInfo == null) {
        break missingId;
      }

      id = R.id.tv_large_pay_guide_desc;
      TextView tvLargePayGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLargePayGuideDesc == null) {
        break missingId;
      }

      id = R.id.tv_large_pay_guide_sub_title;
      TextView tvLargePayGuideSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLargePayGuideSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_large_pay_guide_title;
      TextView tvLargePayGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLargePayGuideTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_desc;
      TextView tvPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_price_value;
      TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      // tv_submit is the 21st of 22 lookups. A layout missing it still resolves the 20 views
      // before it, then throws.
      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_user_notice;
      TextView tvUserNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNotice == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeeded. Arguments are matched by position, so
      // swapping two views of the same type here would still compile but wire the wrong fields.
      return new FragmentBatchBuyOfferDetailBinding((LinearLayout) rootView, adjustView, cbAgree, goodsInfoView, layoutAgreement, layoutLargePayGuide, layoutLargePayGuideEntry, layoutSummaryAmount, layoutSummaryPrice, layoutUserNotice, refreshLayout, sizeTableView, tvAmountDesc, tvAmountValue, tvBottomInfo, tvLargePayGuideDesc, tvLargePayGuideSubTitle, tvLargePayGuideTitle, tvPriceDesc, tvPriceUnit, tvPriceValue, tvSubmit, tvUserNotice);
    }
    // For a missing tv_submit the message ends in :id/tv_submit. The numeric id is converted only
    // on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
