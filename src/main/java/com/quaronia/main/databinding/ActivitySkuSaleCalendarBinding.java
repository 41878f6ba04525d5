/*
 * Binds the activity_sku_sale_calendar layout to a view pager, a month header view, a guide image,
 * a tab view and a nested title bar binding. inflate creates the tree without attaching it,
 * optionally adds it to a parent, and passes the root to bind. bind checks five ids in a fixed
 * order and wraps the title bar last. It builds the holder only when all five are present;
 * otherwise it throws a NullPointerException that names the missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.shop.salecalendar.views.MonthHeaderView_;
import com.quaronia.main.shop.salecalendar.views.SkuCalendarTabView_;

public final class ActivitySkuSaleCalendarBinding implements ViewBinding {
  /**
   * The root RelativeLayout, private and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ViewPager fragmentViewPager;

  @NonNull
  public final MonthHeaderView_ headView;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final SkuCalendarTabView_ tabView;

  /**
   * A nested binding over the title_bar view; its children are reached through this object.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivitySkuSaleCalendarBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ViewPager fragmentViewPager, @NonNull MonthHeaderView_ headView,
      @NonNull ImageView guideImage, @NonNull SkuCalendarTabView_ tabView,
      @NonNull TitlebarBinding titleBar) {
    this.rootLayout = rootLayout;
    this.fragmentViewPager = fragmentViewPager;
    this.headView = headView;
    this.guideImage = guideImage;
    this.tabView = tabView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySkuSaleCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkuSaleCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached at inflation; attachment is decided below, and a non-null parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_sku_sale_calendar, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkuSaleCalendarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching, so a break leaves it pointing at the view that was
    // missing. For example, if head_view is missing, only fragment_view_pager has been found at
    // the break, and id holds R.id.head_view for the message.
    missingId: {
      id = R.id.fragment_view_pager;
      ViewPager fragmentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentViewPager == null) {
        break missingId;
      }

      id = R.id.head_view;
      MonthHeaderView_ headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.tab_view;
      SkuCalendarTabView_ tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Wrapping is done only after the title_bar lookup succeeds, so a missing title bar is
      // reported by this method rather than by TitlebarBinding.bind.
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      // The cast requires a RelativeLayout root; another root type throws ClassCastException.
      return new ActivitySkuSaleCalendarBinding((RelativeLayout) rootView, fragmentViewPager,
          headView, guideImage, tabView, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
