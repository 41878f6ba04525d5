/*
 * Gives typed access to the nine views of the item_user_detail_card_book layout under its
 * FrameLayout root: a card, a remote cover image, two background images, a RecyclerView and four
 * text views. The inflate overloads build the tree and defer to bind, which looks up each child in
 * a fixed order and constructs the binding only after all nine are found. Every field is final and
 * set once in the private constructor, so a binding never switches to different views after it is
 * created.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ItemUserDetailCardBookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RemoteDraweeView imgCover;

  @NonNull
  public final ImageView ivBgBottom;

  @NonNull
  public final ImageView ivBgTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvName;

  private ItemUserDetailCardBookBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull RemoteDraweeView imgCover, @NonNull ImageView ivBgBottom,
      @NonNull ImageView ivBgTop, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCommentNum, @NonNull TextView tvDes, @NonNull TextView tvLikeNum,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgCover = imgCover;
    this.ivBgBottom = ivBgBottom;
    this.ivBgTop = ivBgTop;
    this.recyclerView = recyclerView;
    this.tvCommentNum = tvCommentNum;
    this.tvDes = tvDes;
    this.tvLikeNum = tvLikeNum;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserDetailCardBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root from a container, so
    // callers who attach the root later must provide suitable params themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDetailCardBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the parent's layout params without a
    // double attach; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_user_detail_card_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserDetailCardBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      // The lookups run in the order card_view, img_cover, iv_bg_bottom, iv_bg_top, recyclerView,
      // tv_comment_num, tv_des, tv_like_num, tv_name, and id is overwritten before each one, so
      // the first failure is the one reported.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_cover;
      RemoteDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.iv_bg_bottom;
      ImageView ivBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBgBottom == null) {
        break missingId;
      }

      id = R.id.iv_bg_top;
      ImageView ivBgTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // For example, if the first eight views are present and tv_name is absent, id holds
      // R.id.tv_name at the break, and the message names tv_name even if later checks would also
      // have failed.
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemUserDetailCardBookBinding((FrameLayout) rootView, cardView, imgCover,
          ivBgBottom, ivBgTop, recyclerView, tvCommentNum, tvDes, tvLikeNum, tvName);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
