/*
 * Binds the multi-photo detail item layout: a background view, a photo view, a progress bar and
 * two text views, plus the root itself exposed as container. inflate builds the tree and calls
 * bind. bind resolves the five children by id and wraps them together with the root. Because
 * container is the root rather than a looked-up child, container and getRoot return the same
 * RelativeLayout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.main.R;

public final class ViewSellMultiPhotoDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final PhotoView imgPic;

  /**
   * container is not a separate child view: bind fills it with the root view cast to
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPhotoDesc;

  @NonNull
  public final TextView txtNumIndicator;

  private ViewSellMultiPhotoDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View background, @NonNull PhotoView imgPic, @NonNull RelativeLayout container,
      @NonNull ProgressBar progressBar, @NonNull TextView tvPhotoDesc,
      @NonNull TextView txtNumIndicator) {
    this.rootView = rootView;
    this.background = background;
    this.imgPic = imgPic;
    this.container = container;
    this.progressBar = progressBar;
    this.tvPhotoDesc = tvPhotoDesc;
    this.txtNumIndicator = txtNumIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSellMultiPhotoDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other inflate paths, the view is inflated detached and added only by addView, so
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ViewSellMultiPhotoDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_sell_multi_photo_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSellMultiPhotoDetailItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.background;
      // background is typed as plain View, so any view class under this id is accepted.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.img_pic;
      PhotoView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      // No lookup is done for container, so it can never trigger the missing-id path. The cast
      // runs before the progressbar lookup, so a root of another type throws ClassCastException
      // even when later children are missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // The root is passed twice, once as rootView and once as container, so both fields refer to
      // one object.
      return new ViewSellMultiPhotoDetailItemBinding((RelativeLayout) rootView, background, imgPic,
          container, progressBar, tvPhotoDesc, txtNumIndicator);
    }
    // id holds whichever of background, img_pic, progressbar, tv_photo_desc or txt_num_indicator
    // failed first; container never appears here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
