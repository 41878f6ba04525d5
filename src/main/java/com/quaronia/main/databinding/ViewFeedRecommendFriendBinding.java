/*
 * Binds view_feed_recommend_friend to typed fields: a RelativeLayout with a horizontal scroll
 * view, a more text view, a LinearLayout container, a title text view and a title container. The
 * inflate overloads build the tree unattached and hand it to bind. bind resolves five child ids in
 * order and constructs the binding only if all exist; otherwise it throws a NullPointerException
 * naming the first missing one.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewFeedRecommendFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final TextView more;

  /**
   * The binding references only this container, not any children placed in it later.
   */
  @NonNull
  public final LinearLayout recommendFriendsContainer;

  @NonNull
  public final TextView recommendTitle;

  @NonNull
  public final RelativeLayout titleContainer;

  private ViewFeedRecommendFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull TextView more,
      @NonNull LinearLayout recommendFriendsContainer, @NonNull TextView recommendTitle,
      @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.more = more;
    this.recommendFriendsContainer = recommendFriendsContainer;
    this.recommendTitle = recommendTitle;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedRecommendFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedRecommendFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so bind always gets the layout root. That call needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_feed_recommend_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedRecommendFriendBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first missing view's id.
    int id;
    // id is updated before each search, so a break leaves the failed id. For example, if
    // horizontal_scroll_view and more resolve but recommend_friends_container does not, the
    // message names recommend_friends_container and the two title lookups never run.
    missingId: {
      id = R.id.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.recommend_friends_container;
      LinearLayout recommendFriendsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendFriendsContainer == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      TextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast checks that the root is a RelativeLayout, but only after all five lookups pass.
      return new ViewFeedRecommendFriendBinding((RelativeLayout) rootView, horizontalScrollView,
          more, recommendFriendsContainer, recommendTitle, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
