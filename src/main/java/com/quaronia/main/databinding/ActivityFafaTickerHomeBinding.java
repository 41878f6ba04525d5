/*
 * Ties the activity_fafa_ticker_home layout to typed, final view fields so that callers need no
 * findViewById calls of their own. Either inflate method builds the view tree without attaching it
 * through the inflater, attaches it by hand if asked, and hands the root to bind. bind looks up
 * each required ID under the root in a fixed order and stops at the first one that is absent,
 * throwing with that ID's resource name. Only when every lookup succeeds does it call the private
 * constructor, which stores the views and points two extra alias fields at views already found.
 * The binding holds no state beyond these references, which never change after construction.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.fafa.view.FaCoordinatorLayout;
import com.quaronia.main.shop.fafa.view.FaTicketChartView;
import com.quaronia.ui.ScrollableViewPager;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The constructor is private, so bind is the only way to create an instance, and a binding that
 * exists has a non-null reference in every field.
 */
public final class ActivityFafaTickerHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is RelativeLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FaTicketChartView chartView;

  @NonNull
  public final FrameLayout flMyNum;

  @NonNull
  public final FrameLayout flTopBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RemoteDraweeView ivTitleLogo;

  @NonNull
  public final RemoteDraweeView ivTopCover;

  @NonNull
  public final LinearLayout llMyFreeze;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Found under logo_backdrop_img. ivLogoBackdrop holds this same object, so a change made through
   * either field acts on one view.
   */
  @NonNull
  public final RemoteDraweeView logoBackdropImg;

  @NonNull
  public final FaCoordinatorLayout mainView;

  /**
   * Found under material_header. refreshHeader is a separate lookup under refresh_header, so the
   * two fields can hold different views even though both are MaterialHeader.
   */
  @NonNull
  public final MaterialHeader materialHeader;

  /**
   * Found under record_tab_layout. tabLayoutRecord comes from tab_layout_record, a different ID,
   * so it is not an alias of this field.
   */
  @NonNull
  public final TabLayout recordTabLayout;

  /**
   * Found under record_view_pager. viewPagerRecord is the same object, but viewPager and
   * viewPagerOrders come from their own IDs.
   */
  @NonNull
  public final ScrollableViewPager recordViewPager;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlCirculationVolume;

  @NonNull
  public final RelativeLayout rlSaleVolume;

  @NonNull
  public final RelativeLayout rlSign;

  @NonNull
  public final RelativeLayout rlTitleBg;

  @NonNull
  public final RelativeLayout rlTitleRoot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCirculationVolumeNum;

  @NonNull
  public final TextView tvCirculationVolumeTitle;

  @NonNull
  public final TextView tvMyFaticketUnit;

  @NonNull
  public final TextView tvMyFreezeFaticket;

  @NonNull
  public final TextView tvMyFreezeTitle;

  @NonNull
  public final TextView tvMyFreezeUnit;

  @NonNull
  public final TextView tvMyNum;

  @NonNull
  public final TextView tvMyTicketTitle;

  @NonNull
  public final TextView tvSaleVolumeNum;

  @NonNull
  public final TextView tvSaleVolumeTitle;

  @NonNull
  public final TextView tvSell;

  @NonNull
  public final TextView tvSignNow;

  @NonNull
  public final TextView tvSignTip;

  @NonNull
  public final TextView tvTitleRight;

  /**
   * Found under view_pager. It is separate from recordViewPager and viewPagerOrders, which have
   * IDs of their own.
   */
  @NonNull
  public final ScrollableViewPager viewPager;

  @NonNull
  public final View viewTitleBackground;

  /** The view of logoBackdropImg, under the name its users give. */
  @NonNull
  public final RemoteDraweeView ivLogoBackdrop;

  /**
   * Found under title_bar_layout, an ID distinct from rl_title_root and rl_title_bg.
   */
  @NonNull
  public final RelativeLayout titleBarLayout;

  /**
   * Found under tv_circulation_num, an ID distinct from tv_circulation_volume_num, which fills
   * tvCirculationVolumeNum.
   */
  @NonNull
  public final TextView tvCirculationNum;

  /**
   * Found under tv_my_faticket_num, an ID distinct from tv_my_num, which fills tvMyNum.
   */
  @NonNull
  public final TextView tvMyFaticketNum;

  /** The view of recordViewPager, under the name its users give. */
  @NonNull
  public final ScrollableViewPager viewPagerRecord;

  /**
   * Found under view_pager_orders. It is a separate lookup and not an alias of any other pager
   * field.
   */
  @NonNull
  public final ScrollableViewPager viewPagerOrders;

  /**
   * Found under refresh_header, an ID separate from the material_header lookup that fills
   * materialHeader.
   */
  @NonNull
  public final MaterialHeader refreshHeader;

  @NonNull
  public final LinearLayout interceptLayout;

  /**
   * Found under tab_layout_record, which bind looks up separately from record_tab_layout.
   */
  @NonNull
  public final TabLayout tabLayoutRecord;

  @NonNull
  public final TabLayout tabLayoutOrders;

  /**
   * Declared as SimpleDraweeView, not RemoteDraweeView like the other image fields. The view in
   * the layout only has to be assignable to this type.
   */
  @NonNull
  public final SimpleDraweeView ivNavTitle;

  /**
   * Found under tv_my_freeze_num, an ID distinct from tv_my_freeze_faticket, which fills
   * tvMyFreezeFaticket.
   */
  @NonNull
  public final TextView tvMyFreezeNum;

  /**
   * Found under tv_circulation_title, an ID distinct from tv_circulation_volume_title.
   */
  @NonNull
  public final TextView tvCirculationTitle;

  /**
   * Typed as plain View, so callers get only the View API unless they cast it themselves.
   */
  @NonNull
  public final View viewPageBackdrop;

  /**
   * Arguments are matched by position to the call in bind. Many neighbouring parameters share a
   * type such as TextView, so swapping two of them still compiles but stores the wrong views.
   */
  private ActivityFafaTickerHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FaTicketChartView chartView,
      @NonNull FrameLayout flMyNum, @NonNull FrameLayout flTopBg, @NonNull ImageView ivBack,
      @NonNull RemoteDraweeView ivTitleLogo, @NonNull RemoteDraweeView ivTopCover,
      @NonNull LinearLayout llMyFreeze, @NonNull LinearLayout llTop,
      @NonNull RemoteDraweeView logoBackdropImg, @NonNull FaCoordinatorLayout mainView,
      @NonNull MaterialHeader materialHeader, @NonNull TabLayout recordTabLayout,
      @NonNull ScrollableViewPager recordViewPager, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlCirculationVolume, @NonNull RelativeLayout rlSaleVolume,
      @NonNull RelativeLayout rlSign, @NonNull RelativeLayout rlTitleBg,
      @NonNull RelativeLayout rlTitleRoot, @NonNull TabLayout tabLayout, @NonNull TextView tvBuy,
      @NonNull TextView tvCirculationVolumeNum, @NonNull TextView tvCirculationVolumeTitle,
      @NonNull TextView tvMyFaticketUnit, @NonNull TextView tvMyFreezeFaticket,
      @NonNull TextView tvMyFreezeTitle, @NonNull TextView tvMyFreezeUnit, @NonNull TextView tvMyNum,
      @NonNull TextView tvMyTicketTitle, @NonNull TextView tvSaleVolumeNum,
      @NonNull TextView tvSaleVolumeTitle, @NonNull TextView tvSell, @NonNull TextView tvSignNow,
      @NonNull TextView tvSignTip, @NonNull TextView tvTitleRight,
      @NonNull ScrollableViewPager viewPager, @NonNull View viewTitleBackground, @NonNull RelativeLayout titleBarLayout, @NonNull TextView tvCirculationNum, @NonNull TextView tvMyFaticketNum, @NonNull ScrollableViewPager viewPagerOrders, @NonNull MaterialHeader refreshHeader, @NonNull LinearLayout interceptLayout, @NonNull TabLayout tabLayoutRecord, @NonNull TabLayout tabLayoutOrders, @NonNull SimpleDraweeView ivNavTitle, @NonNull TextView tvMyFreezeNum, @NonNull TextView tvCirculationTitle, @NonNull View viewPageBackdrop) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.chartView = chartView;
    this.flMyNum = flMyNum;
    this.flTopBg = flTopBg;
    this.ivBack = ivBack;
    this.ivTitleLogo = ivTitleLogo;
    this.ivTopCover = ivTopCover;
    this.llMyFreeze = llMyFreeze;
    this.llTop = llTop;
    this.logoBackdropImg = logoBackdropImg;
    this.mainView = mainView;
    this.materialHeader = materialHeader;
    this.recordTabLayout = recordTabLayout;
    this.recordViewPager = recordViewPager;
    this.refreshLayout = refreshLayout;
    this.rlCirculationVolume = rlCirculationVolume;
    this.rlSaleVolume = rlSaleVolume;
    this.rlSign = rlSign;
    this.rlTitleBg = rlTitleBg;
    this.rlTitleRoot = rlTitleRoot;
    this.tabLayout = tabLayout;
    this.tvBuy = tvBuy;
    this.tvCirculationVolumeNum = tvCirculationVolumeNum;
    this.tvCirculationVolumeTitle = tvCirculationVolumeTitle;
    this.tvMyFaticketUnit = tvMyFaticketUnit;
    this.tvMyFreezeFaticket = tvMyFreezeFaticket;
    this.tvMyFreezeTitle = tvMyFreezeTitle;
    this.tvMyFreezeUnit = tvMyFreezeUnit;
    this.tvMyNum = tvMyNum;
    this.tvMyTicketTitle = tvMyTicketTitle;
    this.tvSaleVolumeNum = tvSaleVolumeNum;
    this.tvSaleVolumeTitle = tvSaleVolumeTitle;
    this.tvSell = tvSell;
    this.tvSignNow = tvSignNow;
    this.tvSignTip = tvSignTip;
    this.tvTitleRight = tvTitleRight;
    this.viewPager = viewPager;
    this.viewTitleBackground = viewTitleBackground;
    // There is no separate parameter for the alias. The same logoBackdropImg reference is stored a
    // second time.
    this.ivLogoBackdrop = logoBackdropImg;
    this.titleBarLayout = titleBarLayout;
    this.tvCirculationNum = tvCirculationNum;
    this.tvMyFaticketNum = tvMyFaticketNum;
    // Reuses the recordViewPager argument, so this field and recordViewPager always point to one
    // pager.
    this.viewPagerRecord = recordViewPager;
    this.viewPagerOrders = viewPagerOrders;
    this.refreshHeader = refreshHeader;
    this.interceptLayout = interceptLayout;
    this.tabLayoutRecord = tabLayoutRecord;
    this.tabLayoutOrders = tabLayoutOrders;
    this.ivNavTitle = ivNavTitle;
    this.tvMyFreezeNum = tvMyFreezeNum;
    this.tvCirculationTitle = tvCirculationTitle;
    this.viewPageBackdrop = viewPageBackdrop;
  }

  /**
   * Returns the exact view that was passed to bind. Callers install or attach this view; the other
   * fields are only its descendants.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout params are not resolved against any container and
   * the returned tree is attached nowhere.
   */
  @NonNull
  public static ActivityFafaTickerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityFafaTickerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false. With true, LayoutInflater returns the
    // parent instead of the layout root, and bind would then search and cast the wrong view.
    // Passing parent still lets it build layout params for the root.
    View root = inflater.inflate(R.layout.activity_fafa_ticker_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view whose type does not match its field fails with ClassCastException at the assignment.
   * That happens before any null check, so it is not reported as a missing ID.
   */
  @NonNull
  public static ActivityFafaTickerHomeBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup. After a break it still holds the ID that failed, and
    // that is what the error message names.
    int id;
    // Breaking out of this labeled block skips the constructor call and goes straight to the throw
    // below. The only normal exit from the block is the return.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants and returns null when the
      // ID is not found. The order of these lookups decides which ID is reported when several are
      // missing.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.chart_view;
      FaTicketChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.fl_my_num;
      FrameLayout flMyNum = ViewBindings.findChildViewById(rootView, id);
      if (flMyNum == null) {
        break missingId;
      }

      id = R.id.fl_top_bg;
      FrameLayout flTopBg = ViewBindings.findChildViewById(rootView, id);
      if (flTopBg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_title_logo;
      RemoteDraweeView ivTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLogo == null) {
        break missingId;
      }

      id = R.id.iv_top_cover;
      RemoteDraweeView ivTopCover = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCover == null) {
        break missingId;
      }

      id = R.id.ll_my_freeze;
      LinearLayout llMyFreeze = ViewBindings.findChildViewById(rootView, id);
      if (llMyFreeze == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // This is the only lookup for logo_backdrop_img. The constructor stores the result in two
      // fields.
      id = R.id.logo_backdrop_img;
      RemoteDraweeView logoBackdropImg = ViewBindings.findChildViewById(rootView, id);
      if (logoBackdropImg == null) {
        break missingId;
      }

      id = R.id.main_view;
      FaCoordinatorLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.material_header;
      MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, id);
      if (materialHeader == null) {
        break missingId;
      }

      id = R.id.record_tab_layout;
      TabLayout recordTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordTabLayout == null) {
        break missingId;
      }

      // This is the only lookup for record_view_pager. Its result later fills both recordViewPager
      // and viewPagerRecord.
      id = R.id.record_view_pager;
      ScrollableViewPager recordViewPager = ViewBindings.findChildViewById(rootView, id);
      if (recordViewPager == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_circulation_volume;
      RelativeLayout rlCirculationVolume = ViewBindings.findChildViewById(rootView, id);
      if (rlCirculationVolume == null) {
        break missingId;
      }

      id = R.id.rl_sale_volume;
      RelativeLayout rlSaleVolume = ViewBindings.findChildViewById(rootView, id);
      if (rlSaleVolume == null) {
        break missingId;
      }

      id = R.id.rl_sign;
      RelativeLayout rlSign = ViewBindings.findChildViewById(rootView, id);
      if (rlSign == null) {
        break missingId;
      }

      id = R.id.rl_title_bg;
      RelativeLayout rlTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBg == null) {
        break missingId;
      }

      id = R.id.rl_title_root;
      RelativeLayout rlTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleRoot == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_circulation_volume_num;
      TextView tvCirculationVolumeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCirculationVolumeNum == null) {
        break missingId;
      }

      id = R.id.tv_circulation_volume_title;
      TextView tvCirculationVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCirculationVolumeTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_faticket_unit;
      TextView tvMyFaticketUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFaticketUnit == null) {
        break missingId;
      }

      id = R.id.tv_my_freeze_faticket;
      TextView tvMyFreezeFaticket = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFreezeFaticket == null) {
        break missingId;
      }

      id = R.id.tv_my_freeze_title;
      TextView tvMyFreezeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFreezeTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_freeze_unit;
      TextView tvMyFreezeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFreezeUnit == null) {
        break missingId;
      }

      id = R.id.tv_my_num;
      TextView tvMyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMyNum == null) {
        break missingId;
      }

      id = R.id.tv_my_ticket_title;
      TextView tvMyTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTicketTitle == null) {
        break missingId;
      }

      id = R.id.tv_sale_volume_num;
      TextView tvSaleVolumeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleVolumeNum == null) {
        break missingId;
      }

      id = R.id.tv_sale_volume_title;
      TextView tvSaleVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleVolumeTitle == null) {
        break missingId;
      }

      id = R.id.tv_sell;
      TextView tvSell = ViewBindings.findChildViewById(rootView, id);
      if (tvSell == null) {
        break missingId;
      }

      id = R.id.tv_sign_now;
      TextView tvSignNow = ViewBindings.findChildViewById(rootView, id);
      if (tvSignNow == null) {
        break missingId;
      }

      id = R.id.tv_sign_tip;
      TextView tvSignTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTip == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_title_background;
      View viewTitleBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBackground == null) {
        break missingId;
      }

      // The lookups from here onward fill the fields declared after viewTitleBackground, in the
      // same order as the trailing constructor parameters.
      id = R.id.title_bar_layout;
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_circulation_num;
      TextView tvCirculationNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCirculationNum == null) {
        break missingId;
      }

      id = R.id.tv_my_faticket_num;
      TextView tvMyFaticketNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFaticketNum == null) {
        break missingId;
      }

      id = R.id.view_pager_orders;
      ScrollableViewPager viewPagerOrders = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOrders == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      MaterialHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.intercept_layout;
      LinearLayout interceptLayout = ViewBindings.findChildViewById(rootView, id);
      if (interceptLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_record;
      TabLayout tabLayoutRecord = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutRecord == null) {
        break missingId;
      }

      id = R.id.tab_layout_orders;
      TabLayout tabLayoutOrders = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutOrders == null) {
        break missingId;
      }

      id = R.id.iv_nav_title;
      SimpleDraweeView ivNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivNavTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_freeze_num;
      TextView tvMyFreezeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFreezeNum == null) {
        break missingId;
      }

      id = R.id.tv_circulation_title;
      TextView tvCirculationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCirculationTitle == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means all the IDs above were
      // found.
      id = R.id.view_page_backdrop;
      View viewPageBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (viewPageBackdrop == null) {
        break missingId;
      }

      // The root itself is not looked up. It is cast, so a layout whose top view is not a
      // RelativeLayout fails here with ClassCastException.
      return new ActivityFafaTickerHomeBinding((RelativeLayout) rootView, appBarLayout, chartView,
          flMyNum, flTopBg, ivBack, ivTitleLogo, ivTopCover, llMyFreeze, llTop, logoBackdropImg,
          mainView, materialHeader, recordTabLayout, recordViewPager, refreshLayout,
          rlCirculationVolume, rlSaleVolume, rlSign, rlTitleBg, rlTitleRoot, tabLayout, tvBuy,
          tvCirculationVolumeNum, tvCirculationVolumeTitle, tvMyFaticketUnit, tvMyFreezeFaticket,
          tvMyFreezeTitle, tvMyFreezeUnit, tvMyNum, tvMyTicketTitle, tvSaleVolumeNum,
          tvSaleVolumeTitle, tvSell, tvSignNow, tvSignTip, tvTitleRight, viewPager, viewTitleBackground, titleBarLayout, tvCirculationNum, tvMyFaticketNum, viewPagerOrders, refreshHeader, interceptLayout, tabLayoutRecord, tabLayoutOrders, ivNavTitle, tvMyFreezeNum, tvCirculationTitle, viewPageBackdrop);
    }
    // getResourceName gives the full name in the form package:type/entry. For example, a missing
    // chart_view is reported as its package followed by ":id/chart_view".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than returning null, so every caller either gets a fully
    // filled binding or gets an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
