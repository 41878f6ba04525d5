/*
 * Binds the chat_message_profile_detail_item_view_me layout to seven typed child views under a
 * RelativeLayout root. inflate creates the tree and passes its root to bind. bind resolves avatar,
 * container, iv_vip, pic, txt_desc, txt_time and txt_user_name in that order and returns an
 * instance only if all seven exist. getRoot hands back the same root typed as RelativeLayout, and
 * a missing view ends in a NullPointerException that names its ID.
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

public final class ChatMessageProfileDetailItemViewMeBinding implements ViewBinding {
  /**
   * Unlike the chat message bindings with LinearLayout roots, this root is a RelativeLayout, and
   * bind's cast requires it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  /**
   * A RelativeLayout child with ID container, distinct from the root; findChildViewById never
   * matches the root itself.
   */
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

  private ChatMessageProfileDetailItemViewMeBinding(@NonNull RelativeLayout rootView,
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
  public static ChatMessageProfileDetailItemViewMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageProfileDetailItemViewMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not the parent, so bind receives
    // the view it expects.
    View root = inflater.inflate(R.layout.chat_message_profile_detail_item_view_me, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageProfileDetailItemViewMeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks here to the throw. For example, a missing iv_vip leaves id at
    // R.id.iv_vip, skips pic and the three text views, and names iv_vip.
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

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ChatMessageProfileDetailItemViewMeBinding((RelativeLayout) rootView, avatar,
          container, ivVip, pic, txtDesc, txtTime, txtUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
