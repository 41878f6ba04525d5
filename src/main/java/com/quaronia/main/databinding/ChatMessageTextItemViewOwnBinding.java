/*
 * Binds the chat_message_text_item_view_own layout, a LinearLayout root with four required
 * children: avatar, imgStatus, txtContent and txtTime. Compared with
 * ChatMessageTextItemViewBinding it adds the imgStatus ImageView and inflates a different layout.
 * Both inflate overloads pass the inflated root to bind, which checks the children in declaration
 * order and throws on the first one that is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ChatMessageTextItemViewOwnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final AtFriendsTextView txtContent;

  @NonNull
  public final TextView txtTime;

  private ChatMessageTextItemViewOwnBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar40View avatar, @NonNull ImageView imgStatus,
      @NonNull AtFriendsTextView txtContent, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.imgStatus = imgStatus;
    this.txtContent = txtContent;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageTextItemViewOwnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageTextItemViewOwnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.chat_message_text_item_view_own, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageTextItemViewOwnBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Looked up after avatar, so if both are missing the exception names avatar, not img_status.
      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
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

      // All four views were found; the cast requires the root to be a LinearLayout or it throws
      // ClassCastException.
      return new ChatMessageTextItemViewOwnBinding((LinearLayout) rootView, avatar, imgStatus,
          txtContent, txtTime);
    }
    // Only reached after a break; getResourceName expands the int ID kept in id into its
    // package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
