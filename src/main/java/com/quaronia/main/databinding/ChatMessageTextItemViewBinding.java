/*
 * Binds the chat_message_text_item_view layout, a LinearLayout root with three required children:
 * avatar, txtContent and txtTime. inflate builds the view tree and hands the root to bind, which
 * resolves the children in that order and either returns a complete binding or throws for the
 * first ID it cannot find.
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

import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ChatMessageTextItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final AtFriendsTextView txtContent;

  @NonNull
  public final TextView txtTime;

  private ChatMessageTextItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar40View avatar, @NonNull AtFriendsTextView txtContent,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.txtContent = txtContent;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageTextItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageTextItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, if given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.chat_message_text_item_view, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageTextItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.txt_content;
      AtFriendsTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast assumes the layout root is a LinearLayout and throws
      // ClassCastException if it is not.
      return new ChatMessageTextItemViewBinding((LinearLayout) rootView, avatar, txtContent,
          txtTime);
    }
    // For example, if txt_content is missing, avatar was already found, id holds the txt_content
    // ID, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
