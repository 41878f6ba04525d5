/*
 * Binds a profile item layout whose RelativeLayout root holds a header, an avatar, an image,
 * emoji-capable text, a like-users view and rows of icons, labels and counts. inflate builds
 * view_profile_dynamic_live_replay and passes its root to bind. bind resolves twenty-one required
 * children by id in a fixed order and stores them in public final fields. Creating the binding
 * fails as a whole if any one child is absent; no partial binding is ever returned.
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

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.feed.vertical.views.DetailLikeUserView_;
import com.quaronia.main.views.avatars.Avatar32View;

public final class ViewProfileDynamicLiveReplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field is typed as the view class expected for its id; if the view found has another
   * class, the assignment in bind throws a ClassCastException rather than yielding null.
   */
  @NonNull
  public final Avatar32View avatar;

  @NonNull
  public final ImageView icLive;

  @NonNull
  public final SquareDraweeView img;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final NiceEmojiTextView txtContent;

  /**
   * Declared as a plain View, so any view type under view_header satisfies its lookup.
   */
  @NonNull
  public final View viewHeader;

  @NonNull
  public final DetailLikeUserView_ viewLikeUsers;

  /**
   * Takes all twenty-one children in the order bind finds them; private, so only bind, after its
   * null checks, can build an instance.
   */
  private ViewProfileDynamicLiveReplayBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar32View avatar, @NonNull ImageView icLive, @NonNull SquareDraweeView img,
      @NonNull ImageView ivComment, @NonNull ImageView ivLike, @NonNull ImageView ivMore,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llLike, @NonNull LinearLayout llMore,
      @NonNull LinearLayout llValue, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlMenu, @NonNull TextView tvCommentNum, @NonNull TextView tvLikeNum,
      @NonNull TextView tvLiveTime, @NonNull TextView tvTime, @NonNull TextView tvType,
      @NonNull TextView tvUser, @NonNull NiceEmojiTextView txtContent, @NonNull View viewHeader,
      @NonNull DetailLikeUserView_ viewLikeUsers) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icLive = icLive;
    this.img = img;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.llComment = llComment;
    this.llLike = llLike;
    this.llMore = llMore;
    this.llValue = llValue;
    this.rlHeader = rlHeader;
    this.rlMenu = rlMenu;
    this.tvCommentNum = tvCommentNum;
    this.tvLikeNum = tvLikeNum;
    this.tvLiveTime = tvLiveTime;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvUser = tvUser;
    this.txtContent = txtContent;
    this.viewHeader = viewHeader;
    this.viewLikeUsers = viewLikeUsers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileDynamicLiveReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment: the root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileDynamicLiveReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept off so the returned view is this layout's root, which bind needs; when
    // attachToParent is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_profile_dynamic_live_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileDynamicLiveReplayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set, so the error can name it.
    int id;
    missingId: {
      // Lookup order matches field order, so for a root missing both iv_like and tv_time the
      // exception names iv_like, the earlier one.
      id = R.id.avatar;
      Avatar32View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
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

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_value;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_menu;
      RelativeLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlMenu == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.txt_content;
      NiceEmojiTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // Only a null result breaks out here; because the local is a plain View, no view type under
      // this id can fail the assignment.
      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.view_like_users;
      DetailLikeUserView_ viewLikeUsers = ViewBindings.findChildViewById(rootView, id);
      if (viewLikeUsers == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null views; the root is cast to
      // RelativeLayout only now, so a wrong root type is reported after the child checks, not
      // before.
      return new ViewProfileDynamicLiveReplayBinding((RelativeLayout) rootView, avatar, icLive, img,
          ivComment, ivLike, ivMore, llComment, llLike, llMore, llValue, rlHeader, rlMenu,
          tvCommentNum, tvLikeNum, tvLiveTime, tvTime, tvType, tvUser, txtContent, viewHeader,
          viewLikeUsers);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into
    // package:id/name form, for example ending in id/tv_user when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
