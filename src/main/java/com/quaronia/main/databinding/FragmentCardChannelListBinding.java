/*
 * Gives typed access to the nineteen named child views of the fragment_card_channel_list layout
 * under its RelativeLayout root. Among them are an AppBarLayout, a CoordinatorLayout, a
 * BannerViewPager, a SmartRefreshLayout with header and footer, a RecyclerView, and several shop
 * and card views. Both inflate methods end in bind, which looks up every id in a fixed order and
 * builds the binding only when all of them resolve. Dropping or renaming any one of these ids in
 * the layout makes bind throw, even for views a caller never touches.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.main.R;
import com.quaronia.main.main.view.ChannelGridView;
import com.quaronia.main.shop.card.view.CardFloatView;
import com.quaronia.main.shop.card.view.CardGuideView;
import com.quaronia.main.shop.discover.views.SkuDiscoverSortPopupView_;
import com.quaronia.main.shop.views.ClassificationFilterView;
import com.quaronia.main.shop.views.SkuSortItem_;
import com.quaronia.main.shop.views.SimpleNoResultView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentCardChannelListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final CardFloatView cardFloatView;

  @NonNull
  public final CardGuideView cardGuideView;

  @NonNull
  public final ChannelGridView channelGridView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SimpleNoResultView emptyLayout;

  @NonNull
  public final ClassificationFilterView filterView;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClassicsFooter refreshFooter;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final View scrollHolder;

  @NonNull
  public final SkuSortItem_ skuSortItem;

  @NonNull
  public final TextView titlebarCenterTitle;

  @NonNull
  public final SkuDiscoverSortPopupView_ viewSortPopup;

  /**
   * Private; only bind calls it, and only after all nineteen lookups have succeeded, which keeps
   * every field non-null.
   */
  private FragmentCardChannelListBinding(@NonNull RelativeLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull BannerViewPager bannerView,
      @NonNull CardFloatView cardFloatView, @NonNull CardGuideView cardGuideView,
      @NonNull ChannelGridView channelGridView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull SimpleNoResultView emptyLayout, @NonNull ClassificationFilterView filterView,
      @NonNull FrameLayout flSearch, @NonNull ImageView ivBack,
      @NonNull MaterialHeader materialHeader, @NonNull RecyclerView recyclerView,
      @NonNull ClassicsFooter refreshFooter, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlHeader, @NonNull View scrollHolder,
      @NonNull SkuSortItem_ skuSortItem, @NonNull TextView titlebarCenterTitle,
      @NonNull SkuDiscoverSortPopupView_ viewSortPopup) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.bannerView = bannerView;
    this.cardFloatView = cardFloatView;
    this.cardGuideView = cardGuideView;
    this.channelGridView = channelGridView;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyLayout = emptyLayout;
    this.filterView = filterView;
    this.flSearch = flSearch;
    this.ivBack = ivBack;
    this.materialHeader = materialHeader;
    this.recyclerView = recyclerView;
    this.refreshFooter = refreshFooter;
    this.refreshLayout = refreshLayout;
    this.rlHeader = rlHeader;
    this.scrollHolder = scrollHolder;
    this.skuSortItem = skuSortItem;
    this.titlebarCenterTitle = titlebarCenterTitle;
    this.viewSortPopup = viewSortPopup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCardChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout root itself. A non-null parent
    // still lends layout parameters, and adding the view happens below only when attachToParent is
    // true. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_card_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardChannelListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The id is the all-lowercase appbarlayout even though the field is appBarLayout; the layout
      // must keep that exact id.
      id = R.id.appbarlayout;
      // findChildViewById returns whatever view carries the id, cast to the declared type. A view
      // of another class with this id raises ClassCastException at this assignment rather than
      // taking the missing-id path.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.cardFloatView;
      CardFloatView cardFloatView = ViewBindings.findChildViewById(rootView, id);
      if (cardFloatView == null) {
        break missingId;
      }

      id = R.id.card_guide_view;
      CardGuideView cardGuideView = ViewBindings.findChildViewById(rootView, id);
      if (cardGuideView == null) {
        break missingId;
      }

      id = R.id.channelGridView;
      ChannelGridView channelGridView = ViewBindings.findChildViewById(rootView, id);
      if (channelGridView == null) {
        break missingId;
      }

      // Each lookup overwrites id before searching, so when a break happens id still holds the id
      // that failed.
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      SimpleNoResultView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.filter_view;
      ClassificationFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.material_header;
      MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, id);
      if (materialHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_footer;
      ClassicsFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.scroll_holder;
      // Because the variable is a plain View, only absence, never the view's class, can fail this
      // step.
      View scrollHolder = ViewBindings.findChildViewById(rootView, id);
      if (scrollHolder == null) {
        break missingId;
      }

      id = R.id.sku_sort_item;
      SkuSortItem_ skuSortItem = ViewBindings.findChildViewById(rootView, id);
      if (skuSortItem == null) {
        break missingId;
      }

      id = R.id.titlebar_center_title;
      TextView titlebarCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCenterTitle == null) {
        break missingId;
      }

      id = R.id.view_sort_popup;
      // The last of the nineteen lookups; reaching the constructor below means none of them
      // returned null.
      SkuDiscoverSortPopupView_ viewSortPopup = ViewBindings.findChildViewById(rootView, id);
      if (viewSortPopup == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; another root class throws
      // ClassCastException here.
      return new FragmentCardChannelListBinding((RelativeLayout) rootView, appBarLayout, bannerView,
          cardFloatView, cardGuideView, channelGridView, coordinatorLayout, emptyLayout,
          filterView, flSearch, ivBack, materialHeader, recyclerView, refreshFooter, refreshLayout,
          rlHeader, scrollHolder, skuSortItem, titlebarCenterTitle, viewSortPopup);
    }
    // Lookup order decides which id is reported: with both banner_view and iv_back missing, the
    // message names banner_view, because it is checked first. getResourceName gives the
    // package:type/entry form of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
