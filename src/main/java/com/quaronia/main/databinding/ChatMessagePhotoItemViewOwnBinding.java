/*
 * Binds the chat_message_photo_item_view_own layout to five typed child views under a LinearLayout
 * root: the four that ChatMessagePhotoItemViewOtherBinding binds plus imgStatus. inflate creates
 * the tree and hands the root to bind. bind looks up avatar, img_content, img_status, iv_loading
 * and txt_time in that order and builds the instance only when every one is found. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ChatMessagePhotoItemViewOwnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final RemoteDraweeView imgContent;

  /**
   * Bound here but not by ChatMessagePhotoItemViewOtherBinding, so only this layout is required to
   * define img_status.
   */
  @NonNull
  public final RemoteDraweeView imgStatus;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView txtTime;

  private ChatMessagePhotoItemViewOwnBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar40View avatar, @NonNull RemoteDraweeView imgContent,
      @NonNull RemoteDraweeView imgStatus, @NonNull ImageView ivLoading,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.imgContent = imgContent;
    this.imgStatus = imgStatus;
    this.ivLoading = ivLoading;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessagePhotoItemViewOwnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessagePhotoItemViewOwnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the layout root for bind; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.chat_message_photo_item_view_own, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessagePhotoItemViewOwnBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips construction, so the throw sees id set to the lookup that
    // returned null.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.img_content;
      RemoteDraweeView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.img_status;
      RemoteDraweeView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only with all five views found; the cast needs the root to be a LinearLayout.
      return new ChatMessagePhotoItemViewOwnBinding((LinearLayout) rootView, avatar, imgContent,
          imgStatus, ivLoading, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
