/*
 * Binds the activity_user_own_detail layout: a root RelativeLayout, a fragment container, two
 * image views, a nested title bar binding and an OwnShareContainerView_. The inflate overloads
 * build the tree and pass its root to bind. bind looks up each child in order and throws
 * NullPointerException naming the first missing id. The title bar is found by id as a plain view
 * and then wrapped by TitlebarBinding.bind, which exposes its inner views through
 * titlebarContainer.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.owndetail.views.OwnShareContainerView_;

public final class ActivityUserOwnDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * A nested binding, not a view; its root is the view found under R.id.titlebar_container.
   */
  @NonNull
  public final TitlebarBinding titlebarContainer;

  @NonNull
  public final OwnShareContainerView_ viewShareContainer;

  private ActivityUserOwnDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragment, @NonNull ImageView ivAdd, @NonNull ImageView ivShare,
      @NonNull RelativeLayout rlContent, @NonNull TitlebarBinding titlebarContainer,
      @NonNull OwnShareContainerView_ viewShareContainer) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.ivAdd = ivAdd;
    this.ivShare = ivShare;
    this.rlContent = rlContent;
    this.titlebarContainer = titlebarContainer;
    this.viewShareContainer = viewShareContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserOwnDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserOwnDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; when attachToParent is true, addView below attaches
    // the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_own_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserOwnDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // The root doubles as rlContent, so this takes no lookup.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.titlebar_container;
      // Found as a plain View because the included layout's inner views are resolved by
      // TitlebarBinding; a null result still breaks out with titlebar_container as the reported
      // id.
      View titlebarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlebarContainer == null) {
        break missingId;
      }
      // Called before the view_share_container lookup, so if it throws, that lookup never runs.
      TitlebarBinding binding_titlebarContainer = TitlebarBinding.bind(titlebarContainer);

      id = R.id.view_share_container;
      OwnShareContainerView_ viewShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewShareContainer == null) {
        break missingId;
      }

      return new ActivityUserOwnDetailBinding((RelativeLayout) rootView, fragment, ivAdd, ivShare,
          rlContent, binding_titlebarContainer, viewShareContainer);
    }
    // id holds the id of the lookup that returned null, because each step stores its id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
