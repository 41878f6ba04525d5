/*
 * Binds the chat_message_hail_item_view layout to typed fields for its eight child views. inflate
 * builds the view tree and passes its root to bind. bind looks each child up by ID in a fixed
 * order and, only when all are present, wraps them with the LinearLayout root in a new instance
 * whose fields are final. Any absent view ends in a NullPointerException naming its ID, so callers
 * never get a partly filled binding.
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

/**
 * Only bind creates instances, since the constructor is private.
 */
public final class ChatMessageHailItemViewBinding implements ViewBinding {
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

  private ChatMessageHailItemViewBinding(@NonNull LinearLayout rootView,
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
  public static ChatMessageHailItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageHailItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to inflate only to produce fitting layout params. attachToRoot stays false
    // so inflate returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.chat_message_hail_item_view, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageHailItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block past the return, leaving id on the failed ID.
    // Lookups stop at the first failure, so only the earliest absent view is named.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches only beneath the root, so the root's own ID never satisfies a
      // lookup.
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

      // A root that is not a LinearLayout fails this cast with ClassCastException, not with the
      // missing-view message.
      return new ChatMessageHailItemViewBinding((LinearLayout) rootView, avatar, contentWrapper,
          extraContainer, extraIcon, extraText, imgContent, txtContent, txtTime);
    }
    // Example: with avatar and content_wrapper found but extra_container absent, id is
    // R.id.extra_container and getResourceName expands it to its full package:id/extra_container
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
