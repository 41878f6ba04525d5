/*
 * Binds the chat_view_up layout with the same RelativeLayout root type and the same three child
 * IDs as ChatViewDownBinding: avatarArrow, imgAvatarOnShow and txtContent. inflate builds the tree
 * and passes the root to bind, which resolves the children in that order. bind returns a complete
 * binding only if every child exists and otherwise throws a NullPointerException naming the first
 * missing one.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ChatViewUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarArrow;

  @NonNull
  public final SquareDraweeView imgAvatarOnShow;

  @NonNull
  public final NiceEmojiTextView txtContent;

  private ChatViewUpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarArrow,
      @NonNull SquareDraweeView imgAvatarOnShow, @NonNull NiceEmojiTextView txtContent) {
    this.rootView = rootView;
    this.avatarArrow = avatarArrow;
    this.imgAvatarOnShow = imgAvatarOnShow;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatViewUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatViewUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a non-null parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.chat_view_up, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatViewUpBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatarArrow;
      ImageView avatarArrow = ViewBindings.findChildViewById(rootView, id);
      if (avatarArrow == null) {
        break missingId;
      }

      id = R.id.imgAvatarOnShow;
      SquareDraweeView imgAvatarOnShow = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarOnShow == null) {
        break missingId;
      }

      id = R.id.txt_content;
      NiceEmojiTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // All three views exist; the cast requires the layout root to be a RelativeLayout.
      return new ChatViewUpBinding((RelativeLayout) rootView, avatarArrow, imgAvatarOnShow,
          txtContent);
    }
    // For example, if txt_content is missing, the other two were found first, and the message
    // gives its full package:id/txt_content name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
