/*
 * Wraps a LinearLayout-rooted input row and exposes five typed children: two image buttons, a
 * plain button, an emoji-capable edit text and a count label. inflate creates the views without
 * attaching, adds them to the parent only when asked, and hands the root to bind. bind finds each
 * child by id in a fixed order and builds the holder only if all are present. Field names differ
 * from the layout ids, for example publishButton comes from btnPublishComment and countText from
 * tv_count, so search the layout by the ids used in bind.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

public final class ViewMainInputContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton atButton;

  @NonNull
  public final ImageButton emojiButton;

  @NonNull
  public final Button publishButton;

  @NonNull
  public final NiceEmojiEditText commentInput;

  @NonNull
  public final TextView countText;

  private ViewMainInputContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton atButton, @NonNull ImageButton emojiButton,
      @NonNull Button publishButton, @NonNull NiceEmojiEditText commentInput,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.atButton = atButton;
    this.emojiButton = emojiButton;
    this.publishButton = publishButton;
    this.commentInput = commentInput;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainInputContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainInputContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because the addView call below
    // dereferences it.
    View root = inflater.inflate(R.layout.view_main_input_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainInputContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in the order btnAt, btnEmoji, btnPublishComment, commentInput, tv_count. With
      // btnEmoji and tv_count both absent, the exception names btnEmoji.
      id = R.id.btnAt;
      ImageButton atButton = ViewBindings.findChildViewById(rootView, id);
      if (atButton == null) {
        break missingId;
      }

      id = R.id.btnEmoji;
      ImageButton emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.btnPublishComment;
      Button publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.commentInput;
      // The generic lookup is cast to NiceEmojiEditText at this assignment. A view with this id
      // but another class therefore fails here with ClassCastException rather than the
      // missing-view exception.
      NiceEmojiEditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root is cast to LinearLayout last.
      return new ViewMainInputContainerBinding((LinearLayout) rootView, atButton, emojiButton,
          publishButton, commentInput, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
