/*
 * Binds the chat_message_profile_detail_item_view_other layout to the same seven IDs and view
 * types as ChatMessageProfileDetailItemViewMeBinding, under a RelativeLayout root. inflate builds
 * the tree from this layout and delegates to bind. bind looks each view up in a fixed order and
 * constructs the instance only after all are found. When one is absent, bind throws a
 * NullPointerException naming that ID, so the layout must define all seven.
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

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ChatMessageProfileDetailItemViewOtherBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout; bind casts the given root to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final SquareDraweeView pic;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUserName;

  /**
   * Takes views bind has already found; it checks nothing itself.
   */
  private ChatMessageProfileDetailItemViewOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar40View avatar, @NonNull RelativeLayout container, @NonNull ImageView ivVip,
      @NonNull SquareDraweeView pic, @NonNull TextView txtDesc, @NonNull TextView txtTime,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.ivVip = ivVip;
    this.pic = pic;
    this.txtDesc = txtDesc;
    this.txtTime = txtTime;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageProfileDetailItemViewOtherBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageProfileDetailItemViewOtherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call yields the layout root for bind; the parent only shapes
    // layout params.
    View root = inflater.inflate(R.layout.chat_message_profile_detail_item_view_other, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, as attachToParent true leads straight to this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageProfileDetailItemViewOtherBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block before construction, leaving id on the ID that
    // failed. Only the first missing view in lookup order is reported.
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

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.pic;
      SquareDraweeView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      return new ChatMessageProfileDetailItemViewOtherBinding((RelativeLayout) rootView, avatar,
          container, ivVip, pic, txtDesc, txtTime, txtUserName);
    }
    // Example: if txt_user_name alone is absent, every earlier lookup succeeds, id ends on
    // R.id.txt_user_name and the message ends with id/txt_user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
