/*
 * Binds the view_streaming_live_info layout, rooted in a RelativeLayout, to typed fields for 24 of
 * its child views. These are TextViews, RecyclerViews, ImageViews, two ViewStubs and several
 * app-specific view classes. inflate builds the tree and passes its root to bind, which resolves
 * each child by id in a fixed order. bind either constructs the binding with all 24 views or
 * throws for the first one absent. Instances only hold these references and keep no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.live.gift.view.LiveActionView_;
import com.quaronia.main.live.gift.view.LiveGiftDisplayContainer_;
import com.quaronia.main.live.view.ClassEventView_;
import com.quaronia.main.live.view.LiveMessageView_;
import com.quaronia.main.live.view.LiveStarPiecesView;
import com.quaronia.main.live.view.RedEnvelopeListEntranceView;
import com.quaronia.main.live.view.like.LikeTextureView;
import com.quaronia.main.live.widget.TimeTextView;
import com.quaronia.main.views.LiveStarLayout;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ViewStreamingLiveInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind's assignment checks the runtime class. The element with id action_list must therefore be
   * a LiveActionView_ or a subclass, or bind fails with ClassCastException rather than the
   * missing-view NullPointerException. The same holds for every custom-typed field here.
   */
  @NonNull
  public final LiveActionView_ actionList;

  @NonNull
  public final TextView billCountTv;

  @NonNull
  public final ClassEventView_ classEvent;

  @NonNull
  public final LiveGiftDisplayContainer_ giftDisplayContainer;

  @NonNull
  public final Avatar40View ivLiveStreamingAvatar;

  @NonNull
  public final RelativeLayout layoutComment;

  @NonNull
  public final LikeTextureView likeView;

  @NonNull
  public final RecyclerView liveCommentLv;

  @NonNull
  public final LiveMessageView_ liveMessage;

  @NonNull
  public final LiveStarPiecesView liveStarCollectionIcon;

  @NonNull
  public final TextView liveStarCollectionText;

  @NonNull
  public final ImageView liveStarCollectionTipIcon;

  @NonNull
  public final ImageView liveStarCollectionTipText;

  /**
   * The field keeps the stub even after ViewStub.inflate() swaps it out of the hierarchy. The
   * inflated content must be taken from inflate()'s return value, not from this field.
   */
  @NonNull
  public final ViewStub liveThreeTopAudiences;

  @NonNull
  public final TextView praiseTitle;

  @NonNull
  public final RedEnvelopeListEntranceView redEnvelopeListEntrance;

  @NonNull
  public final RecyclerView rvLiveStreamingAvatars;

  @NonNull
  public final LiveStarLayout starLayout;

  @NonNull
  public final TimeTextView timeTv;

  @NonNull
  public final TextView tvLiveHostStatus;

  @NonNull
  public final TextView tvLiveStreamingUserNum;

  @NonNull
  public final TextView tvLiveStreamingZanNum;

  @NonNull
  public final RelativeLayout userMsgLayout;

  /**
   * Same stub rule as liveThreeTopAudiences: the field never points at the inflated content.
   */
  @NonNull
  public final ViewStub viewstubMaskTip;

  /**
   * Private, and bind is its only caller, so every instance has all 24 fields non-null.
   */
  private ViewStreamingLiveInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LiveActionView_ actionList, @NonNull TextView billCountTv,
      @NonNull ClassEventView_ classEvent, @NonNull LiveGiftDisplayContainer_ giftDisplayContainer,
      @NonNull Avatar40View ivLiveStreamingAvatar, @NonNull RelativeLayout layoutComment,
      @NonNull LikeTextureView likeView, @NonNull RecyclerView liveCommentLv,
      @NonNull LiveMessageView_ liveMessage, @NonNull LiveStarPiecesView liveStarCollectionIcon,
      @NonNull TextView liveStarCollectionText, @NonNull ImageView liveStarCollectionTipIcon,
      @NonNull ImageView liveStarCollectionTipText, @NonNull ViewStub liveThreeTopAudiences,
      @NonNull TextView praiseTitle,
      @NonNull RedEnvelopeListEntranceView redEnvelopeListEntrance,
      @NonNull RecyclerView rvLiveStreamingAvatars, @NonNull LiveStarLayout starLayout,
      @NonNull TimeTextView timeTv, @NonNull TextView tvLiveHostStatus,
      @NonNull TextView tvLiveStreamingUserNum, @NonNull TextView tvLiveStreamingZanNum,
      @NonNull RelativeLayout userMsgLayout, @NonNull ViewStub viewstubMaskTip) {
    // Each parameter is stored once in a final field, so the binding always refers to the views
    // found at bind time.
    this.rootView = rootView;
    this.actionList = actionList;
    this.billCountTv = billCountTv;
    this.classEvent = classEvent;
    this.giftDisplayContainer = giftDisplayContainer;
    this.ivLiveStreamingAvatar = ivLiveStreamingAvatar;
    this.layoutComment = layoutComment;
    this.likeView = likeView;
    this.liveCommentLv = liveCommentLv;
    this.liveMessage = liveMessage;
    this.liveStarCollectionIcon = liveStarCollectionIcon;
    this.liveStarCollectionText = liveStarCollectionText;
    this.liveStarCollectionTipIcon = liveStarCollectionTipIcon;
    this.liveStarCollectionTipText = liveStarCollectionTipText;
    this.liveThreeTopAudiences = liveThreeTopAudiences;
    this.praiseTitle = praiseTitle;
    this.redEnvelopeListEntrance = redEnvelopeListEntrance;
    this.rvLiveStreamingAvatars = rvLiveStreamingAvatars;
    this.starLayout = starLayout;
    this.timeTv = timeTv;
    this.tvLiveHostStatus = tvLiveHostStatus;
    this.tvLiveStreamingUserNum = tvLiveStreamingUserNum;
    this.tvLiveStreamingZanNum = tvLiveStreamingZanNum;
    this.userMsgLayout = userMsgLayout;
    this.viewstubMaskTip = viewstubMaskTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStreamingLiveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStreamingLiveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout's root rather than parent, then attaches
    // by hand if asked. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_streaming_live_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStreamingLiveInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each of the 24 lookups, so at a break it holds the id that failed. A
    // layout missing both like_view and timeTv reports like_view, because like_view is looked up
    // first.
    missingId: {
      id = R.id.action_list;
      LiveActionView_ actionList = ViewBindings.findChildViewById(rootView, id);
      if (actionList == null) {
        break missingId;
      }

      id = R.id.bill_count_tv;
      TextView billCountTv = ViewBindings.findChildViewById(rootView, id);
      if (billCountTv == null) {
        break missingId;
      }

      id = R.id.class_event;
      ClassEventView_ classEvent = ViewBindings.findChildViewById(rootView, id);
      if (classEvent == null) {
        break missingId;
      }

      id = R.id.gift_display_container;
      LiveGiftDisplayContainer_ giftDisplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftDisplayContainer == null) {
        break missingId;
      }

      id = R.id.iv_live_streaming_avatar;
      Avatar40View ivLiveStreamingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveStreamingAvatar == null) {
        break missingId;
      }

      id = R.id.layout_comment;
      RelativeLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.like_view;
      LikeTextureView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.live_comment_lv;
      RecyclerView liveCommentLv = ViewBindings.findChildViewById(rootView, id);
      if (liveCommentLv == null) {
        break missingId;
      }

      id = R.id.live_message;
      LiveMessageView_ liveMessage = ViewBindings.findChildViewById(rootView, id);
      if (liveMessage == null) {
        break missingId;
      }

      id = R.id.live_star_collection_icon;
      LiveStarPiecesView liveStarCollectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveStarCollectionIcon == null) {
        break missingId;
      }

      id = R.id.live_star_collection_text;
      TextView liveStarCollectionText = ViewBindings.findChildViewById(rootView, id);
      if (liveStarCollectionText == null) {
        break missingId;
      }

      id = R.id.live_star_collection_tip_icon;
      ImageView liveStarCollectionTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveStarCollectionTipIcon == null) {
        break missingId;
      }

      id = R.id.live_star_collection_tip_text;
      ImageView liveStarCollectionTipText = ViewBindings.findChildViewById(rootView, id);
      if (liveStarCollectionTipText == null) {
        break missingId;
      }

      // Once this stub has been inflated it is no longer in the tree. Unless its inflated view
      // carries the same id, binding that root again stops here with a missing-view exception.
      id = R.id.live_three_top_audiences;
      ViewStub liveThreeTopAudiences = ViewBindings.findChildViewById(rootView, id);
      if (liveThreeTopAudiences == null) {
        break missingId;
      }

      id = R.id.praise_title;
      TextView praiseTitle = ViewBindings.findChildViewById(rootView, id);
      if (praiseTitle == null) {
        break missingId;
      }

      id = R.id.red_envelope_list_entrance;
      RedEnvelopeListEntranceView redEnvelopeListEntrance = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeListEntrance == null) {
        break missingId;
      }

      id = R.id.rv_live_streaming_avatars;
      RecyclerView rvLiveStreamingAvatars = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveStreamingAvatars == null) {
        break missingId;
      }

      id = R.id.star_layout;
      LiveStarLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TimeTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_live_host_status;
      TextView tvLiveHostStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveHostStatus == null) {
        break missingId;
      }

      id = R.id.tv_live_streaming_user_num;
      TextView tvLiveStreamingUserNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStreamingUserNum == null) {
        break missingId;
      }

      id = R.id.tv_live_streaming_zan_num;
      TextView tvLiveStreamingZanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStreamingZanNum == null) {
        break missingId;
      }

      id = R.id.user_msg_layout;
      RelativeLayout userMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (userMsgLayout == null) {
        break missingId;
      }

      // Same rule as the other stub: binding a root after this stub has been inflated fails here
      // unless the inflated view keeps this id.
      id = R.id.viewstub_mask_tip;
      ViewStub viewstubMaskTip = ViewBindings.findChildViewById(rootView, id);
      if (viewstubMaskTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a RelativeLayout. The arguments
      // must follow the constructor's parameter order, because neighbours such as
      // tvLiveHostStatus, tvLiveStreamingUserNum and tvLiveStreamingZanNum share a type, so a swap
      // would still compile.
      return new ViewStreamingLiveInfoBinding((RelativeLayout) rootView, actionList, billCountTv,
          classEvent, giftDisplayContainer, ivLiveStreamingAvatar, layoutComment, likeView,
          liveCommentLv, liveMessage, liveStarCollectionIcon, liveStarCollectionText,
          liveStarCollectionTipIcon, liveStarCollectionTipText, liveThreeTopAudiences, praiseTitle,
          redEnvelopeListEntrance, rvLiveStreamingAvatars, starLayout, timeTv, tvLiveHostStatus,
          tvLiveStreamingUserNum, tvLiveStreamingZanNum, userMsgLayout, viewstubMaskTip);
    }
    // getResourceName yields a name of the form package:id/entry, ending in id/like_view in the
    // earlier example. For an id unknown to these resources, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
