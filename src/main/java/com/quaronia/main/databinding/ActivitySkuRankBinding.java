/*
 * Binds the activity_sku_rank layout. Both inflate overloads create the tree from that layout,
 * optionally attach it, and pass the root to bind. bind fetches an app bar layout, the titlebar
 * view (wrapped in a nested TitlebarBinding), a scrollable view pager and a title header view, in
 * that order. The first id it does not find ends the lookup with a NullPointerException that names
 * that id. The content layout field is the root itself.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.discover.views.SkuDiscoverAppBarLayout;
import com.quaronia.main.shop.skurank.view.SkuRankTitleHeaderView_;
import com.quaronia.ui.ScrollableViewPager;

public final class ActivitySkuRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final SkuDiscoverAppBarLayout appBarLayout;

  /**
   * Holds the same RelativeLayout as the private root; bind does not look it up separately.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final ScrollableViewPager viewPager;

  @NonNull
  public final SkuRankTitleHeaderView_ titleHeaderView;

  private ActivitySkuRankBinding(@NonNull RelativeLayout rootLayout,
      @NonNull SkuDiscoverAppBarLayout appBarLayout, @NonNull RelativeLayout contentLayout,
      @NonNull TitlebarBinding titleBar, @NonNull ScrollableViewPager viewPager,
      @NonNull SkuRankTitleHeaderView_ titleHeaderView) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
    this.titleHeaderView = titleHeaderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySkuRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkuRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that the attachToParent branch below controls attachment. A
    // non-null parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.activity_sku_rank, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkuRankBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any lookup that finds nothing breaks to the error code below with id left at that view's id.
    // For example, if view_title_header is missing, the first three lookups succeed and the
    // message names view_title_header.
    missingId: {
      id = R.id.app_bar_layout;
      SkuDiscoverAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // This layout names the title bar titlebar, not title_bar as in the post list, record and
      // sale calendar layouts. Renaming the id in the layout requires changing this lookup.
      id = R.id.titlebar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Wrapping happens before the pager and header lookups, so TitlebarBinding.bind runs even
      // when a later id turns out to be absent.
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_title_header;
      SkuRankTitleHeaderView_ titleHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (titleHeaderView == null) {
        break missingId;
      }

      // rootView is passed both as rootLayout and as contentLayout, so both fields hold one
      // RelativeLayout.
      return new ActivitySkuRankBinding((RelativeLayout) rootView, appBarLayout, contentLayout,
          binding_titleBar, viewPager, titleHeaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
