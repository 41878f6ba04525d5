/*
 * Binds the notice_comment_view layout by inflating it straight into a caller-supplied parent,
 * which then serves as the root. It exposes the avatar, comment picture, live replay and short
 * video icons, comment, time and user texts, and a type label. inflate attaches the layout's views
 * to parent and passes parent to bind. bind checks eight ids in order and returns an instance only
 * when all eight are present.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar40View;

public final class NoticeCommentViewBinding implements ViewBinding {
  /**
   * This is the parent given to inflate or the view given to bind, stored as View without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final SquareDraweeView commentPic;

  @NonNull
  public final ImageView liveReplayIcon;

  @NonNull
  public final ImageView shortVideoIcon;

  @NonNull
  public final AtFriendsTextView txtComment;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final NiceEmojiTextView txtUser;

  /**
   * Bound to the view whose id is type; the field name differs from that id.
   */
  @NonNull
  public final TextView typeLabel;

  private NoticeCommentViewBinding(@NonNull View rootView, @NonNull Avatar40View avatar,
      @NonNull SquareDraweeView commentPic, @NonNull ImageView liveReplayIcon,
      @NonNull ImageView shortVideoIcon, @NonNull AtFriendsTextView txtComment,
      @NonNull TextView txtTime, @NonNull NiceEmojiTextView txtUser,
      @NonNull TextView typeLabel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commentPic = commentPic;
    this.liveReplayIcon = liveReplayIcon;
    this.shortVideoIcon = shortVideoIcon;
    this.txtComment = txtComment;
    this.txtTime = txtTime;
    this.txtUser = txtUser;
    this.typeLabel = typeLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected because the views are added to it and it becomes the root returned
    // by getRoot.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated views to it, so bind
    // searches parent for the children.
    inflater.inflate(R.layout.notice_comment_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NoticeCommentViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names it in the exception.
    int id;
    // Lookups follow field order, so if live_replay_icon and type are both missing,
    // live_replay_icon is the one reported.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.commentPic;
      SquareDraweeView commentPic = ViewBindings.findChildViewById(rootView, id);
      if (commentPic == null) {
        break missingId;
      }

      id = R.id.live_replay_icon;
      ImageView liveReplayIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveReplayIcon == null) {
        break missingId;
      }

      id = R.id.short_video_icon;
      ImageView shortVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoIcon == null) {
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
      NiceEmojiTextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      id = R.id.type;
      TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      // No cast is made, so any view containing these eight ids is accepted as the root.
      return new NoticeCommentViewBinding(rootView, avatar, commentPic, liveReplayIcon,
          shortVideoIcon, txtComment, txtTime, txtUser, typeLabel);
    }
    // id still holds the failed lookup; getResourceName expands it into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
