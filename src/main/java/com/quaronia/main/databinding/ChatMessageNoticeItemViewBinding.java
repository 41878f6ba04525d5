/*
 * Binds the chat_message_notice_item_view layout's two TextViews, txtContent and txtTime, under a
 * LinearLayout root. inflate builds the tree and delegates to bind. bind finds both children by ID
 * and builds the instance only when both exist; otherwise it throws a NullPointerException naming
 * the missing ID.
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

public final class ChatMessageNoticeItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTime;

  private ChatMessageNoticeItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtContent, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.txtContent = txtContent;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageNoticeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageNoticeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind. Any attaching is done
    // by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_message_notice_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageNoticeItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // If txt_content is absent, txt_time is never looked up and the message names txt_content.
    missingId: {
      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException.
      return new ChatMessageNoticeItemViewBinding((LinearLayout) rootView, txtContent, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
