/*
 * Binds the five required views of show_action_follow_view after the layout is inflated into a
 * caller's container. inflate fills the parent and passes that parent to bind, so getRoot returns
 * the caller's own container. bind looks each child up in a fixed order, aborting at the first
 * absent ID with a NullPointerException that names it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ShowActionFollowViewBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, because it is whichever container the caller
   * supplied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final TextView followUser;

  @NonNull
  public final RowLayout nameContainer;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView userName;

  private ShowActionFollowViewBinding(@NonNull View rootView, @NonNull Avatar40View avatar,
      @NonNull TextView followUser, @NonNull RowLayout nameContainer, @NonNull TextView txtTime,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.followUser = followUser;
    this.nameContainer = nameContainer;
    this.txtTime = txtTime;
    this.userName = userName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowActionFollowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message parent, before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent because parent is non-null, so no
    // separate addView is needed.
    inflater.inflate(R.layout.show_action_follow_view, parent);
    // Binding the parent rather than a new child means lookups cover every view already inside
    // parent too.
    return bind(parent);
  }

  @NonNull
  public static ShowActionFollowViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // id is updated before each lookup, so after a break it identifies exactly the child that was
    // missing.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.followUser;
      TextView followUser = ViewBindings.findChildViewById(rootView, id);
      if (followUser == null) {
        break missingId;
      }

      id = R.id.nameContainer;
      // nameContainer must be a RowLayout in the layout; the unchecked generic result is cast at
      // this assignment.
      RowLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ShowActionFollowViewBinding(rootView, avatar, followUser, nameContainer, txtTime,
          userName);
    }
    // Example: with avatar, followUser and nameContainer present but txt_time absent, this
    // resolves R.id.txt_time to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
