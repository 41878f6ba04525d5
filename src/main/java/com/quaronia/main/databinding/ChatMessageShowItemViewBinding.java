/*
 * Gives typed access to three views of the chat_message_show_item_view layout, whose root is a
 * LinearLayout. inflate builds the view hierarchy and passes the root to bind. bind looks up
 * chatViewContainer, img_bg and txt_time in order. It returns a binding only if all three exist,
 * and otherwise throws an exception naming the first absent id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatMessageImageView;

public final class ChatMessageShowItemViewBinding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type kept.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout chatViewContainer;

  @NonNull
  public final ChatMessageImageView backgroundImage;

  @NonNull
  public final TextView timeText;

  private ChatMessageShowItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chatViewContainer, @NonNull ChatMessageImageView backgroundImage,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.chatViewContainer = chatViewContainer;
    this.backgroundImage = backgroundImage;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageShowItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageShowItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does it when asked. With a null parent and
    // attachToParent true, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.chat_message_show_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageShowItemViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Breaking out skips the return and lands on the throw. If img_bg is missing,
    // chatViewContainer has already been found, id is R.id.img_bg, and txt_time is never looked
    // up.
    missingId: {
      id = R.id.chatViewContainer;
      RelativeLayout chatViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatViewContainer == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ChatMessageImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast still throws ClassCastException if the root is not a
      // LinearLayout.
      return new ChatMessageShowItemViewBinding((LinearLayout) rootView, chatViewContainer,
          backgroundImage, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
