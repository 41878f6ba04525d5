/*
 * Binds a RelativeLayout-rooted layout with thirty-five required child views of several framework
 * and custom types, each exposed as a final field. Callers get an instance from either inflate
 * overload, which both funnel into bind, or call bind on a root they inflated themselves. bind
 * resolves every child in a fixed order. It either returns a fully populated instance or throws
 * with the first absent id, so code holding a binding can use any field without null checks.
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
import com.quaronia.main.discovery.views.RecommendHeaderSkuItemView_;
import com.quaronia.main.feed.vertical.views.TopicListView;
import com.quaronia.main.views.AtFriendsEllipsizeTextView;
import com.quaronia.main.views.avatars.Avatar16View;

public final class ViewDiscoverRecommendBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar16View avatar;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivCommentLike;

  @NonNull
  public final RemoteDraweeView ivEvaluate;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCommentLike;

  @NonNull
  public final LinearLayout llEvaluate;

  @NonNull
  public final LinearLayout llHotComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LinearLayout llUserVerify;

  @NonNull
  public final LinearLayout llViewAll;

  @NonNull
  public final ArtSmallMedalListView medalListRv;

  @NonNull
  public final FrameLayout multiImgContainer;

  @NonNull
  public final ImageView niceV;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentLikeNum;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final AtFriendsEllipsizeTextView tvContent;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvNiceTime;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvVDesc;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final TextView tvViewAllLabel;

  @NonNull
  public final TextView userInfoName;

  @NonNull
  public final RecommendHeaderSkuItemView_ viewGoodsInfo;

  @NonNull
  public final TopicListView viewTopicList;

  /**
   * Private, so instances come only from bind after every argument has been checked for null. It
   * stores the references and does no lookups of its own.
   */
  private ViewDiscoverRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar16View avatar, @NonNull ImageView ivComment,
      @NonNull ImageView ivCommentLike, @NonNull RemoteDraweeView ivEvaluate,
      @NonNull ImageView ivHot, @NonNull ImageView ivLike, @NonNull ImageView ivMore,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llCommentLike,
      @NonNull LinearLayout llEvaluate, @NonNull LinearLayout llHotComment,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llMore, @NonNull LinearLayout llUserInfo,
      @NonNull LinearLayout llUserVerify, @NonNull LinearLayout llViewAll,
      @NonNull ArtSmallMedalListView medalListRv, @NonNull FrameLayout multiImgContainer,
      @NonNull ImageView niceV, @NonNull RelativeLayout rlMenu,
      @NonNull TextView tvCommentContent, @NonNull TextView tvCommentLikeNum,
      @NonNull TextView tvCommentNum, @NonNull AtFriendsEllipsizeTextView tvContent,
      @NonNull TextView tvEvaluate, @NonNull TextView tvFrom, @NonNull TextView tvLikeNum,
      @NonNull TextView tvNiceTime, @NonNull TextView tvUser, @NonNull TextView tvVDesc,
      @NonNull TextView tvViewAll, @NonNull TextView tvViewAllLabel, @NonNull TextView userInfoName,
      @NonNull RecommendHeaderSkuItemView_ viewGoodsInfo, @NonNull TopicListView viewTopicList) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivComment = ivComment;
    this.ivCommentLike = ivCommentLike;
    this.ivEvaluate = ivEvaluate;
    this.ivHot = ivHot;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.llComment = llComment;
    this.llCommentLike = llCommentLike;
    this.llEvaluate = llEvaluate;
    this.llHotComment = llHotComment;
    this.llLike = llLike;
    this.llMore = llMore;
    this.llUserInfo = llUserInfo;
    this.llUserVerify = llUserVerify;
    this.llViewAll = llViewAll;
    this.medalListRv = medalListRv;
    this.multiImgContainer = multiImgContainer;
    this.niceV = niceV;
    this.rlMenu = rlMenu;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentLikeNum = tvCommentLikeNum;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvEvaluate = tvEvaluate;
    this.tvFrom = tvFrom;
    this.tvLikeNum = tvLikeNum;
    this.tvNiceTime = tvNiceTime;
    this.tvUser = tvUser;
    this.tvVDesc = tvVDesc;
    this.tvViewAll = tvViewAll;
    this.tvViewAllLabel = tvViewAllLabel;
    this.userInfoName = userInfoName;
    this.viewGoodsInfo = viewGoodsInfo;
    this.viewTopicList = viewTopicList;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind. After inflate(inflater, parent,
   * true), that is the child already added to parent, not parent itself.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: the root gets no layout params from a container and is not attached,
   * so the caller has to add it to a view hierarchy before it can be shown.
   */
  @NonNull
  public static ViewDiscoverRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscoverRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so root is the layout's own top view rather than
    // the parent. A non-null parent still supplies layout params for that view.
    View root = inflater.inflate(R.layout.view_discover_recommend, parent, false);
    // Attaching by hand means bind works on the layout root in both cases. attachToParent true
    // with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscoverRecommendBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block acts as a single exit for every failed lookup. Each break skips the
    // constructor and falls through to the error code below, where id still holds the id that was
    // just searched for.
    missingId: {
      // Lookup order follows this sequence, not the on-screen layout, so when several views are
      // absent only the earliest here is reported. For example, with ll_evaluate and tv_from both
      // missing, nine lookups succeed, the tenth breaks, and the message names ll_evaluate.
      id = R.id.avatar;
      // findChildViewById searches each direct child of rootView and that child's subtree, not
      // rootView itself. If rootView is not a ViewGroup, it has no children to search, so this
      // first lookup already returns null and the error names avatar.
      Avatar16View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_comment_like;
      ImageView ivCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentLike == null) {
        break missingId;
      }

      // The result type is inferred from the assignment. A view found under this id that is not a
      // RemoteDraweeView throws ClassCastException here instead of taking the missing-view path.
      id = R.id.iv_evaluate;
      RemoteDraweeView ivEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (ivEvaluate == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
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
      // Each lookup is independent of the others. Adding or removing a required view means
      // changing the field, the constructor parameter, this sequence and the final constructor
      // call together, keeping argument order aligned with the parameters.
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_comment_like;
      LinearLayout llCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (llCommentLike == null) {
        break missingId;
      }

      id = R.id.ll_evaluate;
      LinearLayout llEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (llEvaluate == null) {
        break missingId;
      }

      id = R.id.ll_hot_comment;
      LinearLayout llHotComment = ViewBindings.findChildViewById(rootView, id);
      if (llHotComment == null) {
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

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_user_verify;
      LinearLayout llUserVerify = ViewBindings.findChildViewById(rootView, id);
      if (llUserVerify == null) {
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

      id = R.id.nice_v;
      ImageView niceV = ViewBindings.findChildViewById(rootView, id);
      if (niceV == null) {
        break missingId;
      }

      // rl_menu must be a RelativeLayout. The earlier LinearLayout lookups impose no structure on
      // where it sits, since every search starts again from rootView's children.
      id = R.id.rl_menu;
      RelativeLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlMenu == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_like_num;
      TextView tvCommentLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      // tvContent is typed as AtFriendsEllipsizeTextView, so the view under tv_content has to be
      // that class or a subclass for the assignment to succeed.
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

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_nice_time;
      TextView tvNiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNiceTime == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_v_desc;
      TextView tvVDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVDesc == null) {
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

      id = R.id.user_info_name;
      TextView userInfoName = ViewBindings.findChildViewById(rootView, id);
      if (userInfoName == null) {
        break missingId;
      }

      id = R.id.view_goods_info;
      RecommendHeaderSkuItemView_ viewGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewGoodsInfo == null) {
        break missingId;
      }

      // As the last lookup, a missing view_topic_list is reported only when all thirty-four
      // earlier views were found.
      id = R.id.view_topic_list;
      TopicListView viewTopicList = ViewBindings.findChildViewById(rootView, id);
      if (viewTopicList == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups returned non-null. The RelativeLayout cast comes
      // last, so a root of another type throws ClassCastException even though every child was
      // present.
      return new ViewDiscoverRecommendBinding((RelativeLayout) rootView, avatar, ivComment,
          ivCommentLike, ivEvaluate, ivHot, ivLike, ivMore, llComment, llCommentLike, llEvaluate,
          llHotComment, llLike, llMore, llUserInfo, llUserVerify, llViewAll, medalListRv,
          multiImgContainer, niceV, rlMenu, tvCommentContent, tvCommentLikeNum, tvCommentNum,
          tvContent, tvEvaluate, tvFrom, tvLikeNum, tvNiceTime, tvUser, tvVDesc, tvViewAll,
          tvViewAllLabel, userInfoName, viewGoodsInfo, viewTopicList);
    }
    // getResourceName returns the package:type/entry form, ending for example in id/ll_evaluate.
    // It throws Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
