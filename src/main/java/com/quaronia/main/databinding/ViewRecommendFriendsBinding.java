/*
 * Gives typed access to the root and eight child views of the view_recommend_friends layout, so
 * callers avoid repeated id lookups. Both inflate overloads pass the inflated root to bind. bind
 * looks up every required child under that root and builds the binding only when all of them are
 * present; otherwise it throws, naming the first child it could not find. The binding keeps no
 * state beyond these final references, which the private constructor sets once.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ViewRecommendFriendsBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final ImageView btnFollow;

  @NonNull
  public final TextView description;

  @NonNull
  public final ArtSmallMedalListView medalListRv;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView recommendFriendsArrow;

  /**
   * Declared as a FrameLayout despite its prefix, so the layout's rl_recommend child must be a
   * FrameLayout or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rlRecommend;

  @NonNull
  public final TextView tvTitle;

  private ViewRecommendFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar40View avatar, @NonNull ImageView btnFollow, @NonNull TextView description,
      @NonNull ArtSmallMedalListView medalListRv, @NonNull TextView name,
      @NonNull ImageView recommendFriendsArrow, @NonNull FrameLayout rlRecommend,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnFollow = btnFollow;
    this.description = description;
    this.medalListRv = medalListRv;
    this.name = name;
    this.recommendFriendsArrow = recommendFriendsArrow;
    this.rlRecommend = rlRecommend;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so the root gets layout params
   * suited to the parent without being added to it. The root is added here only when asked. A null
   * parent with attachToParent set to true fails at addView.
   */
  @NonNull
  public static ViewRecommendFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recommend_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendFriendsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Each lookup writes id before searching, so breaking out of this block leaves id holding the
    // child that was not found. The lookup result is cast to each local's declared type on
    // assignment, so a child of another class throws ClassCastException instead of breaking out.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      ImageView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.medal_list_rv;
      ArtSmallMedalListView medalListRv = ViewBindings.findChildViewById(rootView, id);
      if (medalListRv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recommend_friends_arrow;
      ImageView recommendFriendsArrow = ViewBindings.findChildViewById(rootView, id);
      if (recommendFriendsArrow == null) {
        break missingId;
      }

      id = R.id.rl_recommend;
      FrameLayout rlRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout's root element
      // to be a RelativeLayout.
      return new ViewRecommendFriendsBinding((RelativeLayout) rootView, avatar, btnFollow,
          description, medalListRv, name, recommendFriendsArrow, rlRecommend, tvTitle);
    }
    // Turns the numeric id into its resource name so the message identifies the child, for example
    // a name ending in id/btn_follow when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
