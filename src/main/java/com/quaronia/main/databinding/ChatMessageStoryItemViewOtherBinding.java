/*
 * Maps seven child views of the chat_message_story_item_view_other layout, rooted at a
 * RelativeLayout, onto typed fields. The inflate overloads only create the hierarchy and
 * optionally add it to a parent; all view lookup happens in bind. bind resolves the ids avatar,
 * icon_expired, img_content, iv_loading, tv_content, txt_time and viewgroup_expired in that order.
 * It stops at the first one missing and throws with that id's resource name. A returned binding
 * therefore has all seven fields set.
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
import com.quaronia.main.views.avatars.Avatar40View;

public final class ChatMessageStoryItemViewOtherBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatarView;

  @NonNull
  public final ImageView expiredIcon;

  @NonNull
  public final RemoteDraweeView contentImage;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  /**
   * Bound from the viewgroup_expired id, which is looked up last, so its absence is reported only
   * when the six earlier ids are all present.
   */
  @NonNull
  public final RelativeLayout expiredContainer;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has succeeded.
   */
  private ChatMessageStoryItemViewOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar40View avatarView, @NonNull ImageView expiredIcon,
      @NonNull RemoteDraweeView contentImage, @NonNull ImageView loadingImage,
      @NonNull TextView contentText, @NonNull TextView timeText,
      @NonNull RelativeLayout expiredContainer) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.expiredIcon = expiredIcon;
    this.contentImage = contentImage;
    this.loadingImage = loadingImage;
    this.contentText = contentText;
    this.timeText = timeText;
    this.expiredContainer = expiredContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageStoryItemViewOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageStoryItemViewOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching happens only through the addView below, and only when
    // attachToParent is true. That path needs a non-null parent, or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.chat_message_story_item_view_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageStoryItemViewOtherBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // The seven lookups run strictly in sequence, and the first null breaks to the throw. If both
    // iv_loading and tv_content are missing, the three earlier lookups succeed, id is
    // R.id.iv_loading at the break, and tv_content is never searched.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.icon_expired;
      ImageView expiredIcon = ViewBindings.findChildViewById(rootView, id);
      if (expiredIcon == null) {
        break missingId;
      }

      id = R.id.img_content;
      RemoteDraweeView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.viewgroup_expired;
      RelativeLayout expiredContainer = ViewBindings.findChildViewById(rootView, id);
      if (expiredContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here,
      // even though all seven child lookups passed.
      return new ChatMessageStoryItemViewOtherBinding((RelativeLayout) rootView, avatarView,
          expiredIcon, contentImage, loadingImage, contentText, timeText, expiredContainer);
    }
    // Only a break reaches this line. The id left over from the failed lookup is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
