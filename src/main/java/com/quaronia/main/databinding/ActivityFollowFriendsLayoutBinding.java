/*
 * Wraps the follow-friends screen's view tree in one object that holds its root RelativeLayout, a
 * nested FollowFriendsTitlebarBinding for the title bar, and the FrameLayout that hosts a
 * fragment. Either inflate builds the tree and passes it to bind, or a caller runs bind on a tree
 * it already has. bind looks up each required child by ID and throws if one is absent, so a
 * returned instance has every field set.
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

public final class ActivityFollowFriendsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FollowFriendsTitlebarBinding titlebar;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityFollowFriendsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FollowFriendsTitlebarBinding titlebar, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.titlebar = titlebar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so no parent layout params are applied to the root.
   */
  @NonNull
  public static ActivityFollowFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false still lets it build layout params that
    // match the parent. Attaching is left to the next step, and when attachToParent is true the
    // parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_follow_friends_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowFriendsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The title bar is looked up first, and its nested bind runs before the fragment container
      // is checked. Any exception from that nested bind therefore comes before a missing
      // R.id.fragment is reported.
      View titlebar = ViewBindings.findChildViewById(rootView, R.id.follow_friends_titlebar_container);
      if (titlebar == null) {
        id = R.id.follow_friends_titlebar_container;
        break missingId;
      }
      FollowFriendsTitlebarBinding binding_titlebar = FollowFriendsTitlebarBinding.bind(titlebar);

      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment);
      if (fragmentContainer == null) {
        id = R.id.fragment;
        break missingId;
      }

      // rootView must really be a RelativeLayout or this cast throws ClassCastException, even
      // though every child was found.
      return new ActivityFollowFriendsLayoutBinding((RelativeLayout) rootView, binding_titlebar,
          fragmentContainer);
    }
    // Turns the numeric ID into its resource name for the message, so a missing container gives a
    // message ending in id/fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
