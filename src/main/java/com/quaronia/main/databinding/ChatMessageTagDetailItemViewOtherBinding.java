/*
 * Wraps an inflated chat_message_tag_detail_item_view_other layout, holding its RelativeLayout
 * root and eight required children as final fields. Both inflate overloads end in bind, which
 * looks up each child by ID in a fixed order and calls the private constructor only when every
 * lookup succeeds. A caller therefore gets either a fully populated instance or an exception
 * naming the first missing view, and no instance is built with a null field.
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
import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ChatMessageTagDetailItemViewOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RemoteDraweeView img1;

  @NonNull
  public final RemoteDraweeView img2;

  @NonNull
  public final RemoteDraweeView img3;

  @NonNull
  public final AtFriendsTextView tagName;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final TextView txtTime;

  private ChatMessageTagDetailItemViewOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar40View avatar, @NonNull RelativeLayout container,
      @NonNull RemoteDraweeView img1, @NonNull RemoteDraweeView img2,
      @NonNull RemoteDraweeView img3, @NonNull AtFriendsTextView tagName,
      @NonNull RelativeLayout topContainer, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.tagName = tagName;
    this.topContainer = topContainer;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageTagDetailItemViewOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageTagDetailItemViewOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only supplies the root's layout
    // params, and attaching happens in the separate step below.
    View root = inflater.inflate(R.layout.chat_message_tag_detail_item_view_other, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so in that case parent must be non-null or this
      // call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageTagDetailItemViewOtherBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that view's ID, which
    // skips the constructor call.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img1;
      RemoteDraweeView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      RemoteDraweeView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      RemoteDraweeView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.tag_name;
      AtFriendsTextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.top_container;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast requires the layout root to be a RelativeLayout,
      // otherwise a ClassCastException is thrown here.
      return new ChatMessageTagDetailItemViewOtherBinding((RelativeLayout) rootView, avatar,
          container, img1, img2, img3, tagName, topContainer, txtTime);
    }
    // Reached only after a break; for example, if tag_name is absent, avatar through img3 were
    // already found, and getResourceName turns the stored ID into the full package:id/tag_name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
