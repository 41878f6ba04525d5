/*
 * Binds the views of layout view_edit_edit_photo into typed fields, with the caller's parent
 * serving as the root. inflate adds the layout's views directly into that parent and binds the
 * parent. bind requires two text labels, the GPU image view, a DragRelativeLayout container, a
 * RelativeLayout, a tip text and a ViewStub. It checks them in that order and throws, naming the
 * first one absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.imageprocessor.NiceGPUImageView;
import com.quaronia.main.R;
import com.quaronia.main.ui.DragRelativeLayout;

public final class ViewEditEditPhotoBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind; it is not a view created from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView adjustSeekbarTvNum;

  @NonNull
  public final TextView changedFilterName;

  @NonNull
  public final NiceGPUImageView cvEditGpuImage;

  @NonNull
  public final DragRelativeLayout cvEditTagContainer;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final TextView singleStickerIntroTip;

  /**
   * Keeps the ViewStub itself, not the view it later inflates.
   */
  @NonNull
  public final ViewStub viewstubArtistFilterLoading;

  private ViewEditEditPhotoBinding(@NonNull View rootView, @NonNull TextView adjustSeekbarTvNum,
      @NonNull TextView changedFilterName, @NonNull NiceGPUImageView cvEditGpuImage,
      @NonNull DragRelativeLayout cvEditTagContainer, @NonNull RelativeLayout layoutContainer,
      @NonNull TextView singleStickerIntroTip, @NonNull ViewStub viewstubArtistFilterLoading) {
    this.rootView = rootView;
    this.adjustSeekbarTvNum = adjustSeekbarTvNum;
    this.changedFilterName = changedFilterName;
    this.cvEditGpuImage = cvEditGpuImage;
    this.cvEditTagContainer = cvEditTagContainer;
    this.layoutContainer = layoutContainer;
    this.singleStickerIntroTip = singleStickerIntroTip;
    this.viewstubArtistFilterLoading = viewstubArtistFilterLoading;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this runtime check is what stops a null parent before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes inflate attach the views and return parent, which is why bind
    // receives parent.
    inflater.inflate(R.layout.view_edit_edit_photo, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEditEditPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the break reports the view that was missing. For example, a
    // missing cv_edit_gpu_image means both text views were found and the remaining four were never
    // checked.
    missingId: {
      id = R.id.adjust_seekbar_tv_num;
      TextView adjustSeekbarTvNum = ViewBindings.findChildViewById(rootView, id);
      if (adjustSeekbarTvNum == null) {
        break missingId;
      }

      id = R.id.changed_filter_name;
      TextView changedFilterName = ViewBindings.findChildViewById(rootView, id);
      if (changedFilterName == null) {
        break missingId;
      }

      id = R.id.cv_edit_gpu_image;
      NiceGPUImageView cvEditGpuImage = ViewBindings.findChildViewById(rootView, id);
      if (cvEditGpuImage == null) {
        break missingId;
      }

      id = R.id.cv_edit_tag_container;
      DragRelativeLayout cvEditTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvEditTagContainer == null) {
        break missingId;
      }

      id = R.id.layout_container;
      RelativeLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.single_sticker_intro_tip;
      TextView singleStickerIntroTip = ViewBindings.findChildViewById(rootView, id);
      if (singleStickerIntroTip == null) {
        break missingId;
      }

      // ViewStub.inflate removes the stub from the hierarchy, so bind must run before that stub is
      // inflated.
      id = R.id.viewstub_artist_filter_loading;
      ViewStub viewstubArtistFilterLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewstubArtistFilterLoading == null) {
        break missingId;
      }

      return new ViewEditEditPhotoBinding(rootView, adjustSeekbarTvNum, changedFilterName,
          cvEditGpuImage, cvEditTagContainer, layoutContainer, singleStickerIntroTip,
          viewstubArtistFilterLoading);
    }
    // The message ends with the entry name, such as ":id/viewstub_artist_filter_loading", which
    // identifies the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
