/*
 * Binds the multi-photo detail item layout, exposing a zoomable photo view, a progress bar, a
 * number indicator inside its frame, a description text, a background view and the content layout
 * as final fields. The inflate overloads build the layout and hand its root to bind. bind checks
 * six children in a fixed order and throws with the resource name of the first one missing. One
 * field is taken from the root rather than found by id, so it cannot be missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.main.R;

public final class ViewSaleMultiPhotoDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View background;

  @NonNull
  public final FrameLayout flTxtNum;

  @NonNull
  public final PhotoView imgPic;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvPhotoDesc;

  @NonNull
  public final TextView txtNumIndicator;

  private ViewSaleMultiPhotoDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View background, @NonNull FrameLayout flTxtNum, @NonNull PhotoView imgPic,
      @NonNull RelativeLayout contentLayout, @NonNull ProgressBar progressbar,
      @NonNull TextView tvPhotoDesc, @NonNull TextView txtNumIndicator) {
    this.rootView = rootView;
    this.background = background;
    this.flTxtNum = flTxtNum;
    this.imgPic = imgPic;
    this.contentLayout = contentLayout;
    this.progressbar = progressbar;
    this.tvPhotoDesc = tvPhotoDesc;
    this.txtNumIndicator = txtNumIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSaleMultiPhotoDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSaleMultiPhotoDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params; attaching happens through
    // addView when attachToParent is set.
    View root = inflater.inflate(R.layout.view_sale_multi_photo_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSaleMultiPhotoDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checked order is background, fl_txt_num, img_pic, progressbar, tv_photo_desc,
    // txt_num_indicator. For example, if img_pic and progressbar are both absent, the first two
    // succeed, the break leaves id as R.id.img_pic, and only that name appears in the message.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.fl_txt_num;
      FrameLayout flTxtNum = ViewBindings.findChildViewById(rootView, id);
      if (flTxtNum == null) {
        break missingId;
      }

      id = R.id.img_pic;
      PhotoView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      // Not a lookup, so this step never breaks out of the block. contentLayout is the root
      // itself, the same object getRoot() returns, and the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_photo_desc;
      TextView tvPhotoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoDesc == null) {
        break missingId;
      }

      id = R.id.txt_num_indicator;
      TextView txtNumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (txtNumIndicator == null) {
        break missingId;
      }

      // The root is cast again here. rootView and contentLayout therefore hold one shared
      // instance, and a change made through either field shows in both.
      return new ViewSaleMultiPhotoDetailItemBinding((RelativeLayout) rootView, background, flTxtNum, imgPic,
          contentLayout, progressbar, tvPhotoDesc, txtNumIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
