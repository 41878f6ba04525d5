/*
 * Binds the chat_view_down layout, a RelativeLayout root with three required children:
 * avatarArrow, imgAvatarOnShow and txtContent. inflate builds the tree and passes the root to
 * bind, which looks up the children in that order and returns a binding only when all three exist.
 * Otherwise it throws a NullPointerException naming the first missing ID.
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

public final class ChatViewDownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarArrow;

  @NonNull
  public final SquareDraweeView imgAvatarOnShow;

  @NonNull
  public final NiceEmojiTextView txtContent;

  private ChatViewDownBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarArrow,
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
  public static ChatViewDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatViewDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.chat_view_down, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatViewDownBinding bind(@NonNull View rootView) {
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

      // All three lookups succeeded; the cast requires the layout root to be a RelativeLayout.
      return new ChatViewDownBinding((RelativeLayout) rootView, avatarArrow, imgAvatarOnShow,
          txtContent);
    }
    // For example, if imgAvatarOnShow is absent, avatarArrow was already found, and the message
    // gives the full package:id/imgAvatarOnShow name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
