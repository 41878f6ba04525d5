/*
 * Wraps the view_card_book layout, whose root is a CardView. It exposes the avatar, cover image,
 * background images, like and comment areas, a RecyclerView, a menu container and several text
 * views. bind looks up each child by id in a fixed order and throws NullPointerException naming
 * the first id it cannot find, and inflate always ends in bind. Several fields are second
 * references to views already held: cardView is the root, tvUser, llComment and llLike copy user,
 * commentLayout and likeLayout, and description and tvDes both come from tv_des.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar17View;

public final class ViewCardBookBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Avatar17View avatar;

  /**
   * Not a child view: bind fills it with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final RemoteDraweeView cover;

  @NonNull
  public final ImageView bgBottom;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final ImageView like;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout menu;

  @NonNull
  public final TextView commentNum;

  @NonNull
  public final TextView date;

  /**
   * Found under tv_des, the same id tvDes is looked up with.
   */
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView user;

  /** The view of user, under the name its id gives (tv_user). */
  @NonNull
  public final TextView tvUser;

  /** The view of commentLayout, under the name its id gives (ll_comment). */
  @NonNull
  public final LinearLayout llComment;

  /** The view of likeLayout, under the name its id gives (ll_like). */
  @NonNull
  public final LinearLayout llLike;

  /**
   * Looked up a second time under tv_des, so it refers to the same view as description, and
   * setting text through either field changes the same widget.
   */
  @NonNull
  public final TextView tvDes;

  /**
   * Takes one argument per lookup in bind, plus the root passed twice as rootView and cardView.
   * The alias fields tvUser, llComment and llLike have no parameters and are filled from user,
   * commentLayout and likeLayout.
   */
  private ViewCardBookBinding(@NonNull CardView rootView, @NonNull Avatar17View avatar,
      @NonNull CardView cardView, @NonNull FrameLayout avatarContainer,
      @NonNull RemoteDraweeView cover, @NonNull ImageView bgBottom, @NonNull ImageView bgTop,
      @NonNull ImageView like, @NonNull LinearLayout commentLayout,
      @NonNull LinearLayout likeLayout, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout menu, @NonNull TextView commentNum, @NonNull TextView date,
      @NonNull TextView description, @NonNull TextView likeNum, @NonNull TextView name,
      @NonNull TextView user, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cardView = cardView;
    this.avatarContainer = avatarContainer;
    this.cover = cover;
    this.bgBottom = bgBottom;
    this.bgTop = bgTop;
    this.like = like;
    this.commentLayout = commentLayout;
    this.likeLayout = likeLayout;
    this.recyclerView = recyclerView;
    this.menu = menu;
    this.commentNum = commentNum;
    this.date = date;
    this.description = description;
    this.likeNum = likeNum;
    this.name = name;
    this.user = user;
    // These three assignments reuse parameters, so each alias always points to the same view as
    // its source field.
    this.tvUser = user;
    this.llComment = commentLayout;
    this.llLike = likeLayout;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the CardView itself is returned. A non-null parent still supplies
    // layout params, and addView attaches it only on request.
    View root = inflater.inflate(R.layout.view_card_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar17View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The cast sits after the avatar lookup, so a missing avatar is reported before a wrong root
      // type could throw ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.fl_avatar;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.img_cover;
      RemoteDraweeView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_bg_bottom;
      ImageView bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.iv_bg_top;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_menu;
      RelativeLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView commentNum = ViewBindings.findChildViewById(rootView, id);
      if (commentNum == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      // Repeats the tv_des search over the same tree. It finds the view already bound to
      // description, so it cannot fail once that first lookup succeeded.
      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Many neighbours share
      // a type such as TextView or ImageView, so a swap would still compile and bind the wrong
      // views.
      return new ViewCardBookBinding((CardView) rootView, avatar, cardView, avatarContainer, cover,
          bgBottom, bgTop, like, commentLayout, likeLayout, recyclerView, menu, commentNum, date,
          description, likeNum, name, user, tvDes);
    }
    // id holds the last id tried, the one whose lookup came back null. For example, if only
    // rl_menu is absent, every lookup before it passes and the message names rl_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
