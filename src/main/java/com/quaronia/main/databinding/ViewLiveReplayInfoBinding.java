/*
 * Binds the view_live_replay_info layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. It exposes 19 typed child views, among them a
 * ListView, a gift display container and a ViewStub. inflate adds the layout's views to the parent
 * and then runs bind on that same parent, so getRoot returns the parent itself. bind checks each
 * id in a fixed order and throws on the first one it cannot find, so a binding it returns holds
 * only non-null views.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.live.gift.view.LiveGiftDisplayContainer_;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ViewLiveReplayInfoBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the views were inflated into, not a
   * view declared by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnExit;

  @NonNull
  public final ImageView btnLiveExpand;

  @NonNull
  public final ImageView btnLivePrise;

  @NonNull
  public final LiveGiftDisplayContainer_ giftDisplayContainer;

  @NonNull
  public final ImageButton ivLiveReplayMenu;

  @NonNull
  public final RelativeLayout layoutComment;

  @NonNull
  public final LinearLayout layoutOp;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ListView liveCommentList;

  @NonNull
  public final Avatar40View liveOwnerAvatar;

  @NonNull
  public final RelativeLayout liveOwnerAvatarWrap;

  @NonNull
  public final TextView liveOwnerName;

  @NonNull
  public final TextView livePraiseCount;

  @NonNull
  public final RelativeLayout liveReplayEndContainer;

  @NonNull
  public final RelativeLayout liveStatusWrap;

  @NonNull
  public final TextView totalWatchCount;

  @NonNull
  public final ImageView tvLiveStatus;

  @NonNull
  public final ImageView verifyImg;

  /**
   * Holds the ViewStub itself. A ViewStub removes itself from the hierarchy when inflated, so
   * after that this field still points at the detached stub, not at the content it inflated.
   */
  @NonNull
  public final ViewStub viewStubFm;

  /**
   * Private, so instances come only from bind, and only after every one of the 19 lookups has
   * returned non-null.
   */
  private ViewLiveReplayInfoBinding(@NonNull View rootView, @NonNull ImageButton btnExit,
      @NonNull ImageView btnLiveExpand, @NonNull ImageView btnLivePrise,
      @NonNull LiveGiftDisplayContainer_ giftDisplayContainer,
      @NonNull ImageButton ivLiveReplayMenu, @NonNull RelativeLayout layoutComment,
      @NonNull LinearLayout layoutOp, @NonNull RelativeLayout layoutTop,
      @NonNull ListView liveCommentList, @NonNull Avatar40View liveOwnerAvatar,
      @NonNull RelativeLayout liveOwnerAvatarWrap, @NonNull TextView liveOwnerName,
      @NonNull TextView livePraiseCount, @NonNull RelativeLayout liveReplayEndContainer,
      @NonNull RelativeLayout liveStatusWrap, @NonNull TextView totalWatchCount,
      @NonNull ImageView tvLiveStatus, @NonNull ImageView verifyImg,
      @NonNull ViewStub viewStubFm) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnLiveExpand = btnLiveExpand;
    this.btnLivePrise = btnLivePrise;
    this.giftDisplayContainer = giftDisplayContainer;
    this.ivLiveReplayMenu = ivLiveReplayMenu;
    this.layoutComment = layoutComment;
    this.layoutOp = layoutOp;
    this.layoutTop = layoutTop;
    this.liveCommentList = liveCommentList;
    this.liveOwnerAvatar = liveOwnerAvatar;
    this.liveOwnerAvatarWrap = liveOwnerAvatarWrap;
    this.liveOwnerName = liveOwnerName;
    this.livePraiseCount = livePraiseCount;
    this.liveReplayEndContainer = liveReplayEndContainer;
    this.liveStatusWrap = liveStatusWrap;
    this.totalWatchCount = totalWatchCount;
    this.tvLiveStatus = tvLiveStatus;
    this.verifyImg = verifyImg;
    this.viewStubFm = viewStubFm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveReplayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root with no attach flag attaches the inflated views to it. That is
    // why the binding is built from parent and not from the inflater's return value.
    inflater.inflate(R.layout.view_live_replay_info, parent);
    // Lookups search every child of parent in order, and children that were already there come
    // before the newly added ones. An existing descendant that reuses one of these ids can
    // therefore be returned instead of the view just inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewLiveReplayInfoBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's arguments, and only the first absent id
      // is reported. When several views are missing, adding one back can expose the next on the
      // following run.
      id = R.id.btn_exit;
      ImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_live_expand;
      ImageView btnLiveExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveExpand == null) {
        break missingId;
      }

      id = R.id.btn_live_prise;
      ImageView btnLivePrise = ViewBindings.findChildViewById(rootView, id);
      if (btnLivePrise == null) {
        break missingId;
      }

      id = R.id.gift_display_container;
      LiveGiftDisplayContainer_ giftDisplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftDisplayContainer == null) {
        break missingId;
      }

      id = R.id.iv_live_replay_menu;
      ImageButton ivLiveReplayMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveReplayMenu == null) {
        break missingId;
      }

      id = R.id.layout_comment;
      RelativeLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layout_op;
      LinearLayout layoutOp = ViewBindings.findChildViewById(rootView, id);
      if (layoutOp == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // The field and the resource id differ here: the list is stored as liveCommentList but found
      // under R.id.live_comment_lv.
      id = R.id.live_comment_lv;
      ListView liveCommentList = ViewBindings.findChildViewById(rootView, id);
      if (liveCommentList == null) {
        break missingId;
      }

      id = R.id.live_owner_avatar;
      Avatar40View liveOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (liveOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.live_owner_avatar_wrap;
      RelativeLayout liveOwnerAvatarWrap = ViewBindings.findChildViewById(rootView, id);
      if (liveOwnerAvatarWrap == null) {
        break missingId;
      }

      id = R.id.live_owner_name;
      TextView liveOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (liveOwnerName == null) {
        break missingId;
      }

      id = R.id.live_praise_count;
      TextView livePraiseCount = ViewBindings.findChildViewById(rootView, id);
      if (livePraiseCount == null) {
        break missingId;
      }

      id = R.id.live_replay_end_container;
      RelativeLayout liveReplayEndContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveReplayEndContainer == null) {
        break missingId;
      }

      id = R.id.live_status_wrap;
      RelativeLayout liveStatusWrap = ViewBindings.findChildViewById(rootView, id);
      if (liveStatusWrap == null) {
        break missingId;
      }

      id = R.id.total_watch_count;
      TextView totalWatchCount = ViewBindings.findChildViewById(rootView, id);
      if (totalWatchCount == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      ImageView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.verify_img;
      ImageView verifyImg = ViewBindings.findChildViewById(rootView, id);
      if (verifyImg == null) {
        break missingId;
      }

      // This lookup must run while the stub is still in the hierarchy. If the stub has already
      // been inflated, R.id.viewstub_fm finds nothing unless the inflated view carries that id,
      // and bind throws.
      id = R.id.viewstub_fm;
      ViewStub viewStubFm = ViewBindings.findChildViewById(rootView, id);
      if (viewStubFm == null) {
        break missingId;
      }

      return new ViewLiveReplayInfoBinding(rootView, btnExit, btnLiveExpand, btnLivePrise,
          giftDisplayContainer, ivLiveReplayMenu, layoutComment, layoutOp, layoutTop, liveCommentList,
          liveOwnerAvatar, liveOwnerAvatarWrap, liveOwnerName, livePraiseCount,
          liveReplayEndContainer, liveStatusWrap, totalWatchCount, tvLiveStatus, verifyImg,
          viewStubFm);
    }
    // Only reachable through a break. getResourceName turns the int id into a package:type/entry
    // name for the message, so the failure names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
