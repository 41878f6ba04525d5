/*
 * Binds the notice_common_comment_view layout, whose root is a RelativeLayout holding an avatar, a
 * comment picture, comment, time and user texts, and a type label. Both inflate overloads produce
 * the root and end in bind, which can also take a root inflated elsewhere. bind looks up all six
 * children by id and throws before building anything if one is missing, so no field of an instance
 * is null.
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

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar40View;

public final class NoticeCommonCommentViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final SquareDraweeView commentPic;

  @NonNull
  public final AtFriendsTextView txtComment;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final NiceEmojiTextView txtUser;

  /**
   * Bound to the view with id type; the field name differs from that id.
   */
  @NonNull
  public final TextView typeLabel;

  private NoticeCommonCommentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar40View avatar, @NonNull SquareDraweeView commentPic,
      @NonNull AtFriendsTextView txtComment, @NonNull TextView txtTime,
      @NonNull NiceEmojiTextView txtUser, @NonNull TextView typeLabel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commentPic = commentPic;
    this.txtComment = txtComment;
    this.txtTime = txtTime;
    this.txtUser = txtUser;
    this.typeLabel = typeLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeCommonCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means nothing is attached and the root's layout attributes get no parent to build
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeCommonCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return this layout's root instead of parent, while
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.notice_common_comment_view, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeCommonCommentViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names it in the exception.
    int id;
    // Checks run in field order: with commentPic and txt_time both absent, commentPic is named.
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

      // A root that is not a RelativeLayout throws ClassCastException.
      return new NoticeCommonCommentViewBinding((RelativeLayout) rootView, avatar, commentPic,
          txtComment, txtTime, txtUser, typeLabel);
    }
    // id is left at the failed lookup, so the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
