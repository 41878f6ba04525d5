/*
 * Binds the fragment_topic_detail layout: a RelativeLayout root containing an app bar, a refresh
 * layout, a banner view, an info view, a view pager and a tab layout. bind resolves each of them
 * by id and builds the object once all are found; inflate creates the tree first and then calls
 * bind. rootView1 is the root itself, so the class exposes the root both through getRoot() and as
 * a public field.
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

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.DiscoverCardView_;
import com.quaronia.main.tagdetail.view.TopicHeadInfoView_;
import com.quaronia.main.views.ScrollableTabLayout;
import com.quaronia.ui.ScrollableViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentTopicDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Same object as rootView; it comes from a cast in bind, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout rootView1;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final DiscoverCardView_ viewBanner;

  @NonNull
  public final TopicHeadInfoView_ viewInfo;

  @NonNull
  public final ScrollableViewPager viewPager;

  @NonNull
  public final ScrollableTabLayout viewTab;

  private FragmentTopicDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RelativeLayout rootView1,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull DiscoverCardView_ viewBanner,
      @NonNull TopicHeadInfoView_ viewInfo, @NonNull ScrollableViewPager viewPager,
      @NonNull ScrollableTabLayout viewTab) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rootView1 = rootView1;
    this.refreshLayout = refreshLayout;
    this.viewBanner = viewBanner;
    this.viewInfo = viewInfo;
    this.viewPager = viewPager;
    this.viewTab = viewTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the returned root is unattached and its declared layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the layout root instead of the parent;
    // attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Lookups follow field order, so only the first missing view is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only descendants and cannot
      // return the root view. This cast runs after the app bar lookup, so a wrong root type throws
      // ClassCastException before the remaining views are checked.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_banner;
      DiscoverCardView_ viewBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      id = R.id.view_info;
      TopicHeadInfoView_ viewInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewInfo == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_tab;
      ScrollableTabLayout viewTab = ViewBindings.findChildViewById(rootView, id);
      if (viewTab == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootView1.
      return new FragmentTopicDetailBinding((RelativeLayout) rootView, appbar, rootView1,
          refreshLayout, viewBanner, viewInfo, viewPager, viewTab);
    }
    // id still holds the identifier of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
