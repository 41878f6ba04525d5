/*
 * Holds typed references to the views of the chat_message_emoticon_item_view layout. Both inflate
 * methods create the root and pass it to bind, which finds avatar, chat_message_emoticon_image and
 * txt_time in that order and throws naming the first one missing. The root is returned through
 * getRoot and the three children are public final fields.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ChatMessageEmoticonItemViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final RemoteDraweeView chatMessageEmoticonImage;

  @NonNull
  public final TextView txtTime;

  /**
   * Private, so bind is the only caller and all three children are non-null.
   */
  private ChatMessageEmoticonItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar40View avatar, @NonNull RemoteDraweeView chatMessageEmoticonImage,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.chatMessageEmoticonImage = chatMessageEmoticonImage;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so no layout params are created for the root and it is not attached.
   */
  @NonNull
  public static ChatMessageEmoticonItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageEmoticonItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout root; attaching, when requested,
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_message_emoticon_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageEmoticonItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    // @formatter:off
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.chat_message_emoticon_image;
      // Returns null when no view below rootView has this id, which sends control to the throw.
      RemoteDraweeView chatMessageEmoticonImage = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageEmoticonImage == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      return new ChatMessageEmoticonItemViewBinding((LinearLayout) rootView, avatar,
          chatMessageEmoticonImage, txtTime);
    }
    // If only chat_message_emoticon_image is missing, id is R.id.chat_message_emoticon_image here
    // and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // @formatter:on
  }
}
