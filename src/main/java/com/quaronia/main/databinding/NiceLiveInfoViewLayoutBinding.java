/*
 * Binds the live-room info overlay. inflate adds the layout's views directly into a
 * caller-supplied container and then hands that container to bind. bind looks up 37 child views by
 * id and stores them in public final fields. The container itself, not a view created from the
 * layout, becomes the root that getRoot returns. bind also works on any already-built tree: it
 * checks each id in a fixed order, stops at the first one it cannot find, and throws a
 * NullPointerException naming that id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.live.gift.view.LiveActionView_;
import com.quaronia.main.live.gift.view.LiveGiftDisplayContainer_;
import com.quaronia.main.live.gift.view.LiveLargeAmountView_;
import com.quaronia.main.live.gift.view.SingleGiftView_;
import com.quaronia.main.live.view.AvatarRecycleView;
import com.quaronia.main.live.view.ClassEventView_;
import com.quaronia.main.live.view.CommentRecycleView;
import com.quaronia.main.live.view.LiveMessageView_;
import com.quaronia.main.live.view.LiveStarPiecesView;
import com.quaronia.main.live.view.RedEnvelopeListEntranceView;

public final class NiceLiveInfoViewLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received; through inflate that is the
   * caller's parent container, so its concrete class depends on the caller.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LiveActionView_ actionList;

  @NonNull
  public final TextView audienceNum;

  @NonNull
  public final TextView billCountTv;

  @NonNull
  public final TextView btnLiveComment;

  @NonNull
  public final ImageButton btnLiveGift;

  @NonNull
  public final ImageButton btnLivePrise;

  @NonNull
  public final ImageButton btnLiveShareWrap;

  @NonNull
  public final ClassEventView_ classEvent;

  @NonNull
  public final SimpleDraweeView firstChargeIcon;

  @NonNull
  public final LiveGiftDisplayContainer_ giftDisplayContainer;

  @NonNull
  public final RemoteDraweeView giftShareGuide;

  @NonNull
  public final RemoteDraweeView giftShareGuideIcon;

  @NonNull
  public final FrameLayout giftShareGuideLayout;

  @NonNull
  public final RelativeLayout likeViewContainer;

  @NonNull
  public final AvatarRecycleView liveAvatarRv;

  @NonNull
  public final View liveBackgroundBottom;

  @NonNull
  public final View liveBackgroundTop;

  @NonNull
  public final CommentRecycleView liveCommentLv;

  @NonNull
  public final LiveMessageView_ liveMessage;

  @NonNull
  public final Space liveOwnerAvatarSpace;

  /**
   * Despite the name, this field is an emoji text view, not a Space; only liveOwnerAvatarSpace
   * above is a Space.
   */
  @NonNull
  public final NiceEmojiTextView liveOwnerNameSpace;

  @NonNull
  public final TextView livePraiseCount;

  @NonNull
  public final LiveStarPiecesView liveStarCollectionIcon;

  @NonNull
  public final TextView liveStarCollectionText;

  @NonNull
  public final TextView liveStickerTv;

  @NonNull
  public final RelativeLayout liveStickerWrap;

  /**
   * Holds the ViewStub as it was found at bind time. Inflating a stub removes it from the tree, so
   * after inflation this field still points at the detached stub, not at the view that replaced
   * it.
   */
  @NonNull
  public final ViewStub liveThreeTopAudiences;

  @NonNull
  public final RemoteDraweeView liveTipsGuide;

  @NonNull
  public final View mask;

  @NonNull
  public final RedEnvelopeListEntranceView redEnvelopeListEntrance;

  @NonNull
  public final ImageView redEnvelopeSendEntrance;

  /**
   * Same as the other stub fields: the reference stays on the stub itself even after the stub has
   * been inflated and removed from the tree.
   */
  @NonNull
  public final ViewStub shareTipsGuideViewstub;

  @NonNull
  public final SingleGiftView_ singleGift;

  @NonNull
  public final LiveLargeAmountView_ singleGiftBigAmountPopup;

  @NonNull
  public final TextView tvLiveGift;

  @NonNull
  public final TextView tvLiveHostStatus;

  /**
   * A stub reference like the two above; it does not follow the stub's replacement after
   * inflation.
   */
  @NonNull
  public final ViewStub viewstubMaskTip;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores them.
   */
  private NiceLiveInfoViewLayoutBinding(@NonNull View rootView,
      @NonNull LiveActionView_ actionList, @NonNull TextView audienceNum,
      @NonNull TextView billCountTv, @NonNull TextView btnLiveComment,
      @NonNull ImageButton btnLiveGift, @NonNull ImageButton btnLivePrise,
      @NonNull ImageButton btnLiveShareWrap, @NonNull ClassEventView_ classEvent,
      @NonNull SimpleDraweeView firstChargeIcon,
      @NonNull LiveGiftDisplayContainer_ giftDisplayContainer,
      @NonNull RemoteDraweeView giftShareGuide, @NonNull RemoteDraweeView giftShareGuideIcon,
      @NonNull FrameLayout giftShareGuideLayout, @NonNull RelativeLayout likeViewContainer,
      @NonNull AvatarRecycleView liveAvatarRv, @NonNull View liveBackgroundBottom,
      @NonNull View liveBackgroundTop, @NonNull CommentRecycleView liveCommentLv,
      @NonNull LiveMessageView_ liveMessage, @NonNull Space liveOwnerAvatarSpace,
      @NonNull NiceEmojiTextView liveOwnerNameSpace, @NonNull TextView livePraiseCount,
      @NonNull LiveStarPiecesView liveStarCollectionIcon,
      @NonNull TextView liveStarCollectionText, @NonNull TextView liveStickerTv,
      @NonNull RelativeLayout liveStickerWrap, @NonNull ViewStub liveThreeTopAudiences,
      @NonNull RemoteDraweeView liveTipsGuide, @NonNull View mask,
      @NonNull RedEnvelopeListEntranceView redEnvelopeListEntrance,
      @NonNull ImageView redEnvelopeSendEntrance, @NonNull ViewStub shareTipsGuideViewstub,
      @NonNull SingleGiftView_ singleGift,
      @NonNull LiveLargeAmountView_ singleGiftBigAmountPopup, @NonNull TextView tvLiveGift,
      @NonNull TextView tvLiveHostStatus, @NonNull ViewStub viewstubMaskTip) {
    this.rootView = rootView;
    this.actionList = actionList;
    this.audienceNum = audienceNum;
    this.billCountTv = billCountTv;
    this.btnLiveComment = btnLiveComment;
    this.btnLiveGift = btnLiveGift;
    this.btnLivePrise = btnLivePrise;
    this.btnLiveShareWrap = btnLiveShareWrap;
    this.classEvent = classEvent;
    this.firstChargeIcon = firstChargeIcon;
    this.giftDisplayContainer = giftDisplayContainer;
    this.giftShareGuide = giftShareGuide;
    this.giftShareGuideIcon = giftShareGuideIcon;
    this.giftShareGuideLayout = giftShareGuideLayout;
    this.likeViewContainer = likeViewContainer;
    this.liveAvatarRv = liveAvatarRv;
    this.liveBackgroundBottom = liveBackgroundBottom;
    this.liveBackgroundTop = liveBackgroundTop;
    this.liveCommentLv = liveCommentLv;
    this.liveMessage = liveMessage;
    this.liveOwnerAvatarSpace = liveOwnerAvatarSpace;
    this.liveOwnerNameSpace = liveOwnerNameSpace;
    this.livePraiseCount = livePraiseCount;
    this.liveStarCollectionIcon = liveStarCollectionIcon;
    this.liveStarCollectionText = liveStarCollectionText;
    this.liveStickerTv = liveStickerTv;
    this.liveStickerWrap = liveStickerWrap;
    this.liveThreeTopAudiences = liveThreeTopAudiences;
    this.liveTipsGuide = liveTipsGuide;
    this.mask = mask;
    this.redEnvelopeListEntrance = redEnvelopeListEntrance;
    this.redEnvelopeSendEntrance = redEnvelopeSendEntrance;
    this.shareTipsGuideViewstub = shareTipsGuideViewstub;
    this.singleGift = singleGift;
    this.singleGiftBigAmountPopup = singleGiftBigAmountPopup;
    this.tvLiveGift = tvLiveGift;
    this.tvLiveHostStatus = tvLiveHostStatus;
    this.viewstubMaskTip = viewstubMaskTip;
  }

  /**
   * Returns the view bind was given, which for inflate is the caller's parent rather than a view
   * created from the layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs a real parent: the layout's views are attached straight into it, and this class offers
   * no overload that inflates without attaching.
   */
  @NonNull
  public static NiceLiveInfoViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not enforced at runtime, so this explicit check turns
    // a null parent into a NullPointerException with the message "parent" before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to a non-null parent and returns parent, so
    // its result is not needed; the new views are now among parent's descendants.
    inflater.inflate(R.layout.nice_live_info_view_layout, parent);
    // Binding from parent means the lookups search everything under parent, including children it
    // held before this call, so a view already there that uses one of these ids may be found
    // instead of the newly inflated one.
    return bind(parent);
  }

  /**
   * Accepts any root view. findChildViewById searches only the root's descendants, never rootView
   * itself, and returns null when nothing matches. Every id here is required, so one absent view
   * rejects the whole binding.
   */
  @NonNull
  public static NiceLiveInfoViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup so that, on a break, it still holds the id whose lookup
    // came back null. Lookups run in field-name order, so when several views are absent only the
    // earliest is reported: with both action_list and mask missing, the block is left at the first
    // step with id equal to R.id.action_list.
    missingId: {
      id = R.id.action_list;
      // findChildViewById is generic, so the cast to LiveActionView_ happens on this assignment; a
      // view with this id but another class throws ClassCastException here instead of taking the
      // missing-view path.
      LiveActionView_ actionList = ViewBindings.findChildViewById(rootView, id);
      if (actionList == null) {
        break missingId;
      }

      id = R.id.audience_num;
      TextView audienceNum = ViewBindings.findChildViewById(rootView, id);
      if (audienceNum == null) {
        break missingId;
      }

      id = R.id.bill_count_tv;
      TextView billCountTv = ViewBindings.findChildViewById(rootView, id);
      if (billCountTv == null) {
        break missingId;
      }

      id = R.id.btn_live_comment;
      TextView btnLiveComment = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveComment == null) {
        break missingId;
      }

      id = R.id.btn_live_gift;
      ImageButton btnLiveGift = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveGift == null) {
        break missingId;
      }

      id = R.id.btn_live_prise;
      ImageButton btnLivePrise = ViewBindings.findChildViewById(rootView, id);
      if (btnLivePrise == null) {
        break missingId;
      }

      id = R.id.btn_live_share_wrap;
      ImageButton btnLiveShareWrap = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveShareWrap == null) {
        break missingId;
      }

      id = R.id.class_event;
      ClassEventView_ classEvent = ViewBindings.findChildViewById(rootView, id);
      if (classEvent == null) {
        break missingId;
      }

      id = R.id.first_charge_icon;
      SimpleDraweeView firstChargeIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeIcon == null) {
        break missingId;
      }

      id = R.id.gift_display_container;
      LiveGiftDisplayContainer_ giftDisplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftDisplayContainer == null) {
        break missingId;
      }

      id = R.id.gift_share_guide;
      RemoteDraweeView giftShareGuide = ViewBindings.findChildViewById(rootView, id);
      if (giftShareGuide == null) {
        break missingId;
      }

      id = R.id.gift_share_guide_icon;
      RemoteDraweeView giftShareGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftShareGuideIcon == null) {
        break missingId;
      }

      id = R.id.gift_share_guide_layout;
      FrameLayout giftShareGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftShareGuideLayout == null) {
        break missingId;
      }

      id = R.id.like_view_container;
      RelativeLayout likeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeViewContainer == null) {
        break missingId;
      }

      id = R.id.live_avatar_rv;
      AvatarRecycleView liveAvatarRv = ViewBindings.findChildViewById(rootView, id);
      if (liveAvatarRv == null) {
        break missingId;
      }

      // Plain View lookups such as this one accept a view of any class that carries the id, so
      // only its absence can reject it.
      id = R.id.live_background_bottom;
      View liveBackgroundBottom = ViewBindings.findChildViewById(rootView, id);
      if (liveBackgroundBottom == null) {
        break missingId;
      }

      id = R.id.live_background_top;
      View liveBackgroundTop = ViewBindings.findChildViewById(rootView, id);
      if (liveBackgroundTop == null) {
        break missingId;
      }

      id = R.id.live_comment_lv;
      CommentRecycleView liveCommentLv = ViewBindings.findChildViewById(rootView, id);
      if (liveCommentLv == null) {
        break missingId;
      }

      id = R.id.live_message;
      LiveMessageView_ liveMessage = ViewBindings.findChildViewById(rootView, id);
      if (liveMessage == null) {
        break missingId;
      }

      id = R.id.live_owner_avatar_space;
      Space liveOwnerAvatarSpace = ViewBindings.findChildViewById(rootView, id);
      if (liveOwnerAvatarSpace == null) {
        break missingId;
      }

      id = R.id.live_owner_name_space;
      NiceEmojiTextView liveOwnerNameSpace = ViewBindings.findChildViewById(rootView, id);
      if (liveOwnerNameSpace == null) {
        break missingId;
      }

      id = R.id.live_praise_count;
      TextView livePraiseCount = ViewBindings.findChildViewById(rootView, id);
      if (livePraiseCount == null) {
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

      id = R.id.live_sticker_tv;
      TextView liveStickerTv = ViewBindings.findChildViewById(rootView, id);
      if (liveStickerTv == null) {
        break missingId;
      }

      id = R.id.live_sticker_wrap;
      RelativeLayout liveStickerWrap = ViewBindings.findChildViewById(rootView, id);
      if (liveStickerWrap == null) {
        break missingId;
      }

      // A ViewStub is found here only while it is still uninflated. Once inflated it leaves the
      // tree, so binding that tree again breaks out here unless the view that replaced it carries
      // this same id.
      id = R.id.live_three_top_audiences;
      ViewStub liveThreeTopAudiences = ViewBindings.findChildViewById(rootView, id);
      if (liveThreeTopAudiences == null) {
        break missingId;
      }

      id = R.id.live_tips_guide;
      RemoteDraweeView liveTipsGuide = ViewBindings.findChildViewById(rootView, id);
      if (liveTipsGuide == null) {
        break missingId;
      }

      // Also typed as plain View, so any view class with this id passes the check.
      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.red_envelope_list_entrance;
      RedEnvelopeListEntranceView redEnvelopeListEntrance = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeListEntrance == null) {
        break missingId;
      }

      id = R.id.red_envelope_send_entrance;
      ImageView redEnvelopeSendEntrance = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeSendEntrance == null) {
        break missingId;
      }

      id = R.id.share_tips_guide_viewstub;
      ViewStub shareTipsGuideViewstub = ViewBindings.findChildViewById(rootView, id);
      if (shareTipsGuideViewstub == null) {
        break missingId;
      }

      id = R.id.single_gift;
      SingleGiftView_ singleGift = ViewBindings.findChildViewById(rootView, id);
      if (singleGift == null) {
        break missingId;
      }

      id = R.id.single_gift_big_amount_popup;
      LiveLargeAmountView_ singleGiftBigAmountPopup = ViewBindings.findChildViewById(rootView, id);
      if (singleGiftBigAmountPopup == null) {
        break missingId;
      }

      id = R.id.tv_live_gift;
      TextView tvLiveGift = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveGift == null) {
        break missingId;
      }

      id = R.id.tv_live_host_status;
      TextView tvLiveHostStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveHostStatus == null) {
        break missingId;
      }

      id = R.id.viewstub_mask_tip;
      ViewStub viewstubMaskTip = ViewBindings.findChildViewById(rootView, id);
      if (viewstubMaskTip == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so each @NonNull field of the new
      // binding really is set.
      return new NiceLiveInfoViewLayoutBinding(rootView, actionList, audienceNum, billCountTv,
          btnLiveComment, btnLiveGift, btnLivePrise, btnLiveShareWrap, classEvent, firstChargeIcon,
          giftDisplayContainer, giftShareGuide, giftShareGuideIcon, giftShareGuideLayout,
          likeViewContainer, liveAvatarRv, liveBackgroundBottom, liveBackgroundTop, liveCommentLv,
          liveMessage, liveOwnerAvatarSpace, liveOwnerNameSpace, livePraiseCount,
          liveStarCollectionIcon, liveStarCollectionText, liveStickerTv, liveStickerWrap,
          liveThreeTopAudiences, liveTipsGuide, mask, redEnvelopeListEntrance, redEnvelopeSendEntrance,
          shareTipsGuideViewstub, singleGift, singleGiftBigAmountPopup, tvLiveGift, tvLiveHostStatus,
          viewstubMaskTip);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the view, for example ending in id/action_list.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers get either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
