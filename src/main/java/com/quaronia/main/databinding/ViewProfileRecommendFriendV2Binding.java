/*
 * Binds the view_profile_recommend_friend_v2 layout, a smaller set of the recommend-friend views:
 * the horizontal scroll view, the recommend friends container and the title text under a
 * RelativeLayout root. The inflate overloads build the tree and delegate to bind. bind checks the
 * three IDs in order and either returns a binding holding all of them or throws a
 * NullPointerException for the first missing one.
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

public final class ViewProfileRecommendFriendV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final LinearLayout recommendFriendsContainer;

  @NonNull
  public final TextView recommendTitle;

  private ViewProfileRecommendFriendV2Binding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull LinearLayout recommendFriendsContainer, @NonNull TextView recommendTitle) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.recommendFriendsContainer = recommendFriendsContainer;
    this.recommendTitle = recommendTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileRecommendFriendV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileRecommendFriendV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done by the addView below, only
    // when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_profile_recommend_friend_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileRecommendFriendV2Binding bind(@NonNull View rootView) {
    int id;
    // With horizontal_scroll_view present but recommend_friends_container missing, the break
    // leaves id at recommend_friends_container, so recommend_title is never looked up.
    missingId: {
      id = R.id.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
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

      return new ViewProfileRecommendFriendV2Binding((RelativeLayout) rootView,
          horizontalScrollView, recommendFriendsContainer, recommendTitle);
    }
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
