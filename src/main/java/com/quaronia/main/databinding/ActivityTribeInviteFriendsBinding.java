/*
 * Binds the activity_tribe_invite_friends layout: a root LinearLayout, exposed as both rootView
 * and llContent, and a required FrameLayout child with id fragment. The inflate overloads build
 * the tree and delegate to bind. bind looks up that child and throws NullPointerException naming
 * it when it is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivityTribeInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final LinearLayout llContent;

  private ActivityTribeInviteFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragment, @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTribeInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTribeInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; attaching is done below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_tribe_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTribeInviteFriendsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      // llContent is the root itself, so it needs no lookup and cannot be missing.
      LinearLayout llContent = (LinearLayout) rootView;

      return new ActivityTribeInviteFriendsBinding((LinearLayout) rootView, fragment, llContent);
    }
    // Only the fragment lookup can break out, so id names R.id.fragment here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
