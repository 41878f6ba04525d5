/*
 * Binds the activity_follow_friends_and_tags_layout layout, which has a RelativeLayout root, to a
 * nested title bar binding, a FrameLayout and an IndicatorLayout. The inflate methods build the
 * tree and pass its root to bind. bind looks up the included title bar first and wraps it in
 * FollowFriendsTitlebarBinding. It then looks up the two remaining views and throws a
 * NullPointerException naming the first ID that is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorLayout;

public final class ActivityFollowFriendsAndTagsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a nested binding, built from the view found under follow_friends_titlebar_container.
   * That container view is not kept as a field of its own.
   */
  @NonNull
  public final FollowFriendsTitlebarBinding followFriendsTitlebar;

  /**
   * The field is named fragmentContainer, but bind fills it from the ID named fragment.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final IndicatorLayout indicatorLayout;

  private ActivityFollowFriendsAndTagsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FollowFriendsTitlebarBinding followFriendsTitlebar,
      @NonNull FrameLayout fragmentContainer, @NonNull IndicatorLayout indicatorLayout) {
    this.rootView = rootView;
    this.followFriendsTitlebar = followFriendsTitlebar;
    this.fragmentContainer = fragmentContainer;
    this.indicatorLayout = indicatorLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowFriendsAndTagsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it without
   * a check.
   */
  @NonNull
  public static ActivityFollowFriendsAndTagsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_follow_friends_and_tags_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowFriendsAndTagsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title bar container is looked up first, so if it is missing it is reported before
      // fragment or indicator_layout.
      id = R.id.follow_friends_titlebar_container;
      View followFriendsTitlebarContainer = ViewBindings.findChildViewById(rootView, id);
      if (followFriendsTitlebarContainer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside the title bar
      // surfaces before this method checks its own views.
      FollowFriendsTitlebarBinding binding_followFriendsTitlebar = FollowFriendsTitlebarBinding.bind(followFriendsTitlebarContainer);

      // The ID is fragment, while the local variable and the field use the name fragmentContainer.
      id = R.id.fragment;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      IndicatorLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a lookup. A different top-level view type fails
      // here with ClassCastException.
      return new ActivityFollowFriendsAndTagsLayoutBinding((RelativeLayout) rootView,
          binding_followFriendsTitlebar, fragmentContainer, indicatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
