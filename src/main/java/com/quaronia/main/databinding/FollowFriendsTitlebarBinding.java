/*
 * Binds the follow-friends title bar layout to typed fields for its add-friends button, centered
 * title, icon and return area. Both inflate overloads end in bind, which finds all four children
 * under the RelativeLayout root before building the binding, so every field is non-null once an
 * instance exists. Nothing here sets listeners or text; the binding only holds references.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class FollowFriendsTitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAddNewFriends;

  @NonNull
  public final NiceEmojiTextView titlebarCenterTitle;

  @NonNull
  public final ImageView titlebarIcon;

  @NonNull
  public final LinearLayout titlebarReturn;

  private FollowFriendsTitlebarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnAddNewFriends, @NonNull NiceEmojiTextView titlebarCenterTitle,
      @NonNull ImageView titlebarIcon, @NonNull LinearLayout titlebarReturn) {
    this.rootView = rootView;
    this.btnAddNewFriends = btnAddNewFriends;
    this.titlebarCenterTitle = titlebarCenterTitle;
    this.titlebarIcon = titlebarIcon;
    this.titlebarReturn = titlebarReturn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowFriendsTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached title bar; without a parent, its root gets no layout params generated by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowFriendsTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the title bar root as the return value.
    // The manual addView follows, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.follow_friends_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowFriendsTitlebarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run in field order, so when several children are missing only the first is reported.
    // If both the icon and the return area are absent, id stops at R.id.titlebar_icon.
    missingId: {
      id = R.id.btn_add_new_friends;
      ImageButton btnAddNewFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewFriends == null) {
        break missingId;
      }

      id = R.id.titlebar_center_title;
      NiceEmojiTextView titlebarCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCenterTitle == null) {
        break missingId;
      }

      id = R.id.titlebar_icon;
      ImageView titlebarIcon = ViewBindings.findChildViewById(rootView, id);
      if (titlebarIcon == null) {
        break missingId;
      }

      id = R.id.titlebar_return;
      LinearLayout titlebarReturn = ViewBindings.findChildViewById(rootView, id);
      if (titlebarReturn == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a root that is not a RelativeLayout fails here with a
      // ClassCastException.
      return new FollowFriendsTitlebarBinding((RelativeLayout) rootView, btnAddNewFriends,
          titlebarCenterTitle, titlebarIcon, titlebarReturn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
