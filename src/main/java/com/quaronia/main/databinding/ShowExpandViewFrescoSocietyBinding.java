/*
 * Binds the show_expand_view_fresco_society layout and exposes twenty-four of its child views as
 * typed final fields. Either inflate overload builds the view tree from the layout resource and
 * passes its root to bind. bind fetches the children one at a time in field order and calls the
 * private constructor only after all of them are found. Three of the fields are ViewStub
 * placeholders, so the binding has to be created while those stubs are still in the tree. A lookup
 * that returns null stops bind with a NullPointerException carrying that view's resource name.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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
import com.quaronia.main.feed.vertical.views.DetailLikeUserView_;
import com.quaronia.main.feed.vertical.views.TopicListView;
import com.quaronia.main.profile.view.DynamicSkuListView;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar32View;

/**
 * show_expand_view_fresco_society 布局的视图绑定
 */
public final class ShowExpandViewFrescoSocietyBinding implements ViewBinding {

  /**
   * The view given to bind, cast to RelativeLayout. It is the layout's own root, not the container
   * passed to inflate.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull
  public final Avatar32View avatar;

  /**
   * First of three ViewStub fields. Like officialBrandTitleContainer and praiseContainer, it keeps
   * pointing at the stub even after inflate() has swapped the stub for real content.
   */
  @NonNull
  public final ViewStub btnFollowForRecommendStub;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final ArtSmallMedalListView medalListRv;

  @NonNull
  public final FrameLayout multiImgContainer;

  /**
   * After this stub is inflated it is no longer in the hierarchy, so code that changes the
   * inflated views must use the view returned by the stub's inflate() and not this field.
   */
  @NonNull
  public final ViewStub officialBrandTitleContainer;

  @NonNull
  public final ViewStub praiseContainer;

  @NonNull
  public final RemoteDraweeView pushIcon;

  @NonNull
  public final TextView pushWords;

  @NonNull
  public final TextView recommendReason;

  /**
   * 标题
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final AtFriendsTextView txtContent;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUser;

  @NonNull
  public final RelativeLayout txtUserContainer;

  @NonNull
  public final TextView txtVerifyInfo;

  @NonNull
  public final TextView txtWatchNumber;

  @NonNull
  public final RelativeLayout userInfoContainer;

  @NonNull
  public final DynamicSkuListView viewGoodsInfo;

  /**
   * 赞用户
   */
  @NonNull
  public final DetailLikeUserView_ viewLikeUsers;

  @NonNull
  public final ImageView viewProgress;

  @NonNull
  public final TopicListView viewTopicList;

