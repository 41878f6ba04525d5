/*
 * Binds the chat_message_photo_item_view_other layout to four typed child views, avatar,
 * imgContent, ivLoading and txtTime, under a LinearLayout root. inflate builds the tree and passes
 * its root to bind. bind looks up the four views in that order and constructs the final-field
 * instance only when all are found. A missing view produces a NullPointerException naming its ID
 * rather than a binding with empty fields.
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

public final class ChatMessagePhotoItemViewOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  /**
   * Here imgContent is a RemoteDraweeView, and bind's lookup is typed to match. A layout view of
   * an incompatible class fails with ClassCastException at that lookup.
   */
  @NonNull
  public final RemoteDraweeView imgContent;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView txtTime;

  private ChatMessagePhotoItemViewOtherBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar40View avatar, @NonNull RemoteDraweeView imgContent,
      @NonNull ImageView ivLoading, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.imgContent = imgContent;
    this.ivLoading = ivLoading;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessagePhotoItemViewOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessagePhotoItemViewOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below so that inflate returns
    // the layout root.
    View root = inflater.inflate(R.layout.chat_message_photo_item_view_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessagePhotoItemViewOtherBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw with id on the failed ID; for instance, an absent
    // iv_loading skips the txt_time lookup and names iv_loading.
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

      return new ChatMessagePhotoItemViewOtherBinding((LinearLayout) rootView, avatar, imgContent,
          ivLoading, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
