/*
 * Binds the fragment_bid_detail_v3 layout to a holder of 31 typed view fields plus the root.
 * inflate creates the tree and passes it to bind. bind looks up 30 descendants by id in a fixed
 * sequence and takes rlRoot straight from the root itself. A binding is returned only when every
 * lookup succeeds; the first null lookup stops the sequence and the method throws a
 * NullPointerException naming that id. Callers read the public fields after creation, and the
 * class holds no other state.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

/**
 * All fields are final and set once by the private constructor, which only bind calls, after every
 * lookup has produced a view.
 */
public final class FragmentBidDetailV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final NiceTintImageView ivAgreeArrow;

  @NonNull
  public final ImageView ivCoupons;

  @NonNull
  public final RemoteDraweeView ivGoods;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCoupons;

  @NonNull
  public final LinearLayout llCouponsContainer;

  @NonNull
  public final LinearLayout llTopPriceInfo;

  /**
   * Holds the same object as rootView, exposed as a public field instead of through getRoot.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final View progressBg;

  @NonNull
  public final RelativeLayout rlBidType;

  @NonNull
  public final RelativeLayout rlTimeLimit;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeInfo;

  @NonNull
  public final TextView tvBidType;

  @NonNull
  public final TextView tvBidTypeTitle;

  @NonNull
  public final NiceEmojiTextView tvBottomTips;

  @NonNull
  public final TextView tvCouponsTitle;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTimeLimit;

  @NonNull
  public final TextView tvTimeLimitTitle;

  @NonNull
  public final NiceEmojiTextView tvTotal;

  @NonNull
  public final View viewBgSplit;

  @NonNull
  public final View viewSplit2;

  @NonNull
  public final View viewSplit3;

  /**
   * Parameter order must match the argument list in bind exactly. Many parameters share a type, so
   * a swapped pair of TextViews or LinearLayouts would still compile and bind the wrong views.
   */
  private FragmentBidDetailV3Binding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull CheckBox checkboxAgree, @NonNull EditText etPrice,
      @NonNull NiceTintImageView ivAgreeArrow, @NonNull ImageView ivCoupons,
      @NonNull RemoteDraweeView ivGoods, @NonNull LinearLayout llAgree,
      @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llCoupons, @NonNull LinearLayout llCouponsContainer,
      @NonNull LinearLayout llTopPriceInfo, @NonNull RelativeLayout rlRoot,
      @NonNull View progressBg, @NonNull RelativeLayout rlBidType,
      @NonNull RelativeLayout rlTimeLimit, @NonNull NestedScrollView scrollContent,
      @NonNull TextView tvAgree, @NonNull TextView tvAgreeInfo, @NonNull TextView tvBidType,
      @NonNull TextView tvBidTypeTitle, @NonNull NiceEmojiTextView tvBottomTips,
      @NonNull TextView tvCouponsTitle, @NonNull TextView tvPriceUnit, @NonNull TextView tvSize,
      @NonNull TextView tvTimeLimit, @NonNull TextView tvTimeLimitTitle,
      @NonNull NiceEmojiTextView tvTotal, @NonNull View viewBgSplit, @NonNull View viewSplit2,
      @NonNull View viewSplit3) {
    // Each assignment stores one argument without checks; the fields are non-null only because
    // bind calls this after every lookup returned a view.
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.checkboxAgree = checkboxAgree;
    this.etPrice = etPrice;
    this.ivAgreeArrow = ivAgreeArrow;
    this.ivCoupons = ivCoupons;
    this.ivGoods = ivGoods;
    this.llAgree = llAgree;
    this.llBottomContainer = llBottomContainer;
    this.llContent = llContent;
    this.llCoupons = llCoupons;
    this.llCouponsContainer = llCouponsContainer;
    this.llTopPriceInfo = llTopPriceInfo;
    // rlRoot comes from its own parameter, which bind fills with the root view rather than a
    // looked-up child.
    this.rlRoot = rlRoot;
    this.progressBg = progressBg;
    this.rlBidType = rlBidType;
    this.rlTimeLimit = rlTimeLimit;
    this.scrollContent = scrollContent;
    this.tvAgree = tvAgree;
    this.tvAgreeInfo = tvAgreeInfo;
    this.tvBidType = tvBidType;
    this.tvBidTypeTitle = tvBidTypeTitle;
    this.tvBottomTips = tvBottomTips;
    this.tvCouponsTitle = tvCouponsTitle;
    this.tvPriceUnit = tvPriceUnit;
    this.tvSize = tvSize;
    this.tvTimeLimit = tvTimeLimit;
    this.tvTimeLimitTitle = tvTimeLimitTitle;
    this.tvTotal = tvTotal;
    this.viewBgSplit = viewBgSplit;
    this.viewSplit2 = viewSplit2;
    this.viewSplit3 = viewSplit3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBidDetailV3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element are not turned into LayoutParams
    // during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBidDetailV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind always receives the inflated root itself rather than
    // the parent; the casts of rootView in bind depend on this.
    View root = inflater.inflate(R.layout.fragment_bid_detail_v3, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBidDetailV3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // A break out of this block skips the return, so control falls to the throw with id still set
    // to the failing lookup.
    missingId: {
      // Lookup order decides which id is reported: only the first missing view in this sequence is
      // named, even if several are absent.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.checkbox_agree;
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.iv_agree_arrow;
      // The assignment casts to NiceTintImageView, so a view with this id but a different class
      // throws ClassCastException here instead of taking the missing-id path. The same holds for
      // every typed lookup below.
      NiceTintImageView ivAgreeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeArrow == null) {
        break missingId;
      }

      id = R.id.iv_coupons;
      ImageView ivCoupons = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupons == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      RemoteDraweeView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      // ll_bottom_container, btn_submit and tv_total use the same id names as
      // FragmentBidDetailBinding, and each is searched only under the root passed to this bind.
      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_coupons;
      LinearLayout llCoupons = ViewBindings.findChildViewById(rootView, id);
      if (llCoupons == null) {
        break missingId;
      }

      id = R.id.ll_coupons_container;
      LinearLayout llCouponsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCouponsContainer == null) {
        break missingId;
      }

      id = R.id.ll_top_price_info;
      LinearLayout llTopPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTopPriceInfo == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the sequence, so a root that is not a
      // RelativeLayout throws ClassCastException before any later id is checked. No id is assigned
      // for this field.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // progress_bg is bound as a plain View, so any view class with this id satisfies the lookup.
      id = R.id.progress_bg;
      View progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.rl_bid_type;
      RelativeLayout rlBidType = ViewBindings.findChildViewById(rootView, id);
      if (rlBidType == null) {
        break missingId;
      }

      id = R.id.rl_time_limit;
      RelativeLayout rlTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeLimit == null) {
        break missingId;
      }

      // scroll_content must be a NestedScrollView or a subclass; a plain ScrollView with this id
      // fails the cast.
      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree_info;
      TextView tvAgreeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeInfo == null) {
        break missingId;
      }

      id = R.id.tv_bid_type;
      TextView tvBidType = ViewBindings.findChildViewById(rootView, id);
      if (tvBidType == null) {
        break missingId;
      }

      id = R.id.tv_bid_type_title;
      TextView tvBidTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBidTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      NiceEmojiTextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_coupons_title;
      TextView tvCouponsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_time_limit;
      TextView tvTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimit == null) {
        break missingId;
      }

      id = R.id.tv_time_limit_title;
      TextView tvTimeLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimitTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      // tv_total and tv_bottom_tips are both typed NiceEmojiTextView, so switching either to a
      // plain TextView in the layout breaks binding with ClassCastException.
      NiceEmojiTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.view_bg_split;
      View viewBgSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewBgSplit == null) {
        break missingId;
      }

      id = R.id.view_split_2;
      View viewSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit2 == null) {
        break missingId;
      }

      // Example: if this is the only absent id, 29 lookups succeed, the found views are dropped,
      // and the message ends with the full resource name of view_split_3.
      id = R.id.view_split_3;
      View viewSplit3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit3 == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView field, so rootView and rlRoot end up
      // referencing the same RelativeLayout.
      return new FragmentBidDetailV3Binding((RelativeLayout) rootView, btnSubmit, checkboxAgree,
          etPrice, ivAgreeArrow, ivCoupons, ivGoods, llAgree, llBottomContainer, llContent,
          llCoupons, llCouponsContainer, llTopPriceInfo, rlRoot, progressBg, rlBidType, rlTimeLimit,
          scrollContent, tvAgree, tvAgreeInfo, tvBidType, tvBidTypeTitle, tvBottomTips,
          tvCouponsTitle, tvPriceUnit, tvSize, tvTimeLimit, tvTimeLimitTitle, tvTotal, viewBgSplit,
          viewSplit2, viewSplit3);
    }
    // getResourceName yields the full package:type/entry form of the id; it throws
    // Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