  /**
   * Only bind reaches this private constructor, and only once every one of the twenty-four lookups
   * returned a view, so no public field is ever null.
   */
  private ShowExpandViewFrescoSocietyBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar32View avatar, @NonNull ViewStub btnFollowForRecommendStub,
      @NonNull RelativeLayout imgContainer, @NonNull LinearLayout llUserInfo,
      @NonNull ArtSmallMedalListView medalListRv, @NonNull FrameLayout multiImgContainer,
      @NonNull ViewStub officialBrandTitleContainer, @NonNull ViewStub praiseContainer,
      @NonNull RemoteDraweeView pushIcon, @NonNull TextView pushWords,
      @NonNull TextView recommendReason, @NonNull TextView title,
      @NonNull RelativeLayout titleContainer, @NonNull AtFriendsTextView txtContent,
      @NonNull TextView txtTime, @NonNull TextView txtUser,
      @NonNull RelativeLayout txtUserContainer, @NonNull TextView txtVerifyInfo,
      @NonNull TextView txtWatchNumber, @NonNull RelativeLayout userInfoContainer,
      @NonNull DynamicSkuListView viewGoodsInfo, @NonNull DetailLikeUserView_ viewLikeUsers,
      @NonNull ImageView viewProgress, @NonNull TopicListView viewTopicList) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnFollowForRecommendStub = btnFollowForRecommendStub;
    this.imgContainer = imgContainer;
    this.llUserInfo = llUserInfo;
    this.medalListRv = medalListRv;
    this.multiImgContainer = multiImgContainer;
    this.officialBrandTitleContainer = officialBrandTitleContainer;
    this.praiseContainer = praiseContainer;
    this.pushIcon = pushIcon;
    this.pushWords = pushWords;
    this.recommendReason = recommendReason;
    this.title = title;
    this.titleContainer = titleContainer;
    this.txtContent = txtContent;
    this.txtTime = txtTime;
    this.txtUser = txtUser;
    this.txtUserContainer = txtUserContainer;
    this.txtVerifyInfo = txtVerifyInfo;
    this.txtWatchNumber = txtWatchNumber;
    this.userInfoContainer = userInfoContainer;
    this.viewGoodsInfo = viewGoodsInfo;
    this.viewLikeUsers = viewLikeUsers;
    this.viewProgress = viewProgress;
    this.viewTopicList = viewTopicList;
  }

  /**
   * Returns the inflated root itself; when inflate attached it, this is the child that was added
   * and not the parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowExpandViewFrescoSocietyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are ignored and the view is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowExpandViewFrescoSocietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only lends layout parameters. Attaching
    // happens in addView below, which throws a NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.show_expand_view_fresco_society, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowExpandViewFrescoSocietyBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view that was not found.
    int id;
    // Lookups follow field order, and the first null leaves the block through break. Example: a
    // layout lacking only view_progress passes 22 checks, stops on the 23rd with id set to
    // R.id.view_progress, and never looks for view_topic_list.
    missingId: {
      id = R.id.avatar;
      Avatar32View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Finding the stub depends on it not having been inflated yet, because an inflated ViewStub
      // removes itself and this lookup would then return null.
      id = R.id.btn_follow_for_recommend_stub;
      ViewStub btnFollowForRecommendStub = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowForRecommendStub == null) {
        break missingId;
      }

      id = R.id.img_container;
      RelativeLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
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

      id = R.id.official_brand_title_container;
      ViewStub officialBrandTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (officialBrandTitleContainer == null) {
        break missingId;
      }

      id = R.id.praise_container;
      ViewStub praiseContainer = ViewBindings.findChildViewById(rootView, id);
      if (praiseContainer == null) {
        break missingId;
      }

      id = R.id.push_icon;
      RemoteDraweeView pushIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushIcon == null) {
        break missingId;
      }

      id = R.id.push_words;
      TextView pushWords = ViewBindings.findChildViewById(rootView, id);
      if (pushWords == null) {
        break missingId;
      }

      id = R.id.recommend_reason;
      TextView recommendReason = ViewBindings.findChildViewById(rootView, id);
      if (recommendReason == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.txt_content;
      AtFriendsTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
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

      id = R.id.txt_user_container;
      RelativeLayout txtUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (txtUserContainer == null) {
        break missingId;
      }

      id = R.id.txt_verify_info;
      TextView txtVerifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifyInfo == null) {
        break missingId;
      }

      id = R.id.txt_watch_number;
      TextView txtWatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtWatchNumber == null) {
        break missingId;
      }

      id = R.id.user_info_container;
      RelativeLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      id = R.id.view_goods_info;
      DynamicSkuListView viewGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewGoodsInfo == null) {
        break missingId;
      }

      id = R.id.view_like_users;
      DetailLikeUserView_ viewLikeUsers = ViewBindings.findChildViewById(rootView, id);
      if (viewLikeUsers == null) {
        break missingId;
      }

      id = R.id.view_progress;
      ImageView viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.view_topic_list;
      TopicListView viewTopicList = ViewBindings.findChildViewById(rootView, id);
      if (viewTopicList == null) {
        break missingId;
      }

      // Reached only when all twenty-four views were found. The cast requires the root to be a
      // RelativeLayout, otherwise a ClassCastException is thrown here.
      return new ShowExpandViewFrescoSocietyBinding((RelativeLayout) rootView, avatar,
          btnFollowForRecommendStub, imgContainer, llUserInfo, medalListRv, multiImgContainer,
          officialBrandTitleContainer, praiseContainer, pushIcon, pushWords, recommendReason, title,
          titleContainer, txtContent, txtTime, txtUser, txtUserContainer, txtVerifyInfo,
          txtWatchNumber, userInfoContainer, viewGoodsInfo, viewLikeUsers, viewProgress,
          viewTopicList);
    }
    // Turns the numeric id left by the failed step into its package:type/entry resource name, so
    // the message names the absent view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
