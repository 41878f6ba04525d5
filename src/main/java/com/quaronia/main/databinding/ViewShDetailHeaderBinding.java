/*
 * Holds typed references to the views of the view_sh_detail_header layout, so callers can reach
 * each child without their own id lookups. Callers get an instance either from inflate, which
 * builds the layout and then calls bind, or from bind on a view tree they already have. Both paths
 * end in the private constructor, which only stores the references. bind looks up the children by
 * id in a fixed order and refuses to build a binding if any one is absent, so every binding that
 * exists has all sixteen children non-null. The root must be a LinearLayout, because bind casts it
 * to that type.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.ui.recyclerviewpager.RecyclerViewPager;
import com.quaronia.ui.viewpagerindicator.RecyclerViewPagerCircleIndicator;

public final class ViewShDetailHeaderBinding implements ViewBinding {
  /**
   * The view that bind received. It is kept private and handed out only through getRoot, and its
   * static type matches the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields are final and set once in the constructor, so they keep pointing at the
   * views of the tree this binding was made from. Binding a new tree needs a new binding.
   */
  @NonNull
  public final RecyclerViewPagerCircleIndicator indicator;

  @NonNull
  public final ImageView ivWant;

  @NonNull
  public final LinearLayout linearWant;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final RelativeLayout rlLink;

  @NonNull
  public final SquareDraweeView sdvLinkPic;

  @NonNull
  public final TextView tvLinkDesc;

  @NonNull
  public final NiceEmojiTextView tvLinkName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTip;

  @NonNull
  public final TextView tvSearchWantNum;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final NiceEmojiTextView tvSkuDesc;

  @NonNull
  public final TextView tvWant;

  @NonNull
  public final View viewCenter;

  @NonNull
  public final RecyclerViewPager viewpagerImages;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ViewShDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerViewPagerCircleIndicator indicator, @NonNull ImageView ivWant,
      @NonNull LinearLayout linearWant, @NonNull LinearLayout llDesc,
      @NonNull RelativeLayout rlLink, @NonNull SquareDraweeView sdvLinkPic,
      @NonNull TextView tvLinkDesc, @NonNull NiceEmojiTextView tvLinkName,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceTip, @NonNull TextView tvSearchWantNum,
      @NonNull TextView tvSize, @NonNull NiceEmojiTextView tvSkuDesc, @NonNull TextView tvWant,
      @NonNull View viewCenter, @NonNull RecyclerViewPager viewpagerImages) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivWant = ivWant;
    this.linearWant = linearWant;
    this.llDesc = llDesc;
    this.rlLink = rlLink;
    this.sdvLinkPic = sdvLinkPic;
    this.tvLinkDesc = tvLinkDesc;
    this.tvLinkName = tvLinkName;
    this.tvPrice = tvPrice;
    this.tvPriceTip = tvPriceTip;
    this.tvSearchWantNum = tvSearchWantNum;
    this.tvSize = tvSize;
    this.tvSkuDesc = tvSkuDesc;
    this.tvWant = tvWant;
    this.viewCenter = viewCenter;
    this.viewpagerImages = viewpagerImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent. The inflated view is detached and gets no layout params from a
    // parent, so the caller must add it to a hierarchy to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is passed
    // only so the layout root can get matching layout params. Attaching is done by hand below so
    // that inflate returns the layout's own root, which bind expects, rather than the parent.
    View root = inflater.inflate(R.layout.view_sh_detail_header, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but this call throws NullPointerException when
      // attachToParent is true and parent is null, so callers passing true must also pass a
      // parent.
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing, the root has already been added to
    // parent before the exception.
    return bind(root);
  }

  @NonNull
  public static ViewShDetailHeaderBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read which lookup
    // failed.
    int id;
    // Each step writes its id first, then breaks out of this block on null; the success path
    // returns inside the block, so the code after it runs only after a break. Example: if tv_price
    // is absent, id holds R.id.tv_price when the break runs, the exception below names that
    // resource, and the eight views already found are dropped.
    missingId: {
      id = R.id.indicator;
      RecyclerViewPagerCircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_want;
      ImageView ivWant = ViewBindings.findChildViewById(rootView, id);
      if (ivWant == null) {
        break missingId;
      }

      id = R.id.linear_want;
      LinearLayout linearWant = ViewBindings.findChildViewById(rootView, id);
      if (linearWant == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.rl_link;
      RelativeLayout rlLink = ViewBindings.findChildViewById(rootView, id);
      if (rlLink == null) {
        break missingId;
      }

      id = R.id.sdv_link_pic;
      SquareDraweeView sdvLinkPic = ViewBindings.findChildViewById(rootView, id);
      if (sdvLinkPic == null) {
        break missingId;
      }

      id = R.id.tv_link_desc;
      TextView tvLinkDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkDesc == null) {
        break missingId;
      }

      id = R.id.tv_link_name;
      NiceEmojiTextView tvLinkName = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_tip;
      TextView tvPriceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTip == null) {
        break missingId;
      }

      id = R.id.tv_search_want_num;
      TextView tvSearchWantNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchWantNum == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_sku_desc;
      NiceEmojiTextView tvSkuDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuDesc == null) {
        break missingId;
      }

      id = R.id.tv_want;
      TextView tvWant = ViewBindings.findChildViewById(rootView, id);
      if (tvWant == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.viewpager_images;
      RecyclerViewPager viewpagerImages = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerImages == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only after all sixteen lookups pass, so a
      // root of another type throws ClassCastException instead of the missing-view error.
      return new ViewShDetailHeaderBinding((LinearLayout) rootView, indicator, ivWant, linearWant,
          llDesc, rlLink, sdvLinkPic, tvLinkDesc, tvLinkName, tvPrice, tvPriceTip, tvSearchWantNum,
          tvSize, tvSkuDesc, tvWant, viewCenter, viewpagerImages);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view the way the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract, so callers whose tree may
    // lack a view must catch the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
