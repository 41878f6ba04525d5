/*
 * Binds a playback comment view into a given parent. It exposes the avatar, a main container, the
 * comment text and the time and user text views. inflate adds the layout into parent and binds
 * with parent as root. A binding is created only when all five children are found under that root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.AvatarView_;

public final class PlaybackCommentViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView_ avatar;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final AtFriendsTextView txtComment;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUser;

  private PlaybackCommentViewBinding(@NonNull View rootView, @NonNull AvatarView_ avatar,
      @NonNull RelativeLayout main, @NonNull AtFriendsTextView txtComment,
      @NonNull TextView txtTime, @NonNull TextView txtUser) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.main = main;
    this.txtComment = txtComment;
    this.txtTime = txtTime;
    this.txtUser = txtUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null: the layout is attached to it and it is the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.playback_comment_view, parent);
    // The result's getRoot() returns parent, not a view created by this inflate.
    return bind(parent);
  }

  @NonNull
  public static PlaybackCommentViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookup order is avatar, main, txt_comment, txt_time, txt_user. The first one missing ends
    // the block with id set to it.
    missingId: {
      id = R.id.avatar;
      AvatarView_ avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.main;
      RelativeLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.txt_comment;
      AtFriendsTextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      // No cast is needed, since the root is held as a plain View, so any parent type works.
      return new PlaybackCommentViewBinding(rootView, avatar, main, txtComment, txtTime, txtUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
