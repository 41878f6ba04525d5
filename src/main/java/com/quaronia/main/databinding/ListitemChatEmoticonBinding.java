/*
 * Binds listitem_chat_emoticon, a FrameLayout root holding one RemoteDraweeView icon. inflate
 * creates the view and passes it to bind, which requires the icon child and exposes the root
 * through both getRoot() and the container field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ListitemChatEmoticonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RemoteDraweeView chatEmojiconIcon;

  /**
   * Same object as rootView; it is never looked up by ID.
   */
  @NonNull
  public final FrameLayout container;

  private ListitemChatEmoticonBinding(@NonNull FrameLayout rootView,
      @NonNull RemoteDraweeView chatEmojiconIcon, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.chatEmojiconIcon = chatEmojiconIcon;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemChatEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemChatEmoticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the FrameLayout root is bound; it is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_chat_emoticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemChatEmoticonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The icon is the only required child, so any failure message names chat_emojicon_icon.
    missingId: {
      id = R.id.chat_emojicon_icon;
      RemoteDraweeView chatEmojiconIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatEmojiconIcon == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      return new ListitemChatEmoticonBinding((FrameLayout) rootView, chatEmojiconIcon, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
