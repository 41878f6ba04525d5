/*
 * Attaches the seven views of the chat_message_story_item_view_own layout to typed fields, with a
 * LinearLayout as the root. inflate inflates the layout, optionally adds it to a parent, then
 * calls bind. bind searches avatar, icon_expired, img_content, iv_loading, tv_content, txt_time
 * and viewgroup_expired in that order. It constructs the binding when all are found and otherwise
 * throws, naming the first missing id. It uses the same seven child ids as the story-other binding
 * but requires a LinearLayout root rather than a RelativeLayout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ChatMessageStoryItemViewOwnBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * Typed RelativeLayout although the root is a LinearLayout; it is a child container, found by
   * the viewgroup_expired id.
   */
  @NonNull
  public final RelativeLayout expiredContainer;

  /**
   * Called only from bind, after every lookup has returned non-null, so an instance never holds a
   * null view.
   */
  private ChatMessageStoryItemViewOwnBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageStoryItemViewOwnBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageStoryItemViewOwnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching; attaching happens in the addView below
    // when requested. A null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.chat_message_story_item_view_own, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageStoryItemViewOwnBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // A null result at any step breaks to the throw, and later ids are not searched. For example,
    // with txt_time missing, six lookups run, id holds R.id.txt_time, and viewgroup_expired is
    // skipped.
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

      // A root that passes all seven lookups but is not a LinearLayout, such as a RelativeLayout,
      // still fails here with ClassCastException.
      return new ChatMessageStoryItemViewOwnBinding((LinearLayout) rootView, avatarView, expiredIcon,
          contentImage, loadingImage, contentText, timeText, expiredContainer);
    }
    // The name from getResourceName is taken from whichever id was assigned just before the
    // failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
