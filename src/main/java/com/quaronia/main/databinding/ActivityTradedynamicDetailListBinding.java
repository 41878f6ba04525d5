/*
 * Binds the trade-dynamic detail list layout, whose RelativeLayout root holds a border view, a
 * pager wrapper, a KPSwitchRootLinearLayout with id root_view and a ScrollableViewPager. The
 * layout root is kept privately as root and also exposed as relativeLayout, while the public
 * rootView field names the root_view child, not the layout root.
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
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.ui.keyboard.widget.KPSwitchRootLinearLayout;

public final class ActivityTradedynamicDetailListBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; distinct from the public rootView field below.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final View border;

  // The root layout itself, also exposed as a field
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout pagerWrapper;

  /**
   * Child found by id root_view; getRoot returns root, not this view.
   */
  @NonNull
  public final KPSwitchRootLinearLayout rootView;

  @NonNull
  public final ScrollableViewPager tabViewPager;

  private ActivityTradedynamicDetailListBinding(@NonNull RelativeLayout root,
      @NonNull View border, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout pagerWrapper, @NonNull KPSwitchRootLinearLayout rootView,
      @NonNull ScrollableViewPager tabViewPager) {
    this.root = root;
    this.border = border;
    this.relativeLayout = relativeLayout;
    this.pagerWrapper = pagerWrapper;
    this.rootView = rootView;
    this.tabViewPager = tabViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTradedynamicDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradedynamicDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tradedynamic_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradedynamicDetailListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself fills this slot, so this step cannot break
      // out, though it still requires a RelativeLayout root.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.pager_wrapper;
      RelativeLayout pagerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pagerWrapper == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootView0 because the parameter rootView is already in scope; this local is the
      // root_view child.
      KPSwitchRootLinearLayout rootView0 = ViewBindings.findChildViewById(rootView, id);
      if (rootView0 == null) {
        break missingId;
      }

      id = R.id.tabViewPager;
      // The id is camel-case tabViewPager, unlike the others; a break here leaves id at
      // R.id.tabViewPager.
      ScrollableViewPager tabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tabViewPager == null) {
        break missingId;
      }

      // The root is cast twice to the same object, so root and relativeLayout end up referring to
      // one view.
      return new ActivityTradedynamicDetailListBinding((RelativeLayout) rootView, border,
          relativeLayout, pagerWrapper, rootView0, tabViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
