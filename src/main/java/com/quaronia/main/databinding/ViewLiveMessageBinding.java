/*
 * Binds the message layout's three child views (a SimpleDraweeView icon, a NiceEmojiTextView
 * content view and a HorizontalScrollView) to final typed fields. inflate adds the layout straight
 * into the caller's parent and then calls bind on that parent. bind looks each child up by id and
 * either builds the binding or throws, naming the first id it could not find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewLiveMessageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NiceEmojiTextView msgContent;

  @NonNull
  public final SimpleDraweeView msgIcon;

  @NonNull
  public final HorizontalScrollView scrollView;

  private ViewLiveMessageBinding(@NonNull View rootView, @NonNull NiceEmojiTextView msgContent,
      @NonNull SimpleDraweeView msgIcon, @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.msgContent = msgContent;
    this.msgIcon = msgIcon;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes this call attach the new views to it, so the return value is ignored
    // and bind searches parent instead.
    inflater.inflate(R.layout.view_live_message, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run content, then icon, then scroll view; if several are absent, only the earliest
      // in this order is reported.
      id = R.id.msg_content;
      NiceEmojiTextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msg_icon;
      SimpleDraweeView msgIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgIcon == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new ViewLiveMessageBinding(rootView, msgContent, msgIcon, scrollView);
    }
    // For an absent msg_icon, the message ends with the full name ":id/msg_icon" after the
    // package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
