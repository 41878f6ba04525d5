/*
 * Gives typed access to the view_trade_dynamic_society layout, a LinearLayout root whose children
 * include an avatar, user, time and type texts, a product image, name, label and price texts,
 * several layout groups, a guide close icon, a like-users view and a view stub. inflate creates
 * the tree and passes it to bind, which looks up all twenty children in a fixed order; one absent
 * child aborts the whole binding with an exception naming it. The binding holds only these
 * references and keeps no other state.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.feed.vertical.views.DetailLikeUserView_;
import com.quaronia.main.views.avatars.Avatar32View;

/**
 * Every field is assigned once in the private constructor, which only bind calls after all lookups
 * have succeeded.
 */
public final class ViewTradeDynamicSocietyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Avatar32View, SquareDraweeView and DetailLikeUserView_ are app view classes; the layout must
   * declare these types or subclasses at their IDs for the typed assignments in bind to succeed.
   */
  @NonNull
  public final Avatar32View avatar;

  @NonNull
  public final ImageView ivGuideClose;

  @NonNull
  public final SquareDraweeView ivProductImg;

  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final LinearLayout llProductPrice;

  @NonNull
  public final LinearLayout llValue;

  /**
   * Holds the ViewStub, not the content it inflates: once inflated, a stub removes itself from its
   * parent, so this field then points at the detached stub.
   */
  @NonNull
  public final ViewStub praiseContainer;

  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlProduct;

  @NonNull
  public final AppCompatTextView tvLabelLeft;

  @NonNull
  public final AppCompatTextView tvLabelRight;

  @NonNull
  public final AppCompatTextView tvPriceLeft;

  @NonNull
  public final AppCompatTextView tvPriceRight;

  @NonNull
  public final AppCompatTextView tvProductName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final View vLineLabel;

  @NonNull
  public final DetailLikeUserView_ viewLikeUsers;

  private ViewTradeDynamicSocietyBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar32View avatar, @NonNull ImageView ivGuideClose,
      @NonNull SquareDraweeView ivProductImg, @NonNull LinearLayout llProduct,
      @NonNull LinearLayout llProductPrice, @NonNull LinearLayout llValue,
      @NonNull ViewStub praiseContainer, @NonNull RelativeLayout rlGuide,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlProduct,
      @NonNull AppCompatTextView tvLabelLeft, @NonNull AppCompatTextView tvLabelRight,
      @NonNull AppCompatTextView tvPriceLeft, @NonNull AppCompatTextView tvPriceRight,
      @NonNull AppCompatTextView tvProductName, @NonNull TextView tvTime, @NonNull TextView tvType,
      @NonNull TextView tvUser, @NonNull View vLineLabel,
      @NonNull DetailLikeUserView_ viewLikeUsers) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivGuideClose = ivGuideClose;
    this.ivProductImg = ivProductImg;
    this.llProduct = llProduct;
    this.llProductPrice = llProductPrice;
    this.llValue = llValue;
    this.praiseContainer = praiseContainer;
    this.rlGuide = rlGuide;
    this.rlHeader = rlHeader;
    this.rlProduct = rlProduct;
    this.tvLabelLeft = tvLabelLeft;
    this.tvLabelRight = tvLabelRight;
    this.tvPriceLeft = tvPriceLeft;
    this.tvPriceRight = tvPriceRight;
    this.tvProductName = tvProductName;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvUser = tvUser;
    this.vLineLabel = vLineLabel;
    this.viewLikeUsers = viewLikeUsers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTradeDynamicSocietyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTradeDynamicSocietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Whether or not attachToParent is set, bind receives the same root, so the returned binding's
    // getRoot is the view that may have been added to parent.
    View root = inflater.inflate(R.layout.view_trade_dynamic_society, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTradeDynamicSocietyBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its ID left in id.
    int id;
    // Each lookup first stores its ID in id, so when a check breaks out the error path knows which
    // of the twenty views was absent; this order also fixes which one is reported when several are
    // missing.
    missingId: {
      id = R.id.avatar;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // widget of the wrong class throws ClassCastException instead of taking the missing-view
      // path.
      Avatar32View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_guide_close;
      ImageView ivGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideClose == null) {
        break missingId;
      }

      id = R.id.iv_product_img;
      SquareDraweeView ivProductImg = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImg == null) {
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

      id = R.id.praise_container;
      // This lookup expects the stub itself, so bind must run before the stub is inflated and
      // replaces itself in the tree.
      ViewStub praiseContainer = ViewBindings.findChildViewById(rootView, id);
      if (praiseContainer == null) {
        break missingId;
      }

      id = R.id.rl_guide;
      RelativeLayout rlGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlGuide == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_product;
      RelativeLayout rlProduct = ViewBindings.findChildViewById(rootView, id);
      if (rlProduct == null) {
        break missingId;
      }

      id = R.id.tv_label_left;
      AppCompatTextView tvLabelLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLeft == null) {
        break missingId;
      }

      id = R.id.tv_label_right;
      AppCompatTextView tvLabelRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRight == null) {
        break missingId;
      }

      id = R.id.tv_price_left;
      AppCompatTextView tvPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLeft == null) {
        break missingId;
      }

      id = R.id.tv_price_right;
      AppCompatTextView tvPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRight == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      AppCompatTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.view_like_users;
      DetailLikeUserView_ viewLikeUsers = ViewBindings.findChildViewById(rootView, id);
      if (viewLikeUsers == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the root is cast to LinearLayout here, after
      // every child has been checked, so a different root type throws ClassCastException at this
      // point.
      return new ViewTradeDynamicSocietyBinding((LinearLayout) rootView, avatar, ivGuideClose,
          ivProductImg, llProduct, llProductPrice, llValue, praiseContainer, rlGuide, rlHeader,
          rlProduct, tvLabelLeft, tvLabelRight, tvPriceLeft, tvPriceRight, tvProductName, tvTime,
          tvType, tvUser, vLineLabel, viewLikeUsers);
    }
    // Example: with every view found up to tv_time but tv_type absent, id holds R.id.tv_type and
    // the exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
