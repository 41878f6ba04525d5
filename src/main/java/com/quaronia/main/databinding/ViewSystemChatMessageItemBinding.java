/*
 * Binds the nine child views of the view_system_chat_message_item layout, whose top-level view is
 * a RelativeLayout. Both inflate overloads create a fresh view tree from the layout and pass its
 * root to bind, so the binding root is the inflated RelativeLayout rather than any parent. bind
 * looks up each child in a fixed order, stops at the first one not found and throws a
 * NullPointerException naming it. Otherwise it returns a binding holding all nine views.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewSystemChatMessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView avatar;

  @NonNull
  public final RemoteDraweeView icon;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final View topDividerLine;

  @NonNull
  public final NiceEmojiTextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final NiceEmojiTextView titleText;

  @NonNull
  public final TextView topButton;

  private ViewSystemChatMessageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView avatar, @NonNull RemoteDraweeView icon,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout itemContainer,
      @NonNull View topDividerLine, @NonNull NiceEmojiTextView contentText,
      @NonNull TextView timeText, @NonNull NiceEmojiTextView titleText,
      @NonNull TextView topButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.itemContainer = itemContainer;
    this.topDividerLine = topDividerLine;
    this.contentText = contentText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.topButton = topButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSystemChatMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSystemChatMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters that fit parent
    // without adding the view. Attaching is done by hand below, so the same root is bound either
    // way. A true attachToParent with a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_system_chat_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSystemChatMessageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Lookups run in the order below, and the first null breaks out with id still set to that
    // view, so only that one is reported even if several are missing.
    missingId: {
      id = R.id.iv_avatar;
      RemoteDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RemoteDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rl_item_container;
      RelativeLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.top_divider_line;
      View topDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (topDividerLine == null) {
        break missingId;
      }

      id = R.id.tv_content;
      NiceEmojiTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NiceEmojiTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_top_btn;
      TextView topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other view type makes bind throw
      // ClassCastException after all nine lookups have succeeded.
      return new ViewSystemChatMessageItemBinding((RelativeLayout) rootView, avatar, icon,
          contentLayout, itemContainer, topDividerLine, contentText, timeText, titleText,
          topButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
