/*
 * Binds eleven child views of the big recommend layout to final fields, among them AvatarView_ and
 * FeedLivePreviewView_ views, a more button, a NiceEmojiTextView and several TextViews. inflate
 * attaches the layout into the caller's parent and runs bind on that parent, so getRoot returns
 * the parent. bind resolves each id in field order and builds the binding only when all eleven
 * exist; otherwise it throws, naming the earliest absent id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.feed.sideslip.views.FeedLivePreviewView_;
import com.quaronia.main.views.avatars.AvatarView_;

public final class ViewLiveRecommendBigViewBinding implements ViewBinding {
  /**
   * The view bind searched; through inflate it is the parent passed in, not a view from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView audienceNum;

  @NonNull
  public final AvatarView_ avatar;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final FeedLivePreviewView_ img;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final ImageView ivTrans;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final NiceEmojiTextView txtLive;

  @NonNull
  public final TextView txtRecommend;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtUser;

  /**
   * Five TextView parameters share a type, so the argument order here and in the call in bind must
   * line up, or texts land in the wrong fields without a compile error.
   */
  private ViewLiveRecommendBigViewBinding(@NonNull View rootView, @NonNull TextView audienceNum,
      @NonNull AvatarView_ avatar, @NonNull ImageButton btnMore, @NonNull FeedLivePreviewView_ img,
      @NonNull RelativeLayout infoContainer, @NonNull ImageView ivTrans, @NonNull TextView likeNum,
      @NonNull NiceEmojiTextView txtLive, @NonNull TextView txtRecommend,
      @NonNull TextView txtStatus, @NonNull TextView txtUser) {
    this.rootView = rootView;
    this.audienceNum = audienceNum;
    this.avatar = avatar;
    this.btnMore = btnMore;
    this.img = img;
    this.infoContainer = infoContainer;
    this.ivTrans = ivTrans;
    this.likeNum = likeNum;
    this.txtLive = txtLive;
    this.txtRecommend = txtRecommend;
    this.txtStatus = txtStatus;
    this.txtUser = txtUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveRecommendBigViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit because @NonNull is only a hint; a null parent stops here with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes this attach the children to parent, and the returned view is not
    // used.
    inflater.inflate(R.layout.view_live_recommend_big_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveRecommendBigViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The generic lookup casts to the declared type, so an id present on a view of another class
      // throws ClassCastException rather than reaching the missing-view path.
      id = R.id.audience_num;
      TextView audienceNum = ViewBindings.findChildViewById(rootView, id);
      if (audienceNum == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView_ avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.img;
      FeedLivePreviewView_ img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.info_container;
      RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.iv_trans;
      ImageView ivTrans = ViewBindings.findChildViewById(rootView, id);
      if (ivTrans == null) {
        break missingId;
      }

      id = R.id.like_num;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.txt_live;
      NiceEmojiTextView txtLive = ViewBindings.findChildViewById(rootView, id);
      if (txtLive == null) {
        break missingId;
      }

      id = R.id.txt_recommend;
      TextView txtRecommend = ViewBindings.findChildViewById(rootView, id);
      if (txtRecommend == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found views, which is what lets every field be
      // @NonNull.
      return new ViewLiveRecommendBigViewBinding(rootView, audienceNum, avatar, btnMore, img,
          infoContainer, ivTrans, likeNum, txtLive, txtRecommend, txtStatus, txtUser);
    }
    // For a missing btn_more, the message ends with ":id/btn_more" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
