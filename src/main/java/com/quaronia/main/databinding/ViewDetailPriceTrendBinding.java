/*
 * Binds the view_detail_price_trend layout to a RelativeLayout root and twenty-three typed child
 * fields, among them three groups of three TextViews for average, last and rate values, filter
 * controls, a progress bar and a ScrollableViewPager. inflate builds the tree without attaching
 * it, optionally adds it to the parent, then calls bind. bind resolves every child by id in a
 * fixed order and either builds the instance through the private constructor or throws for the
 * first id it cannot find. Nothing here sets text, images or pages, so callers fill the views
 * after binding.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.detail.views.DetailTrendFilterView_;
import com.quaronia.ui.ScrollableViewPager;

public final class ViewDetailPriceTrendBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flFilterSize;

  @NonNull
  public final ProgressBar ivProgress;

  @NonNull
  public final ImageView ivSize;

  @NonNull
  public final RemoteDraweeView ivTradeBgIcon;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llPriceInfoV2;

  @NonNull
  public final RelativeLayout rlPriceInfoCard;

  @NonNull
  public final RelativeLayout rlTrend;

  /**
   * The Label, Num and Text fields of each group are separate views with separate ids. The binding
   * links them only by name, so each must be set on its own.
   */
  @NonNull
  public final TextView tvAverageLabel;

  @NonNull
  public final TextView tvAverageNum;

  @NonNull
  public final TextView tvAverageText;

  @NonNull
  public final TextView tvFilterGoodsType;

  @NonNull
  public final TextView tvFilterSize;

  @NonNull
  public final TextView tvLastLabel;

  @NonNull
  public final TextView tvLastNum;

  @NonNull
  public final TextView tvLastText;

  @NonNull
  public final TextView tvRateLabel;

  @NonNull
  public final TextView tvRateNum;

  @NonNull
  public final TextView tvRateText;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind sets no adapter on it; that is left to the caller.
   */
  @NonNull
  public final ScrollableViewPager viewPager;

  @NonNull
  public final DetailTrendFilterView_ viewParam;

  /**
   * Parameters follow bind's lookup order. Thirteen of them are TextViews, so swapping two
   * arguments would still compile but wire the wrong views to the fields.
   */
  private ViewDetailPriceTrendBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flFilterSize, @NonNull ProgressBar ivProgress,
      @NonNull ImageView ivSize, @NonNull RemoteDraweeView ivTradeBgIcon,
      @NonNull LinearLayout llFilter, @NonNull LinearLayout llPriceInfoV2,
      @NonNull RelativeLayout rlPriceInfoCard, @NonNull RelativeLayout rlTrend,
      @NonNull TextView tvAverageLabel, @NonNull TextView tvAverageNum,
      @NonNull TextView tvAverageText, @NonNull TextView tvFilterGoodsType,
      @NonNull TextView tvFilterSize, @NonNull TextView tvLastLabel, @NonNull TextView tvLastNum,
      @NonNull TextView tvLastText, @NonNull TextView tvRateLabel, @NonNull TextView tvRateNum,
      @NonNull TextView tvRateText, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull ScrollableViewPager viewPager, @NonNull DetailTrendFilterView_ viewParam) {
    this.rootView = rootView;
    this.flFilterSize = flFilterSize;
    this.ivProgress = ivProgress;
    this.ivSize = ivSize;
    this.ivTradeBgIcon = ivTradeBgIcon;
    this.llFilter = llFilter;
    this.llPriceInfoV2 = llPriceInfoV2;
    this.rlPriceInfoCard = rlPriceInfoCard;
    this.rlTrend = rlTrend;
    this.tvAverageLabel = tvAverageLabel;
    this.tvAverageNum = tvAverageNum;
    this.tvAverageText = tvAverageText;
    this.tvFilterGoodsType = tvFilterGoodsType;
    this.tvFilterSize = tvFilterSize;
    this.tvLastLabel = tvLastLabel;
    this.tvLastNum = tvLastNum;
    this.tvLastText = tvLastText;
    this.tvRateLabel = tvRateLabel;
    this.tvRateNum = tvRateNum;
    this.tvRateText = tvRateText;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.viewParam = viewParam;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout the binding was built from; for inflate results this is the
    // newly inflated layout root.
    return rootView;
  }

  @NonNull
  public static ViewDetailPriceTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailPriceTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself rather than the parent,
    // which is what bind must receive. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_detail_price_trend, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case needs a non-null parent. The view is
      // added after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailPriceTrendBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fl_filter_size;
      // findChildViewById searches below rootView, not rootView itself, and its generic result is
      // cast to the declared type. Each id must therefore sit on a view of that class or a
      // subclass.
      FrameLayout flFilterSize = ViewBindings.findChildViewById(rootView, id);
      if (flFilterSize == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ProgressBar ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.iv_size;
      ImageView ivSize = ViewBindings.findChildViewById(rootView, id);
      if (ivSize == null) {
        break missingId;
      }

      id = R.id.iv_trade_bg_icon;
      // If the view with this id is not a RemoteDraweeView, the assignment throws
      // ClassCastException instead of reaching the missing-view message.
      RemoteDraweeView ivTradeBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTradeBgIcon == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_price_info_v2;
      LinearLayout llPriceInfoV2 = ViewBindings.findChildViewById(rootView, id);
      if (llPriceInfoV2 == null) {
        break missingId;
      }

      id = R.id.rl_price_info_card;
      RelativeLayout rlPriceInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (rlPriceInfoCard == null) {
        break missingId;
      }

      id = R.id.rl_trend;
      RelativeLayout rlTrend = ViewBindings.findChildViewById(rootView, id);
      if (rlTrend == null) {
        break missingId;
      }

      id = R.id.tv_average_label;
      TextView tvAverageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageLabel == null) {
        break missingId;
      }

      id = R.id.tv_average_num;
      TextView tvAverageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageNum == null) {
        break missingId;
      }

      id = R.id.tv_average_text;
      TextView tvAverageText = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageText == null) {
        break missingId;
      }

      id = R.id.tv_filter_goods_type;
      TextView tvFilterGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterGoodsType == null) {
        break missingId;
      }

      id = R.id.tv_filter_size;
      TextView tvFilterSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterSize == null) {
        break missingId;
      }

      id = R.id.tv_last_label;
      TextView tvLastLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLabel == null) {
        break missingId;
      }

      id = R.id.tv_last_num;
      TextView tvLastNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNum == null) {
        break missingId;
      }

      id = R.id.tv_last_text;
      TextView tvLastText = ViewBindings.findChildViewById(rootView, id);
      if (tvLastText == null) {
        break missingId;
      }

      id = R.id.tv_rate_label;
      TextView tvRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_rate_num;
      TextView tvRateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRateNum == null) {
        break missingId;
      }

      id = R.id.tv_rate_text;
      TextView tvRateText = ViewBindings.findChildViewById(rootView, id);
      if (tvRateText == null) {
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

      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_param;
      // This is the last lookup; only when it also succeeds does control reach the constructor
      // call below.
      DetailTrendFilterView_ viewParam = ViewBindings.findChildViewById(rootView, id);
      if (viewParam == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, and the arguments must stay in
      // the constructor's parameter order.
      return new ViewDetailPriceTrendBinding((RelativeLayout) rootView, flFilterSize, ivProgress,
          ivSize, ivTradeBgIcon, llFilter, llPriceInfoV2, rlPriceInfoCard, rlTrend, tvAverageLabel,
          tvAverageNum, tvAverageText, tvFilterGoodsType, tvFilterSize, tvLastLabel, tvLastNum,
          tvLastText, tvRateLabel, tvRateNum, tvRateText, tvTips, tvTitle, viewPager, viewParam);
    }
    // Worked case: if every child up to tv_rate_text exists but tv_tips does not, id still holds
    // tv_tips here. getResourceName then yields a name of the form package:id/tv_tips for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see the failure as a NullPointerException whose message carries the resource name;
    // no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
