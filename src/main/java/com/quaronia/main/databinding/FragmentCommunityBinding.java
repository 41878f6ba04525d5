/*
 * Binds a layout whose root is a DiscoverRecommendRelativeLayout holding a header LinearLayout,
 * publish and search icons, a ScrollableTabLayout and a ScrollableViewPager. inflate creates the
 * tree and hands it to bind. bind resolves five children by id in a fixed order and takes the
 * sixth field from the root itself. As a result, getRoot() and discoverLayout return the same
 * object. A missing child aborts binding with a NullPointerException that names it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.DiscoverRecommendRelativeLayout;
import com.quaronia.main.views.ScrollableTabLayout;
import com.quaronia.ui.ScrollableViewPager;

public final class FragmentCommunityBinding implements ViewBinding {
  @NonNull
  private final DiscoverRecommendRelativeLayout rootView;

  @NonNull
  public final ImageView ivPublishBtn;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * Not looked up by id: it is the root cast to its own type, so it always equals getRoot() and
   * can never trigger the missing-view exception.
   */
  @NonNull
  public final DiscoverRecommendRelativeLayout discoverLayout;

  @NonNull
  public final ScrollableTabLayout tabLayout;

  @NonNull
  public final ScrollableViewPager viewPager;

  private FragmentCommunityBinding(@NonNull DiscoverRecommendRelativeLayout rootView,
      @NonNull ImageView ivPublishBtn, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llHeader, @NonNull DiscoverRecommendRelativeLayout discoverLayout,
      @NonNull ScrollableTabLayout tabLayout, @NonNull ScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.ivPublishBtn = ivPublishBtn;
    this.ivSearch = ivSearch;
    this.llHeader = llHeader;
    this.discoverLayout = discoverLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DiscoverRecommendRelativeLayout getRoot() {
    // Returns the custom root type, so callers can use its methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the branch below decides attachment; a true flag with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups stop at the first null. If iv_publish_btn is absent, the message names it and no
      // later id is checked.
      id = R.id.iv_publish_btn;
      ImageView ivPublishBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishBtn == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      // The cast runs after ll_header is found and before tab_layout is checked. With all children
      // present but a root of another type, ClassCastException is thrown here instead of the
      // missing-view exception.
      DiscoverRecommendRelativeLayout discoverLayout = (DiscoverRecommendRelativeLayout) rootView;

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

      // The same root object is passed twice, once as rootView and once as discoverLayout.
      return new FragmentCommunityBinding((DiscoverRecommendRelativeLayout) rootView, ivPublishBtn,
          ivSearch, llHeader, discoverLayout, tabLayout, viewPager);
    }
    // The message carries the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
