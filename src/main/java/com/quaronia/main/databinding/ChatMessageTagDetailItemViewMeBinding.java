/*
 * Binds eight child views of the chat_message_tag_detail_item_view_me layout, rooted at a
 * RelativeLayout, to typed fields, including three separate RemoteDraweeView fields for the ids
 * img1, img2 and img3. Both inflate overloads produce the root and pass it to bind. bind looks up
 * avatar, container, img1, img2, img3, tag_name, top_container and txt_time in that order. Only
 * when all eight are found does it construct the binding through the private constructor. On the
 * first miss it throws with that id's resource name.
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

public final class ChatMessageTagDetailItemViewMeBinding implements ViewBinding {
  /**
   * Reached through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatarView;

  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * img1, img2 and img3 are bound in this numbered order, each from its own id, so a missing img2
   * is reported even when img3 is also absent.
   */
  @NonNull
  public final RemoteDraweeView image1;

  @NonNull
  public final RemoteDraweeView image2;

  @NonNull
  public final RemoteDraweeView image3;

  @NonNull
  public final AtFriendsTextView tagNameText;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final TextView timeText;

  /**
   * Private, so instances come only from bind, which calls it only after all eight lookups
   * succeed.
   */
  private ChatMessageTagDetailItemViewMeBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar40View avatarView, @NonNull RelativeLayout containerLayout,
      @NonNull RemoteDraweeView image1, @NonNull RemoteDraweeView image2,
      @NonNull RemoteDraweeView image3, @NonNull AtFriendsTextView tagNameText,
      @NonNull RelativeLayout topContainer, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.containerLayout = containerLayout;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.tagNameText = tagNameText;
    this.topContainer = topContainer;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageTagDetailItemViewMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageTagDetailItemViewMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the addView below does it only when attachToParent is true.
    // That call needs a non-null parent, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.chat_message_tag_detail_item_view_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageTagDetailItemViewMeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each id is stored before its lookup, so when a lookup returns null the break leaves id
    // naming that view. If img3 and tag_name are both missing, the first four lookups succeed, the
    // break happens at img3, and the message names img3.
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

      id = R.id.img1;
      RemoteDraweeView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.img2;
      RemoteDraweeView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.img3;
      RemoteDraweeView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.tag_name;
      AtFriendsTextView tagNameText = ViewBindings.findChildViewById(rootView, id);
      if (tagNameText == null) {
        break missingId;
      }

      id = R.id.top_container;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after all
      // eight lookups have passed.
      return new ChatMessageTagDetailItemViewMeBinding((RelativeLayout) rootView, avatarView,
          containerLayout, image1, image2, image3, tagNameText, topContainer, timeText);
    }
    // The throw is reachable only by a break from the block above, since the block ends in a
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
