/*
 * Binds the discover_show_view layout to typed view references: inflate builds the view tree and
 * hands its root to bind, which looks up twenty-one child views by id in a fixed order and passes
 * them, with the root, to the private constructor. Every looked-up view is required; the first one
 * not found ends the lookups and makes bind throw a NullPointerException naming that id, so a
 * partly filled binding never exists. The root must be a RelativeLayout, since bind casts it. The
 * binding holds no other state, and callers read the public final fields directly.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar20View;
import com.quaronia.ui.anim.RevealLayout;

public final class DiscoverShowViewBinding implements ViewBinding {
  /**
   * The inflated root, typed as RelativeLayout because bind casts the given view to that type
   * before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar20View avatar;

  @NonNull
  public final TextView btnHide;

  @NonNull
  public final ImageView discoverShowViewPlayVideoIcon;

  @NonNull
  public final RemoteDraweeView imgPic;

  @NonNull
  public final ImageView imgShoppingCart;

  @NonNull
  public final RemoteDraweeView ivSkuCover;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final LinearLayout linearUser;

  @NonNull
  public final LinearLayout linearZan;

  @NonNull
  public final LinearLayout llSku;

  /**
   * Holds the stub itself, not what it inflates into; once the stub's inflate() runs, the stub is
   * removed from the hierarchy, so code that needs the shown view must keep the view inflate()
   * returns.
   */
  @NonNull
  public final ViewStub praiseContainer;

  @NonNull
  public final RevealLayout revealLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlDeal;

  @NonNull
  public final NiceEmojiTextView tvDealAdName;

  @NonNull
  public final NiceEmojiTextView tvDesc;

  @NonNull
  public final NiceEmojiTextView tvName;

  @NonNull
  public final TextView tvSkuName;

  @NonNull
  public final TextView tvSkuPrice;

  @NonNull
  public final TextView tvZanNum;

  /**
   * The same stub rule as for praiseContainer applies to this field.
   */
  @NonNull
  public final ViewStub txtAdtipsContainer;

  /**
   * Private, so instances come only from bind, after each argument has been found non-null.
   */
  private DiscoverShowViewBinding(@NonNull RelativeLayout rootView, @NonNull Avatar20View avatar,
      @NonNull TextView btnHide, @NonNull ImageView discoverShowViewPlayVideoIcon,
      @NonNull RemoteDraweeView imgPic, @NonNull ImageView imgShoppingCart,
      @NonNull RemoteDraweeView ivSkuCover, @NonNull ImageView ivZan,
      @NonNull LinearLayout linearUser, @NonNull LinearLayout linearZan,
      @NonNull LinearLayout llSku, @NonNull ViewStub praiseContainer,
      @NonNull RevealLayout revealLayout, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlDeal, @NonNull NiceEmojiTextView tvDealAdName,
      @NonNull NiceEmojiTextView tvDesc, @NonNull NiceEmojiTextView tvName,
      @NonNull TextView tvSkuName, @NonNull TextView tvSkuPrice, @NonNull TextView tvZanNum,
      @NonNull ViewStub txtAdtipsContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnHide = btnHide;
    this.discoverShowViewPlayVideoIcon = discoverShowViewPlayVideoIcon;
    this.imgPic = imgPic;
    this.imgShoppingCart = imgShoppingCart;
    this.ivSkuCover = ivSkuCover;
    this.ivZan = ivZan;
    this.linearUser = linearUser;
    this.linearZan = linearZan;
    this.llSku = llSku;
    this.praiseContainer = praiseContainer;
    this.revealLayout = revealLayout;
    this.rlContent = rlContent;
    this.rlDeal = rlDeal;
    this.tvDealAdName = tvDealAdName;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvSkuName = tvSkuName;
    this.tvSkuPrice = tvSkuPrice;
    this.tvZanNum = tvZanNum;
    this.txtAdtipsContainer = txtAdtipsContainer;
  }

  /**
   * Returns the narrower RelativeLayout instead of View, so callers can use layout-specific API
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverShowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot produce layout params; its size is
    // settled when the caller later attaches it, for example through addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent
    // while returning the root itself rather than parent; attaching, if wanted, is done by hand
    // below.
    View root = inflater.inflate(R.layout.discover_show_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverShowViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // id is set before each search, and the lookups stop at the first miss, so only the earliest
    // missing view in this order is reported even when several are absent.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the views under rootView and gives null when none carries this
      // id.
      Avatar20View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_hide;
      TextView btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.discover_show_view_play_video_icon;
      ImageView discoverShowViewPlayVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (discoverShowViewPlayVideoIcon == null) {
        break missingId;
      }

      id = R.id.img_pic;
      RemoteDraweeView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.img_shopping_cart;
      ImageView imgShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (imgShoppingCart == null) {
        break missingId;
      }

      id = R.id.iv_sku_cover;
      RemoteDraweeView ivSkuCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSkuCover == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = ViewBindings.findChildViewById(rootView, id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.linear_user;
      LinearLayout linearUser = ViewBindings.findChildViewById(rootView, id);
      if (linearUser == null) {
        break missingId;
      }

      id = R.id.linear_zan;
      LinearLayout linearZan = ViewBindings.findChildViewById(rootView, id);
      if (linearZan == null) {
        break missingId;
      }

      id = R.id.ll_sku;
      LinearLayout llSku = ViewBindings.findChildViewById(rootView, id);
      if (llSku == null) {
        break missingId;
      }

      id = R.id.praise_container;
      // Inflating a ViewStub removes it from the hierarchy, so this lookup finds it only while
      // uninflated; bind must run before praiseContainer or txtAdtipsContainer is inflated, or it
      // throws below.
      ViewStub praiseContainer = ViewBindings.findChildViewById(rootView, id);
      if (praiseContainer == null) {
        break missingId;
      }

      id = R.id.reveal_layout;
      RevealLayout revealLayout = ViewBindings.findChildViewById(rootView, id);
      if (revealLayout == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_deal;
      RelativeLayout rlDeal = ViewBindings.findChildViewById(rootView, id);
      if (rlDeal == null) {
        break missingId;
      }

      id = R.id.tv_deal_ad_name;
      NiceEmojiTextView tvDealAdName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAdName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      NiceEmojiTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NiceEmojiTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sku_name;
      TextView tvSkuName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuName == null) {
        break missingId;
      }

      id = R.id.tv_sku_price;
      TextView tvSkuPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuPrice == null) {
        break missingId;
      }

      id = R.id.tv_zan_num;
      TextView tvZanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvZanNum == null) {
        break missingId;
      }

      id = R.id.txt_adtips_container;
      ViewStub txtAdtipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (txtAdtipsContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast still throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DiscoverShowViewBinding((RelativeLayout) rootView, avatar, btnHide,
          discoverShowViewPlayVideoIcon, imgPic, imgShoppingCart, ivSkuCover, ivZan, linearUser,
          linearZan, llSku, praiseContainer, revealLayout, rlContent, rlDeal, tvDealAdName, tvDesc,
          tvName, tvSkuName, tvSkuPrice, tvZanNum, txtAdtipsContainer);
    }
    // Reached only through a break. Example: if avatar is found but btn_hide is not, id still
    // holds R.id.btn_hide, and getResourceName yields a name ending in id/btn_hide for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
