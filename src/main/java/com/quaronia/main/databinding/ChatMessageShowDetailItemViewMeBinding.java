/*
 * Connects the chat_message_show_detail_item_view_me layout, rooted at a RelativeLayout, to six
 * typed fields. It does this by looking up each child id in turn. inflate only produces the root
 * view and optionally attaches it, then hands it to bind. bind resolves avatar, container,
 * img_container, short_video_icon, txt_desc and txt_time in that order. It returns a fully
 * populated binding only when all six are found, and otherwise throws.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ChatMessageShowDetailItemViewMeBinding implements ViewBinding {
  /**
   * Private and read only through getRoot, which returns it as a RelativeLayout rather than a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatarView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RemoteDraweeView imageContainer;

  @NonNull
  public final ImageView shortVideoIcon;

  @NonNull
  public final AtFriendsTextView descText;

  @NonNull
  public final TextView timeText;

  /**
   * Reached only from bind after every lookup has returned non-null, so no field of an instance is
   * ever null.
   */
  private ChatMessageShowDetailItemViewMeBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar40View avatarView, @NonNull RelativeLayout containerLayout,
      @NonNull RemoteDraweeView imageContainer, @NonNull ImageView shortVideoIcon,
      @NonNull AtFriendsTextView descText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.containerLayout = containerLayout;
    this.imageContainer = imageContainer;
    this.shortVideoIcon = shortVideoIcon;
    this.descText = descText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageShowDetailItemViewMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageShowDetailItemViewMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps attaching under this method's
    // control. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.chat_message_show_detail_item_view_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageShowDetailItemViewMeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each lookup overwrites id before searching, so at a break id names the view that was not
    // found. For example, if avatar is missing, the block exits at once with id set to
    // R.id.avatar, and the other five ids are never searched.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.img_container;
      RemoteDraweeView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.short_video_icon;
      ImageView shortVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoIcon == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      AtFriendsTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout means a root of any other type throws
      // ClassCastException here, after the six lookups.
      return new ChatMessageShowDetailItemViewMeBinding((RelativeLayout) rootView, avatarView,
          containerLayout, imageContainer, shortVideoIcon, descText, timeText);
    }
    // Reached only through a break; the resolved resource name is appended to the message so the
    // missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
