/*
 * Binds the tag-topic list layout, holding nine required views beside its LinearLayout root:
 * search-related inputs and icons, a cancel TextView, a TabLayout, a ScrollableViewPager and a
 * FrameLayout with id content. inflate builds R.layout.activity_tag_topic_list and passes the root
 * to bind, which resolves the ids in order and returns the holder only when each one is present.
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

import com.google.android.material.tabs.TabLayout;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.ui.DrawableCenterTextView;
import com.quaronia.ui.ScrollableViewPager;

public final class ActivityTagTopicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final NiceEmojiEditText etSearch;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final DrawableCenterTextView tvSearch;

  @NonNull
  public final ScrollableViewPager viewPager;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private ActivityTagTopicListBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull FrameLayout content, @NonNull NiceEmojiEditText etSearch,
      @NonNull ImageView ivClearSearch, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout searchLayout, @NonNull TabLayout tabLayout,
      @NonNull DrawableCenterTextView tvSearch, @NonNull ScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.content = content;
    this.etSearch = etSearch;
    this.ivClearSearch = ivClearSearch;
    this.ivSearch = ivSearch;
    this.searchLayout = searchLayout;
    this.tabLayout = tabLayout;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller is left to attach getRoot, for example as an activity's content
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated view itself is returned and bound; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_tag_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagTopicListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order and stop at the first null: if cancel_btn through
    // search_layout are found but tab_layout is not, the break leaves id at R.id.tab_layout and
    // the remaining two ids are never checked.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_search;
      // The result type is taken from this assignment, so a view of another type under et_search
      // fails here with ClassCastException.
      NiceEmojiEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      DrawableCenterTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Root cast to LinearLayout; any other root type throws ClassCastException.
      return new ActivityTagTopicListBinding((LinearLayout) rootView, cancelBtn, content, etSearch,
          ivClearSearch, ivSearch, searchLayout, tabLayout, tvSearch, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carrying the full resource name, for example one ending in
    // id/view_pager when the last lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
