/*
 * Binds the new_friends_view layout: an avatar view, an ImageButton, a RowLayout, two TextViews
 * and an inner RelativeLayout under a RelativeLayout root. The inflate overloads create the tree
 * and call bind. bind checks the six ids in a fixed order and stops at the first one that is
 * missing. Unlike several sibling bindings, the root is not exposed as a separate container field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class NewFriendsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final ImageButton btnNewFriend;

  @NonNull
  public final RowLayout txtRelationship;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView userName;

  @NonNull
  public final RelativeLayout userinfoContainer;

  /**
   * Stores the references unchanged. Each one is non-null because bind returns only after every
   * lookup has succeeded.
   */
  private NewFriendsViewBinding(@NonNull RelativeLayout rootView, @NonNull Avatar40View avatar,
      @NonNull ImageButton btnNewFriend, @NonNull RowLayout txtRelationship,
      @NonNull TextView txtTime, @NonNull TextView userName,
      @NonNull RelativeLayout userinfoContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnNewFriend = btnNewFriend;
    this.txtRelationship = txtRelationship;
    this.txtTime = txtTime;
    this.userName = userName;
    this.userinfoContainer = userinfoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFriendsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFriendsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created detached, and the parent is used only for its layout parameters.
    // Attaching with true requires a non-null parent.
    View root = inflater.inflate(R.layout.new_friends_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFriendsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, and each one sets id first. If both txt_time and user_name
    // are absent, the break after the txt_time lookup fires first, so the exception names txt_time
    // and user_name is never checked.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_new_friend;
      ImageButton btnNewFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnNewFriend == null) {
        break missingId;
      }

      id = R.id.txt_relationship;
      // The txt_relationship id must resolve to a RowLayout here. The assignment is typed by the
      // caller, so a different view type fails with a cast error.
      RowLayout txtRelationship = ViewBindings.findChildViewById(rootView, id);
      if (txtRelationship == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userinfo_container;
      RelativeLayout userinfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userinfoContainer == null) {
        break missingId;
      }

      // The root is cast only after all six lookups have passed. A root that is not a
      // RelativeLayout fails only when the children are all present.
      return new NewFriendsViewBinding((RelativeLayout) rootView, avatar, btnNewFriend,
          txtRelationship, txtTime, userName, userinfoContainer);
    }
    // getResourceName converts the last id that was tried into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
