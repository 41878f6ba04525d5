/*
 * Holds typed references to the views of the view_feed_show layout and finds them all in one pass.
 * A caller either adds the layout to an existing parent through inflate, or hands an already built
 * hierarchy to bind. Both paths end in bind, which looks up each of thirty-seven views by id
 * beneath the given root and passes them to the private constructor. An instance only exists once
 * every lookup has succeeded; otherwise bind throws, naming the first id it could not find.
 * getRoot then hands back whichever view bind was given.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.views.FastTextView;
import com.quaronia.main.R;
import com.quaronia.main.feed.vertical.views.TopicListView;
import com.quaronia.main.newsearch.views.ResultAllHeaderSkuView;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar32View;

/**
 * A view binding class for the layout view_feed_show.
 */
public final class ViewFeedShowBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. This is the view the lookups searched under, which after inflate
   * is the caller's own container rather than a view created for this layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Like the other ViewStub fields, this keeps the stub object itself. Once the stub is inflated
   * it leaves the hierarchy, and the field still points at the detached stub, not at the view that
   * replaced it. Binding therefore has to happen while the stubs are still in place. Otherwise the
   * lookup for a stub's id either finds nothing and throws, or finds a view of another class.
   */
  @NonNull
  public final ViewStub adMaskContainerStub;

  @NonNull
  public final ViewStub adMaskContainerStubForPraise;

  @NonNull
  public final Avatar32View avatar;

  @NonNull
  public final ViewStub btnFollowForAdStub;

  @NonNull
  public final Button btnFollowForGuestFeed;

  @NonNull
  public final ViewStub btnParticipateForAdStub;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ViewStub imgAvatarForAdUserStub;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final RemoteDraweeView ivEvaluate;

  @NonNull
  public final ViewStub linkAdBottomEntranceContainerStub;

  @NonNull
  public final LinearLayout llEvaluate;

  @NonNull
  public final LinearLayout llViewAll;

  @NonNull
  public final FrameLayout multiImgContainer;

  @NonNull
  public final ViewStub officialBrandTitleContainer;

  @NonNull
  public final ViewStub praiseContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final TextView tvViewAllLabel;

  @NonNull
  public final AtFriendsTextView txtContent;

  @NonNull
  public final ViewStub txtSpreadStub;

  @NonNull
  public final ViewStub txtSpreadStubTest;

  @NonNull
  public final FastTextView txtSticker;

  @NonNull
  public final ViewStub txtSystemNameStub;

  @NonNull
  public final FastTextView txtTime;

  @NonNull
  public final FastTextView txtUser;

  @NonNull
  public final TextView txtWatchNumber;

  @NonNull
  public final ResultAllHeaderSkuView viewGoodsInfo;

  /**
   * Typed as plain View, so any view carrying this id satisfies the lookup, whereas the other
   * fields demand a specific class.
   */
  @NonNull
  public final View viewMaskHeader;

  @NonNull
  public final TopicListView viewTopicList;

  /**
   * Private, so bind is the only way to obtain an instance, and every argument that reaches it has
   * already been checked non-null.
   */
  private ViewFeedShowBinding(@NonNull View rootView, @NonNull ViewStub adMaskContainerStub,
      @NonNull ViewStub adMaskContainerStubForPraise, @NonNull Avatar32View avatar,
      @NonNull ViewStub btnFollowForAdStub, @NonNull Button btnFollowForGuestFeed,
      @NonNull ViewStub btnParticipateForAdStub, @NonNull RelativeLayout contentContainer,
      @NonNull RelativeLayout header, @NonNull ViewStub imgAvatarForAdUserStub,
      @NonNull RelativeLayout imgContainer, @NonNull RemoteDraweeView ivEvaluate,
      @NonNull ViewStub linkAdBottomEntranceContainerStub, @NonNull LinearLayout llEvaluate,
      @NonNull LinearLayout llViewAll, @NonNull FrameLayout multiImgContainer,
      @NonNull ViewStub officialBrandTitleContainer, @NonNull ViewStub praiseContainer,
      @NonNull FrameLayout rightContainer, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvEvaluate, @NonNull TextView tvFollow, @NonNull TextView tvTime,
      @NonNull TextView tvTip, @NonNull TextView tvUser, @NonNull TextView tvViewAll,
      @NonNull TextView tvViewAllLabel, @NonNull AtFriendsTextView txtContent,
      @NonNull ViewStub txtSpreadStub, @NonNull ViewStub txtSpreadStubTest,
      @NonNull FastTextView txtSticker, @NonNull ViewStub txtSystemNameStub,
      @NonNull FastTextView txtTime, @NonNull FastTextView txtUser,
      @NonNull TextView txtWatchNumber, @NonNull ResultAllHeaderSkuView viewGoodsInfo,
      @NonNull View viewMaskHeader, @NonNull TopicListView viewTopicList) {
    // Plain assignments with no checks; the fields refer to the live views in the hierarchy, so
    // changes made through them show on screen directly.
    this.rootView = rootView;
    this.adMaskContainerStub = adMaskContainerStub;
    this.adMaskContainerStubForPraise = adMaskContainerStubForPraise;
    this.avatar = avatar;
    this.btnFollowForAdStub = btnFollowForAdStub;
    this.btnFollowForGuestFeed = btnFollowForGuestFeed;
    this.btnParticipateForAdStub = btnParticipateForAdStub;
    this.contentContainer = contentContainer;
    this.header = header;
    this.imgAvatarForAdUserStub = imgAvatarForAdUserStub;
    this.imgContainer = imgContainer;
    this.ivEvaluate = ivEvaluate;
    this.linkAdBottomEntranceContainerStub = linkAdBottomEntranceContainerStub;
    this.llEvaluate = llEvaluate;
    this.llViewAll = llViewAll;
    this.multiImgContainer = multiImgContainer;
    this.officialBrandTitleContainer = officialBrandTitleContainer;
    this.praiseContainer = praiseContainer;
    this.rightContainer = rightContainer;
    this.rlContent = rlContent;
    this.tvEvaluate = tvEvaluate;
    this.tvFollow = tvFollow;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvUser = tvUser;
    this.tvViewAll = tvViewAll;
    this.tvViewAllLabel = tvViewAllLabel;
    this.txtContent = txtContent;
    this.txtSpreadStub = txtSpreadStub;
    this.txtSpreadStubTest = txtSpreadStubTest;
    this.txtSticker = txtSticker;
    this.txtSystemNameStub = txtSystemNameStub;
    this.txtTime = txtTime;
    this.txtUser = txtUser;
    this.txtWatchNumber = txtWatchNumber;
    this.viewGoodsInfo = viewGoodsInfo;
    this.viewMaskHeader = viewMaskHeader;
    this.viewTopicList = viewTopicList;
  }

  /**
   * Returns the view given to bind. After inflate that is the parent the layout was added to, not
   * a view produced by inflation.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This class offers only the attaching form of inflate, so the parent must be ready to take the
   * layout's views as extra children.
   */
  @NonNull
  public static ViewFeedShowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null argument at run time. This check fails fast with the
    // parameter name before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the layout's views to parent after
    // any children it already has. The returned view is not kept.
    inflater.inflate(R.layout.view_feed_show, parent);
    // Binding starts at parent rather than at a new child, which is why the result's root is
    // parent itself. If parent already held views with any of these ids, a lookup may resolve to
    // one of those instead of the view just added.
    return bind(parent);
  }

  /**
   * Works on any hierarchy that has these ids below rootView, whether or not inflate built it.
   * Lookups run in a fixed order and stop at the first failure, so a missing view surfaces as a
   * NullPointerException rather than a null field.
   */
  @NonNull
  public static ViewFeedShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets a failed lookup jump straight to the error code below with a single
    // break, while the success path returns from inside the block and never reaches that code.
    missingId: {
      id = R.id.ad_mask_container_stub;
      // findChildViewById is generic, so the cast to ViewStub happens at this assignment. A view
      // with this id but a different class throws ClassCastException here instead of reaching the
      // missing-view message.
      ViewStub adMaskContainerStub = ViewBindings.findChildViewById(rootView, id);
      if (adMaskContainerStub == null) {
        break missingId;
      }

      id = R.id.ad_mask_container_stub_for_praise;
      ViewStub adMaskContainerStubForPraise = ViewBindings.findChildViewById(rootView, id);
      if (adMaskContainerStubForPraise == null) {
        break missingId;
      }

      id = R.id.avatar;
      Avatar32View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_follow_for_ad_stub;
      ViewStub btnFollowForAdStub = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowForAdStub == null) {
        break missingId;
      }

      id = R.id.btn_follow_for_guest_feed;
      Button btnFollowForGuestFeed = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowForGuestFeed == null) {
        break missingId;
      }

      id = R.id.btn_participate_for_ad_stub;
      ViewStub btnParticipateForAdStub = ViewBindings.findChildViewById(rootView, id);
      if (btnParticipateForAdStub == null) {
        break missingId;
      }

      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img_avatar_for_ad_user_stub;
      ViewStub imgAvatarForAdUserStub = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarForAdUserStub == null) {
        break missingId;
      }

      id = R.id.img_container;
      RelativeLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.iv_evaluate;
      RemoteDraweeView ivEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (ivEvaluate == null) {
        break missingId;
      }

      id = R.id.link_ad_bottom_entrance_container_stub;
      ViewStub linkAdBottomEntranceContainerStub = ViewBindings.findChildViewById(rootView, id);
      if (linkAdBottomEntranceContainerStub == null) {
        break missingId;
      }

      id = R.id.ll_evaluate;
      LinearLayout llEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (llEvaluate == null) {
        break missingId;
      }

      id = R.id.ll_view_all;
      LinearLayout llViewAll = ViewBindings.findChildViewById(rootView, id);
      if (llViewAll == null) {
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

      id = R.id.right_container;
      FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_evaluate;
      TextView tvEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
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

      id = R.id.txt_content;
      AtFriendsTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_spread_stub;
      ViewStub txtSpreadStub = ViewBindings.findChildViewById(rootView, id);
      if (txtSpreadStub == null) {
        break missingId;
      }

      id = R.id.txt_spread_stub_test;
      ViewStub txtSpreadStubTest = ViewBindings.findChildViewById(rootView, id);
      if (txtSpreadStubTest == null) {
        break missingId;
      }

      id = R.id.txt_sticker;
      FastTextView txtSticker = ViewBindings.findChildViewById(rootView, id);
      if (txtSticker == null) {
        break missingId;
      }

      id = R.id.txt_system_name_stub;
      ViewStub txtSystemNameStub = ViewBindings.findChildViewById(rootView, id);
      if (txtSystemNameStub == null) {
        break missingId;
      }

      id = R.id.txt_time;
      FastTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_user;
      FastTextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      id = R.id.txt_watch_number;
      TextView txtWatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtWatchNumber == null) {
        break missingId;
      }

      id = R.id.view_goods_info;
      ResultAllHeaderSkuView viewGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewGoodsInfo == null) {
        break missingId;
      }

      id = R.id.view_mask_header;
      View viewMaskHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMaskHeader == null) {
        break missingId;
      }

      id = R.id.view_topic_list;
      TopicListView viewTopicList = ViewBindings.findChildViewById(rootView, id);
      if (viewTopicList == null) {
        break missingId;
      }

      // Reached only when all thirty-seven lookups found a view. Argument order must follow the
      // constructor's parameter list, and because many arguments share a type, swapping two of
      // them would still compile and quietly wire fields to the wrong views.
      return new ViewFeedShowBinding(rootView, adMaskContainerStub, adMaskContainerStubForPraise,
          avatar, btnFollowForAdStub, btnFollowForGuestFeed, btnParticipateForAdStub,
          contentContainer, header, imgAvatarForAdUserStub, imgContainer, ivEvaluate,
          linkAdBottomEntranceContainerStub, llEvaluate, llViewAll, multiImgContainer,
          officialBrandTitleContainer, praiseContainer, rightContainer, rlContent, tvEvaluate,
          tvFollow, tvTime, tvTip, tvUser, tvViewAll, tvViewAllLabel, txtContent, txtSpreadStub,
          txtSpreadStubTest, txtSticker, txtSystemNameStub, txtTime, txtUser, txtWatchNumber,
          viewGoodsInfo, viewMaskHeader, viewTopicList);
    }
    // Take header as an example of a missing view. The block exits right after id was set to
    // R.id.header, every later lookup is skipped, and id still holds that value here.
    // getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported. Restoring it may reveal the next
    // absent id on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
