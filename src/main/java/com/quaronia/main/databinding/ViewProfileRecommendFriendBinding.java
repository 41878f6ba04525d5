/*
 * Binds the view_profile_recommend_friend layout, keeping five views found under its
 * RelativeLayout root: a horizontal scroll view, a recommend friends container, a title text, a
 * "more" text and a title container. Inflation through either inflate overload ends in bind. bind
 * returns a binding only when all five lookups succeed and otherwise throws a NullPointerException
 * naming the failed ID.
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

public final class ViewProfileRecommendFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final TextView more;

  @NonNull
  public final LinearLayout recommendFriendsContainer;

  @NonNull
  public final TextView recommendTitle;

  @NonNull
  public final RelativeLayout titleContainer;

  private ViewProfileRecommendFriendBinding(@NonNull RelativeLayout rootView,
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
  public static ViewProfileRecommendFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no layout params from a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileRecommendFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching; attachToParent decides below whether
    // the view is added, and true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_profile_recommend_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileRecommendFriendBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the break leaves id at the view that failed; lookups stop at
    // the first failure, so later views are never searched.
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

      // The root cast needs the layout's root element to be a RelativeLayout.
      return new ViewProfileRecommendFriendBinding((RelativeLayout) rootView, horizontalScrollView,
          more, recommendFriendsContainer, recommendTitle, titleContainer);
    }
    // For example "com.quaronia.main:id/title_container" if every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
