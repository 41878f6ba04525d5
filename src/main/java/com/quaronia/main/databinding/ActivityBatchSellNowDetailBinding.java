/*
 * Binds activity_batch_sell_now_detail, a LinearLayout root with a goods image, a goods info
 * block, a SegmentController, a ViewPager, three TextViews and an included title bar. bind looks
 * up each id in declaration order, stops at the first absent one and throws with its resource
 * name. The title bar is not kept as a raw view. The view found under R.id.titlebar is passed to
 * TitlebarBinding.bind, and the resulting binding object becomes the titlebar field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.SegmentController;

public final class ActivityBatchSellNowDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDraweeView ivGoods;

  @NonNull
  public final RelativeLayout rlGoodsInfo;

  @NonNull
  public final SegmentController segTabLayout;

  /**
   * A binding object built from the view under R.id.titlebar, not the view itself.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvBidTips;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final ViewPager vpContainer;

  private ActivityBatchSellNowDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteDraweeView ivGoods, @NonNull RelativeLayout rlGoodsInfo,
      @NonNull SegmentController segTabLayout, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvBidTips, @NonNull TextView tvGoodsName, @NonNull TextView tvSku,
      @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
    this.rlGoodsInfo = rlGoodsInfo;
    this.segTabLayout = segTabLayout;
    this.titlebar = titlebar;
    this.tvBidTips = tvBidTips;
    this.tvGoodsName = tvGoodsName;
    this.tvSku = tvSku;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchSellNowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchSellNowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_batch_sell_now_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchSellNowDetailBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      // These ids use camelCase resource names, so a missing one appears in the error as, for
      // example, id/ivGoods.
      id = R.id.ivGoods;
      RemoteDraweeView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.rlGoodsInfo;
      RelativeLayout rlGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsInfo == null) {
        break missingId;
      }

      id = R.id.segTabLayout;
      SegmentController segTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (segTabLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Found as a plain View because only its presence is checked here. Its typed handling is
      // left to TitlebarBinding.bind on the next line.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so TitlebarBinding.bind is called even if a later id
      // such as tvSku then turns out to be missing and this bind throws.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tvBidTips;
      TextView tvBidTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBidTips == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvSku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.vpContainer;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // binding_titlebar, not the raw titlebar view, is passed to the constructor, and the root
      // cast needs a LinearLayout.
      return new ActivityBatchSellNowDetailBinding((LinearLayout) rootView, ivGoods, rlGoodsInfo,
          segTabLayout, binding_titlebar, tvBidTips, tvGoodsName, tvSku, vpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
