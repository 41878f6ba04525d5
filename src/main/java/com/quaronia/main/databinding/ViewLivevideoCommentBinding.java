/*
 * Wraps a layout whose root is a RelativeLayout holding an avatar and a text view, giving callers
 * typed fields for both. Both inflate overloads create the views detached, optionally add them to
 * a parent, and pass the new root to bind. bind finds both children by id and casts the root
 * before building the holder.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.SmallAvatar;

public final class ViewLivevideoCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmallAvatar contentAvatar;

  @NonNull
  public final AtFriendsTextView contentTxt;

  private ViewLivevideoCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull SmallAvatar contentAvatar, @NonNull AtFriendsTextView contentTxt) {
    this.rootView = rootView;
    this.contentAvatar = contentAvatar;
    this.contentTxt = contentTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivevideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no group to build layout parameters for the root, so the
    // root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLivevideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by addView below. So parent must be
    // non-null whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_livevideo_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivevideoCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_avatar;
      SmallAvatar contentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contentAvatar == null) {
        break missingId;
      }

      id = R.id.content_txt;
      AtFriendsTextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, and that is
      // checked only after both children were found.
      return new ViewLivevideoCommentBinding((RelativeLayout) rootView, contentAvatar, contentTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
