/*
 * Binds the views of the fragment_discover_search_result layout, whose root is a
 * CoordinatorLayout, to final, typed fields. These cover the app bar, back icon, search box and
 * cancel button, tab layout and pager. inflate builds the tree and hands it to bind. bind resolves
 * the seven children by id in a fixed order and throws naming the first one it cannot find; only
 * then does it cast the root and create the binding.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.views.ScrollableTabLayout;
import com.quaronia.ui.ScrollableViewPager;

public final class FragmentDiscoverSearchResultBinding implements ViewBinding {
  /**
   * Returned by getRoot; filled by bind's cast of the incoming view to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageButton searchCancelBtn;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final NiceEmojiEditText searchTxt;

  @NonNull
  public final ScrollableTabLayout tabLayout;

  @NonNull
  public final ScrollableViewPager viewPager;

  /**
   * Private, so every instance comes from bind with all seven views already checked for null.
   */
  private FragmentDiscoverSearchResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView ivBack,
      @NonNull ImageButton searchCancelBtn, @NonNull RelativeLayout searchLayout,
      @NonNull NiceEmojiEditText searchTxt, @NonNull ScrollableTabLayout tabLayout,
      @NonNull ScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivBack = ivBack;
    this.searchCancelBtn = searchCancelBtn;
    this.searchLayout = searchLayout;
    this.searchTxt = searchTxt;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot itself.
   */
  @NonNull
  public static FragmentDiscoverSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes attach false so the parent only contributes layout parameters. A true
   * attachToParent then calls addView and needs a non-null parent.
   */
  @NonNull
  public static FragmentDiscoverSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverSearchResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break here skips construction and reaches the exception code, with id left at the failed
    // lookup.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.search_cancel_btn;
      ImageButton searchCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelBtn == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_txt;
      NiceEmojiEditText searchTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchTxt == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ScrollableTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A non-CoordinatorLayout root throws ClassCastException here, and only after all seven
      // lookups pass.
      return new FragmentDiscoverSearchResultBinding((CoordinatorLayout) rootView, appBarLayout,
          ivBack, searchCancelBtn, searchLayout, searchTxt, tabLayout, viewPager);
    }
    // Example: if tab_layout is the first absent view, the lookups before it succeed, id is
    // R.id.tab_layout, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
