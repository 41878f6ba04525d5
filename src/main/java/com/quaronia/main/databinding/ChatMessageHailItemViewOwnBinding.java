/*
 * Binds the chat_message_hail_item_view_own layout to eight typed view fields, with the same IDs
 * and view types that ChatMessageHailItemViewBinding binds from its own layout. inflate builds the
 * tree from the layout and hands its root to bind, which resolves every child by ID and only then
 * constructs the instance. A view that is absent, whichever entry point was used, makes bind throw
 * instead of returning, so this layout must contain all eight.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ChatMessageHailItemViewOwnBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout; bind casts the inflated root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final RelativeLayout contentWrapper;

  @NonNull
  public final LinearLayout extraContainer;

  @NonNull
  public final RemoteDraweeView extraIcon;

  @NonNull
  public final NiceEmojiTextView extraText;

  @NonNull
  public final SquareDraweeView imgContent;

  @NonNull
  public final NiceEmojiTextView txtContent;

  @NonNull
  public final TextView txtTime;

  /**
   * Assigns the views bind already checked; nothing here guards against null.
   */
  private ChatMessageHailItemViewOwnBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar40View avatar, @NonNull RelativeLayout contentWrapper,
      @NonNull LinearLayout extraContainer, @NonNull RemoteDraweeView extraIcon,
      @NonNull NiceEmojiTextView extraText, @NonNull SquareDraweeView imgContent,
      @NonNull NiceEmojiTextView txtContent, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contentWrapper = contentWrapper;
    this.extraContainer = extraContainer;
    this.extraIcon = extraIcon;
    this.extraText = extraText;
    this.imgContent = imgContent;
    this.txtContent = txtContent;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageHailItemViewOwnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageHailItemViewOwnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps inflate returning the layout root instead of the parent,
    // which bind requires. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.chat_message_hail_item_view_own, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, where a null parent would fail on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageHailItemViewOwnBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each null result jumps past the return to the throw below, with id still set to the lookup
    // that failed.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content_wrapper;
      RelativeLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.extra_container;
      LinearLayout extraContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraContainer == null) {
        break missingId;
      }

      id = R.id.extra_icon;
      RemoteDraweeView extraIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraIcon == null) {
        break missingId;
      }

      id = R.id.extra_text;
      NiceEmojiTextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.img_content;
      SquareDraweeView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.txt_content;
      NiceEmojiTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      return new ChatMessageHailItemViewOwnBinding((LinearLayout) rootView, avatar, contentWrapper,
          extraContainer, extraIcon, extraText, imgContent, txtContent, txtTime);
    }
    // getResourceName gives the full package:type/entry name; for example, a missing txt_time
    // yields a message ending in id/txt_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
