/*
 * Wraps the show_expand_view_evaluate layout so callers reach seventeen of its child views through
 * typed final fields instead of repeated lookups. Both inflate overloads build the view tree from
 * the layout resource and hand its root to bind. bind resolves every child in a fixed order and
 * builds the object through the private constructor only when all of them are present. A missing
 * child ends bind with a NullPointerException naming the first absent id, so a partly filled
 * binding is never returned. The instance holds only view references and keeps no other state.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.feed.tagviews.EvaluateMultipleImgView;
import com.quaronia.main.feed.vertical.views.DetailLikeUserView_;
import com.quaronia.main.feed.vertical.views.TopicListView;
import com.quaronia.main.profile.view.DynamicSkuListView;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar40View;

/**
 * show_expand_view_evaluate 布局的视图绑定
 */
public final class ShowExpandViewEvaluateBinding implements ViewBinding {

  /**
   * Root of the inflated layout. bind casts the view it is given to RelativeLayout, so this is
   * that same object and never the parent passed to inflate.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  /**
   * Holds the ViewStub itself. Once the stub is inflated it leaves the hierarchy, and this field
   * still points at the detached stub rather than at the view that replaced it.
   */
  @NonNull
  public final ViewStub btnFollowForRecommendStub;

  /**
   * 评测图标
   */
  @NonNull
  public final RemoteDraweeView icEvaluate;

  @NonNull
  public final LinearLayout llPrice;

  /**
   * Also a ViewStub with the same rule: the field keeps referring to the stub after inflation, so
   * the inflated content has to be taken from the stub's inflate() result.
   */
  @NonNull
  public final ViewStub praiseContainer;

  @NonNull
  public final RelativeLayout rlMedia;

  /**
   * 标题栏容器
   */
  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final AtFriendsTextView txtContent;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final DynamicSkuListView viewGoodsInfo;

  /**
   * 评测图片
   */
  @NonNull
  public final EvaluateMultipleImgView viewImages;

  /**
   * 赞用户
   */
  @NonNull
  public final DetailLikeUserView_ viewLikeUsers;

  @NonNull
  public final TopicListView viewTopicList;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup succeeded; each field is therefore non-null for the life of the binding.
   */
  private ShowExpandViewEvaluateBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar40View avatar, @NonNull ViewStub btnFollowForRecommendStub,
      @NonNull RemoteDraweeView icEvaluate, @NonNull LinearLayout llPrice,
      @NonNull ViewStub praiseContainer, @NonNull RelativeLayout rlMedia,
      @NonNull RelativeLayout titleContainer, @NonNull TextView tvPrice, @NonNull TextView tvRole,
      @NonNull TextView tvTime, @NonNull TextView tvUser, @NonNull AtFriendsTextView txtContent,
      @NonNull FrameLayout videoContainer, @NonNull DynamicSkuListView viewGoodsInfo,
      @NonNull EvaluateMultipleImgView viewImages, @NonNull DetailLikeUserView_ viewLikeUsers,
      @NonNull TopicListView viewTopicList) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnFollowForRecommendStub = btnFollowForRecommendStub;
    this.icEvaluate = icEvaluate;
    this.llPrice = llPrice;
    this.praiseContainer = praiseContainer;
    this.rlMedia = rlMedia;
    this.titleContainer = titleContainer;
    this.tvPrice = tvPrice;
    this.tvRole = tvRole;
    this.tvTime = tvTime;
    this.tvUser = tvUser;
    this.txtContent = txtContent;
    this.videoContainer = videoContainer;
    this.viewGoodsInfo = viewGoodsInfo;
    this.viewImages = viewImages;
    this.viewLikeUsers = viewLikeUsers;
    this.viewTopicList = viewTopicList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowExpandViewEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters from the XML are not resolved against
    // any container, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowExpandViewEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout parameters and the addView
    // below does the attaching. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.show_expand_view_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowExpandViewEvaluateBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view that was not found.
    int id;
    // Each step sets id before its lookup and breaks out on null, so later views are never
    // searched once one is missing. Example: if avatar, the follow stub and ic_evaluate are found
    // but ll_price is not, id stays R.id.ll_price and the remaining thirteen lookups are skipped.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The stub must still be in the tree when bind runs. An inflated ViewStub removes itself
      // from its parent, so binding a tree whose stub was already inflated would stop at this
      // step.
      id = R.id.btn_follow_for_recommend_stub;
      ViewStub btnFollowForRecommendStub = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowForRecommendStub == null) {
        break missingId;
      }

      id = R.id.ic_evaluate;
      RemoteDraweeView icEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (icEvaluate == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.praise_container;
      ViewStub praiseContainer = ViewBindings.findChildViewById(rootView, id);
      if (praiseContainer == null) {
        break missingId;
      }

      id = R.id.rl_media;
      RelativeLayout rlMedia = ViewBindings.findChildViewById(rootView, id);
      if (rlMedia == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.txt_content;
      AtFriendsTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.view_goods_info;
      DynamicSkuListView viewGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewGoodsInfo == null) {
        break missingId;
      }

      id = R.id.view_images;
      EvaluateMultipleImgView viewImages = ViewBindings.findChildViewById(rootView, id);
      if (viewImages == null) {
        break missingId;
      }

      id = R.id.view_like_users;
      DetailLikeUserView_ viewLikeUsers = ViewBindings.findChildViewById(rootView, id);
      if (viewLikeUsers == null) {
        break missingId;
      }

      id = R.id.view_topic_list;
      TopicListView viewTopicList = ViewBindings.findChildViewById(rootView, id);
      if (viewTopicList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. A root of any other type passed to
      // bind would throw ClassCastException here, after all the lookups passed.
      return new ShowExpandViewEvaluateBinding((RelativeLayout) rootView, avatar,
          btnFollowForRecommendStub, icEvaluate, llPrice, praiseContainer, rlMedia, titleContainer,
          tvPrice, tvRole, tvTime, tvUser, txtContent, videoContainer, viewGoodsInfo, viewImages,
          viewLikeUsers, viewTopicList);
    }
    // getResourceName returns the full package:type/entry name, so in the example above the
    // message ends with the package name followed by :id/ll_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
