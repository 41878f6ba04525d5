/*
 * Binds the new_user_friends_item_view layout: an AvatarView_ and two TextViews under a
 * RelativeLayout root. The inflate overloads create the tree and call bind, which resolves the
 * three ids in order and throws naming the first one missing. The root is exposed only through
 * getRoot.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView_;

public final class NewUserFriendsItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView_ avatar;

  @NonNull
  public final TextView txtRelationship;

  @NonNull
  public final TextView userName;

  /**
   * Stores the references. Each one is non-null when built by bind, since it returns only after
   * every lookup succeeds.
   */
  private NewUserFriendsItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView_ avatar, @NonNull TextView txtRelationship,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.txtRelationship = txtRelationship;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserFriendsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserFriendsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with the parent used for layout parameters. Passing attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.new_user_friends_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserFriendsItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a null result breaks out with the id of the absent view.
    // When only user_name is missing, the first two lookups pass and the message names user_name.
    missingId: {
      id = R.id.avatar;
      // The avatar id must resolve to an AvatarView_. Another view type under that id fails with a
      // cast error rather than the missing-view exception.
      AvatarView_ avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.txt_relationship;
      TextView txtRelationship = ViewBindings.findChildViewById(rootView, id);
      if (txtRelationship == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass. A non-RelativeLayout root throws a
      // ClassCastException here.
      return new NewUserFriendsItemViewBinding((RelativeLayout) rootView, avatar, txtRelationship,
          userName);
    }
    // getResourceName converts the failed id into the name placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
