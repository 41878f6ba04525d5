/*
 * Binds the view_feed_live_replay_view layout to typed fields. It is a RelativeLayout with a
 * header, an avatar, a cover image, several text views, an emoji-capable content view and three
 * ViewStubs. The inflate overloads create the tree unattached, optionally add it to a parent, then
 * call bind. bind resolves fourteen child ids one after another and constructs the binding only
 * when all resolve; the first absent id stops the search and is reported in a
 * NullPointerException.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar32View;

public final class ViewFeedLiveReplayViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar32View avatar;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView icLive;

  @NonNull
  public final SquareDraweeView img;

  /**
   * This field references the ViewStub itself. After the stub's inflate runs, the stub leaves the
   * hierarchy and the inflated view must be taken from that call's return value.
   */
  @NonNull
  public final ViewStub imgAvatarForAdUserStub;

  /**
   * Typed as a ViewStub despite the container name, so the praise views do not exist until the
   * stub is inflated.
   */
  @NonNull
  public final ViewStub praiseContainer;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final NiceEmojiTextView txtContent;

  @NonNull
  public final ViewStub txtSpreadStub;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUser;

  private ViewFeedLiveReplayViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar32View avatar, @NonNull RelativeLayout header, @NonNull ImageView icLive,
      @NonNull SquareDraweeView img, @NonNull ViewStub imgAvatarForAdUserStub,
      @NonNull ViewStub praiseContainer, @NonNull TextView privacyTv,
      @NonNull TextView tvLikeNum, @NonNull TextView tvLiveTime, @NonNull TextView tvUserName,
      @NonNull NiceEmojiTextView txtContent, @NonNull ViewStub txtSpreadStub,
      @NonNull TextView txtTime, @NonNull TextView txtUser) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.header = header;
    this.icLive = icLive;
    this.img = img;
    this.imgAvatarForAdUserStub = imgAvatarForAdUserStub;
    this.praiseContainer = praiseContainer;
    this.privacyTv = privacyTv;
    this.tvLikeNum = tvLikeNum;
    this.tvLiveTime = tvLiveTime;
    this.tvUserName = tvUserName;
    this.txtContent = txtContent;
    this.txtSpreadStub = txtSpreadStub;
    this.txtTime = txtTime;
    this.txtUser = txtUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedLiveReplayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedLiveReplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false; parent only supplies layout params. The addView
    // below does the attaching, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.view_feed_live_replay_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedLiveReplayViewBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first missing view's id.
    int id;
    // Lookups follow field order and each sets id first. For example, if avatar through
    // tv_live_time resolve but tv_user_name does not, id is R.id.tv_user_name, the remaining four
    // ids are never searched, and the message ends with tv_user_name's resource name.
    missingId: {
      id = R.id.avatar;
      Avatar32View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ic_live;
      ImageView icLive = ViewBindings.findChildViewById(rootView, id);
      if (icLive == null) {
        break missingId;
      }

      id = R.id.img;
      SquareDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // A stub that has already been inflated is gone from the tree, so bind must run while all
      // three stubs are still uninflated or this lookup fails.
      id = R.id.img_avatar_for_ad_user_stub;
      ViewStub imgAvatarForAdUserStub = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarForAdUserStub == null) {
        break missingId;
      }

      id = R.id.praise_container;
      ViewStub praiseContainer = ViewBindings.findChildViewById(rootView, id);
      if (praiseContainer == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView tvLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.txt_content;
      NiceEmojiTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_spread_stub;
      ViewStub txtSpreadStub = ViewBindings.findChildViewById(rootView, id);
      if (txtSpreadStub == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast is reached only after all fourteen lookups
      // succeed.
      return new ViewFeedLiveReplayViewBinding((RelativeLayout) rootView, avatar, header, icLive,
          img, imgAvatarForAdUserStub, praiseContainer, privacyTv, tvLikeNum, tvLiveTime,
          tvUserName, txtContent, txtSpreadStub, txtTime, txtUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
