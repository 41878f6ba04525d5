/*
 * Binds the views of the view_profile_dynamic_trade layout, whose root is a LinearLayout, and
 * exposes twenty-six child views as typed final fields. Both inflate overloads build the tree and
 * pass its root to bind. bind looks up each child by ID in a fixed order and constructs the
 * binding only when every lookup succeeds. The first missing ID ends binding with an exception
 * that names that resource, so a returned binding never holds an absent view.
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
import com.quaronia.main.R;
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.views.avatars.Avatar32View;

public final class ViewProfileDynamicTradeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the passed root to that type; getRoot returns it as
   * is.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Avatar32View avatar;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RemoteDraweeView ivProductImg;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final LinearLayout llProductPrice;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final ArtSmallMedalListView medalListRv;

  /**
   * Holds the ViewStub itself, not what it later inflates. Calling inflate() replaces the stub in
   * the hierarchy, so this field keeps pointing at the detached stub, and the inflated view must
   * be taken from inflate()'s return value.
   */
  @NonNull
  public final ViewStub praiseContainer;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final RelativeLayout rlProduct;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvLabelLeft;

  @NonNull
  public final TextView tvLabelRight;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvPriceLeft;

  @NonNull
  public final TextView tvPriceRight;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUser;

  /**
   * Typed as a plain View, so any view class under v_line_label satisfies the lookup.
   */
  @NonNull
  public final View vLineLabel;

  /**
   * Private; reached only from bind once every lookup has returned a view. It stores each
   * reference unchanged.
   */
  private ViewProfileDynamicTradeBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar32View avatar, @NonNull ImageView ivComment, @NonNull ImageView ivLike,
      @NonNull ImageView ivMore, @NonNull RemoteDraweeView ivProductImg,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llProduct, @NonNull LinearLayout llProductPrice,
      @NonNull LinearLayout llValue, @NonNull ArtSmallMedalListView medalListRv,
      @NonNull ViewStub praiseContainer, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlMenu, @NonNull RelativeLayout rlProduct,
      @NonNull TextView tvCommentNum, @NonNull TextView tvLabelLeft, @NonNull TextView tvLabelRight,
      @NonNull TextView tvLikeNum, @NonNull TextView tvPriceLeft, @NonNull TextView tvPriceRight,
      @NonNull TextView tvProductName, @NonNull TextView tvTime, @NonNull TextView tvType,
      @NonNull TextView tvUser, @NonNull View vLineLabel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivProductImg = ivProductImg;
    this.llComment = llComment;
    this.llLike = llLike;
    this.llProduct = llProduct;
    this.llProductPrice = llProductPrice;
    this.llValue = llValue;
    this.medalListRv = medalListRv;
    this.praiseContainer = praiseContainer;
    this.rlHeader = rlHeader;
    this.rlMenu = rlMenu;
    this.rlProduct = rlProduct;
    this.tvCommentNum = tvCommentNum;
    this.tvLabelLeft = tvLabelLeft;
    this.tvLabelRight = tvLabelRight;
    this.tvLikeNum = tvLikeNum;
    this.tvPriceLeft = tvPriceLeft;
    this.tvPriceRight = tvPriceRight;
    this.tvProductName = tvProductName;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvUser = tvUser;
    this.vLineLabel = vLineLabel;
  }

  /**
   * Returns the view handed to bind, already typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the layout_ attributes on the layout's root element produce no layout
   * parameters, and the caller must attach the returned root.
   */
  @NonNull
  public static ViewProfileDynamicTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileDynamicTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only to build layout parameters for the root; attaching happens
    // separately below, and only when asked for.
    View root = inflater.inflate(R.layout.view_profile_dynamic_trade, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    // Example: inflate(inflater, container, false) returns a binding whose root has layout
    // parameters for container but no parent yet.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these IDs, not only trees built by inflate. Lookups
   * search below rootView, so the root's own ID is never matched.
   */
  @NonNull
  public static ViewProfileDynamicTradeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Success returns from inside the block; every break skips to the code after it with id left
    // at the failing lookup, so that code runs only on failure.
    missingId: {
      id = R.id.avatar;
      Avatar32View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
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

      id = R.id.iv_product_img;
      RemoteDraweeView ivProductImg = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImg == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_product;
      LinearLayout llProduct = ViewBindings.findChildViewById(rootView, id);
      if (llProduct == null) {
        break missingId;
      }

      id = R.id.ll_product_price;
      LinearLayout llProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (llProductPrice == null) {
        break missingId;
      }

      id = R.id.ll_value;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.medal_list_rv;
      ArtSmallMedalListView medalListRv = ViewBindings.findChildViewById(rootView, id);
      if (medalListRv == null) {
        break missingId;
      }

      // Matches only while the stub has not been inflated, since inflating removes the stub from
      // its parent.
      id = R.id.praise_container;
      ViewStub praiseContainer = ViewBindings.findChildViewById(rootView, id);
      if (praiseContainer == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_menu;
      RelativeLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlMenu == null) {
        break missingId;
      }

      id = R.id.rl_product;
      RelativeLayout rlProduct = ViewBindings.findChildViewById(rootView, id);
      if (rlProduct == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_label_left;
      TextView tvLabelLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLeft == null) {
        break missingId;
      }

      id = R.id.tv_label_right;
      TextView tvLabelRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRight == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_price_left;
      TextView tvPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLeft == null) {
        break missingId;
      }

      id = R.id.tv_price_right;
      TextView tvPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRight == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.v_line_label;
      View vLineLabel = ViewBindings.findChildViewById(rootView, id);
      if (vLineLabel == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind is handed a root of another type.
      return new ViewProfileDynamicTradeBinding((LinearLayout) rootView, avatar, ivComment, ivLike,
          ivMore, ivProductImg, llComment, llLike, llProduct, llProductPrice, llValue, medalListRv,
          praiseContainer, rlHeader, rlMenu, rlProduct, tvCommentNum, tvLabelLeft, tvLabelRight,
          tvLikeNum, tvPriceLeft, tvPriceRight, tvProductName, tvTime, tvType, tvUser, vLineLabel);
    }
    // Example: if every view up to tv_price_left is found but tv_price_right is absent, id still
    // equals R.id.tv_price_right, and getResourceName yields the package followed by
    // :id/tv_price_right for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a null field; the lookup order
    // decides which ID is reported when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
