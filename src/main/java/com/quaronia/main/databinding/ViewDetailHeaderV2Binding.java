/*
 * Binds the view_detail_header_v2 layout, a LinearLayout root holding an activity banner image, a
 * BannerViewPager and an IndicatorView, own and want user views with their container and two
 * spacer views, a RecyclerView, a SmartRefreshHorizontal and a ViewPager2. Three of these views
 * are also exposed under second field names that match their ids. Either inflate method ends in
 * bind, which checks all eleven ids in a fixed order and throws a NullPointerException for the
 * first one missing, so every field of a returned binding is non-null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.detail.views.DetailOwnWantUserView_;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class ViewDetailHeaderV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDraweeView activityBanner;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final LinearLayout ownWantContainer;

  /**
   * ownView and wantView share the DetailOwnWantUserView_ type but come from the separate ownView
   * and wantView ids.
   */
  @NonNull
  public final DetailOwnWantUserView_ ownView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshHorizontal refresh;

  /**
   * spaceForInfo and spaceOwnWant are typed as plain View, so the lookup accepts whatever view
   * type the layout uses for them.
   */
  @NonNull
  public final View spaceForInfo;

  @NonNull
  public final View spaceOwnWant;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final DetailOwnWantUserView_ wantView;

  /** The view of pager, under the name its id gives (viewPager). */
  @NonNull
  public final ViewPager2 viewPager;

  /** The view of banner, under the name its id gives (detail_banner_view). */
  @NonNull
  public final BannerViewPager detailBannerView;

  /** The view of ownWantContainer, under the name its id gives (ll_own_and_want). */
  @NonNull
  public final LinearLayout llOwnAndWant;

  private ViewDetailHeaderV2Binding(@NonNull LinearLayout rootView,
      @NonNull RemoteDraweeView activityBanner, @NonNull BannerViewPager banner,
      @NonNull IndicatorView indicator, @NonNull LinearLayout ownWantContainer,
      @NonNull DetailOwnWantUserView_ ownView, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshHorizontal refresh, @NonNull View spaceForInfo,
      @NonNull View spaceOwnWant, @NonNull ViewPager2 pager,
      @NonNull DetailOwnWantUserView_ wantView) {
    this.rootView = rootView;
    this.activityBanner = activityBanner;
    this.banner = banner;
    this.indicator = indicator;
    this.ownWantContainer = ownWantContainer;
    this.ownView = ownView;
    this.recycler = recycler;
    this.refresh = refresh;
    this.spaceForInfo = spaceForInfo;
    this.spaceOwnWant = spaceOwnWant;
    this.pager = pager;
    this.wantView = wantView;
    // The alias fields take the same constructor arguments as pager, banner and ownWantContainer,
    // so each pair refers to one view and no extra lookup is made.
    this.viewPager = pager;
    this.detailBannerView = banner;
    this.llOwnAndWant = ownWantContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailHeaderV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailHeaderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent can provide layout parameters; attachToParent true with
    // a null parent fails at addView, while the one-argument inflate avoids that by passing false.
    View root = inflater.inflate(R.layout.view_detail_header_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailHeaderV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id the exception names: if both indicator_view and
      // wantView are missing, the block exits at indicator_view, the third lookup, and wantView is
      // never searched.
      id = R.id.activityBanner;
      RemoteDraweeView activityBanner = ViewBindings.findChildViewById(rootView, id);
      if (activityBanner == null) {
        break missingId;
      }

      id = R.id.detail_banner_view;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ll_own_and_want;
      LinearLayout ownWantContainer = ViewBindings.findChildViewById(rootView, id);
      if (ownWantContainer == null) {
        break missingId;
      }

      id = R.id.ownView;
      DetailOwnWantUserView_ ownView = ViewBindings.findChildViewById(rootView, id);
      if (ownView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshHorizontal refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.spaceForInfo;
      View spaceForInfo = ViewBindings.findChildViewById(rootView, id);
      if (spaceForInfo == null) {
        break missingId;
      }

      id = R.id.space_own_want;
      View spaceOwnWant = ViewBindings.findChildViewById(rootView, id);
      if (spaceOwnWant == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.wantView;
      DetailOwnWantUserView_ wantView = ViewBindings.findChildViewById(rootView, id);
      if (wantView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException even when all eleven children were found.
      return new ViewDetailHeaderV2Binding((LinearLayout) rootView, activityBanner, banner,
          indicator, ownWantContainer, ownView, recycler, refresh, spaceForInfo, spaceOwnWant,
          pager, wantView);
    }
    // getResourceName converts the saved id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
