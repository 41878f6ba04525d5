/*
 * Binds the views of the view_profile_dynamic_show layout so callers reach them as typed final
 * fields instead of repeated findViewById calls. Both inflate overloads build the tree from that
 * layout, attach it to a parent only if asked, and hand its root to bind. bind looks up
 * twenty-seven child views by ID in a fixed order and constructs the binding only when every
 * lookup succeeds. The first absent ID ends binding with an exception that names that resource, so
 * a returned binding never holds a null field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.feed.vertical.views.TopicListView;
import com.quaronia.main.profile.view.DynamicSkuListView;
import com.quaronia.main.views.AtFriendsEllipsizeTextView;
import com.quaronia.main.views.avatars.Avatar32View;

public final class ViewProfileDynamicShowBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the passed root to that type, so getRoot can return
   * it without a further cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar32View avatar;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final RemoteDraweeView ivEvaluate;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llEvaluate;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final LinearLayout llViewAll;

  @NonNull
  public final ArtSmallMedalListView medalListRv;

  @NonNull
  public final FrameLayout multiImgContainer;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final AtFriendsEllipsizeTextView tvContent;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final TextView tvViewAllLabel;

  @NonNull
  public final TextView tvWatchNum;

  @NonNull
  public final DynamicSkuListView viewGoodsInfo;

  @NonNull
  public final TopicListView viewTopicList;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references as given and does no checking of its own.
   */
  private ViewProfileDynamicShowBinding(@NonNull RelativeLayout rootView, @NonNull Avatar32View avatar,
      @NonNull ImageView ivComment, @NonNull RemoteDraweeView ivEvaluate,
      @NonNull ImageView ivLike, @NonNull ImageView ivMore, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llEvaluate, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llMore, @NonNull LinearLayout llValue,
      @NonNull LinearLayout llViewAll, @NonNull ArtSmallMedalListView medalListRv,
      @NonNull FrameLayout multiImgContainer, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlMenu, @NonNull TextView tvCommentNum,
      @NonNull AtFriendsEllipsizeTextView tvContent, @NonNull TextView tvEvaluate,
      @NonNull TextView tvLikeNum, @NonNull TextView tvTime, @NonNull TextView tvType,
      @NonNull TextView tvUser, @NonNull TextView tvViewAll, @NonNull TextView tvViewAllLabel,
      @NonNull TextView tvWatchNum, @NonNull DynamicSkuListView viewGoodsInfo,
      @NonNull TopicListView viewTopicList) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivComment = ivComment;
    this.ivEvaluate = ivEvaluate;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.llComment = llComment;
    this.llEvaluate = llEvaluate;
    this.llLike = llLike;
    this.llMore = llMore;
    this.llValue = llValue;
    this.llViewAll = llViewAll;
    this.medalListRv = medalListRv;
    this.multiImgContainer = multiImgContainer;
    this.rlHeader = rlHeader;
    this.rlMenu = rlMenu;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvEvaluate = tvEvaluate;
    this.tvLikeNum = tvLikeNum;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvUser = tvUser;
    this.tvViewAll = tvViewAll;
    this.tvViewAllLabel = tvViewAllLabel;
    this.tvWatchNum = tvWatchNum;
    this.viewGoodsInfo = viewGoodsInfo;
    this.viewTopicList = viewTopicList;
  }

  /**
   * Returns the same view that was passed to bind; with the inflate overloads that is the inflated
   * layout root, whether or not it was attached to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root element produce no
   * layout parameters, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ViewProfileDynamicShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileDynamicShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build layout parameters for the
    // root from the parent's type without attaching it yet; attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.view_profile_dynamic_show, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null and throws
    // NullPointerException. Example: inflate(inflater, list, true) adds the new root as the last
    // child of list, then binds it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the expected IDs, not only on trees built by
   * inflate. The lookups run in a fixed order, and the first one that returns null stops the
   * search.
   */
  @NonNull
  public static ViewProfileDynamicShowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each successful lookup falls through to the next; a break leaves the block with id still set
    // to the failing lookup's ID, while full success returns from inside the block, so the code
    // after the block runs only on failure.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their descendants, so
      // a match on rootView itself does not count. The generic call takes its type from the
      // assignment, so a view of another class under this ID fails with ClassCastException.
      id = R.id.avatar;
      Avatar32View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_evaluate;
      RemoteDraweeView ivEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (ivEvaluate == null) {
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

      id = R.id.ll_evaluate;
      LinearLayout llEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (llEvaluate == null) {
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

      id = R.id.ll_view_all;
      LinearLayout llViewAll = ViewBindings.findChildViewById(rootView, id);
      if (llViewAll == null) {
        break missingId;
      }

      id = R.id.medal_list_rv;
      ArtSmallMedalListView medalListRv = ViewBindings.findChildViewById(rootView, id);
      if (medalListRv == null) {
        break missingId;
      }

      id = R.id.multi_img_container;
      FrameLayout multiImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiImgContainer == null) {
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

      id = R.id.tv_content;
      AtFriendsEllipsizeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_evaluate;
      TextView tvEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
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

      id = R.id.tv_view_all;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.tv_view_all_label;
      TextView tvViewAllLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllLabel == null) {
        break missingId;
      }

      id = R.id.tv_watch_num;
      TextView tvWatchNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNum == null) {
        break missingId;
      }

      id = R.id.view_goods_info;
      DynamicSkuListView viewGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewGoodsInfo == null) {
        break missingId;
      }

      id = R.id.view_topic_list;
      TopicListView viewTopicList = ViewBindings.findChildViewById(rootView, id);
      if (viewTopicList == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast throws ClassCastException if
      // rootView is not a RelativeLayout, so bind expects the layout's own root type.
      return new ViewProfileDynamicShowBinding((RelativeLayout) rootView, avatar, ivComment,
          ivEvaluate, ivLike, ivMore, llComment, llEvaluate, llLike, llMore, llValue, llViewAll,
          medalListRv, multiImgContainer, rlHeader, rlMenu, tvCommentNum, tvContent, tvEvaluate,
          tvLikeNum, tvTime, tvType, tvUser, tvViewAll, tvViewAllLabel, tvWatchNum, viewGoodsInfo,
          viewTopicList);
    }
    // Turns the numeric ID into its resource name for the message. Example: if avatar is found but
    // iv_comment is not, id still equals R.id.iv_comment, and the name is the package followed by
    // :id/iv_comment.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound instance;
    // when several views are absent, the lookup order decides which ID is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
