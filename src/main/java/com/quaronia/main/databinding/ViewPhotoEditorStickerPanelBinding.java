/*
 * Binds the sticker panel, whose layout is inflated straight into a caller-supplied parent, so
 * that parent becomes the binding's root. inflate adds the layout's views to the parent and then
 * calls bind on the parent itself; bind finds each of the fourteen required children by id and
 * hands them to the private constructor. getRoot returns a plain View, which after inflate is the
 * parent that was passed in. If any child is missing, bind throws a NullPointerException naming
 * the first absent id in lookup order.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.photoeditor.views.StickerContentPager_;

public final class ViewPhotoEditorStickerPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout closeStickerPanel;

  @NonNull
  public final RelativeLayout contentLoadingContainer;

  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressbar;

  @NonNull
  public final RelativeLayout headViewLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final RemoteDraweeView pic;

  @NonNull
  public final RealtimeBlurView picBackground;

  /**
   * Held as a ViewStub. Once the stub is inflated it is replaced in the hierarchy, and this
   * reference keeps pointing at the stub rather than at the view it produced.
   */
  @NonNull
  public final ViewStub signatureChangeGuideViewstub;

  @NonNull
  public final ImageView signatureChangeName;

  @NonNull
  public final ImageView stickerAdTip;

  @NonNull
  public final StickerContentPager_ stickerContent;

  @NonNull
  public final RelativeLayout stickerNameLayout;

  @NonNull
  public final TextView stickerPackageIntro;

  @NonNull
  public final TextView stickerPackageName;

  private ViewPhotoEditorStickerPanelBinding(@NonNull View rootView,
      @NonNull RelativeLayout closeStickerPanel,
      @NonNull RelativeLayout contentLoadingContainer,
      @NonNull ContentLoadingProgressBar contentLoadingProgressbar,
      @NonNull RelativeLayout headViewLayout, @NonNull TextView loadingText,
      @NonNull RemoteDraweeView pic, @NonNull RealtimeBlurView picBackground,
      @NonNull ViewStub signatureChangeGuideViewstub, @NonNull ImageView signatureChangeName,
      @NonNull ImageView stickerAdTip, @NonNull StickerContentPager_ stickerContent,
      @NonNull RelativeLayout stickerNameLayout, @NonNull TextView stickerPackageIntro,
      @NonNull TextView stickerPackageName) {
    this.rootView = rootView;
    this.closeStickerPanel = closeStickerPanel;
    this.contentLoadingContainer = contentLoadingContainer;
    this.contentLoadingProgressbar = contentLoadingProgressbar;
    this.headViewLayout = headViewLayout;
    this.loadingText = loadingText;
    this.pic = pic;
    this.picBackground = picBackground;
    this.signatureChangeGuideViewstub = signatureChangeGuideViewstub;
    this.signatureChangeName = signatureChangeName;
    this.stickerAdTip = stickerAdTip;
    this.stickerContent = stickerContent;
    this.stickerNameLayout = stickerNameLayout;
    this.stickerPackageIntro = stickerPackageIntro;
    this.stickerPackageName = stickerPackageName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoEditorStickerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message "parent"
    // before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so no separate addView is needed;
    // its return value is ignored and parent is what gets bound.
    inflater.inflate(R.layout.view_photo_editor_sticker_panel, parent);
    // Lookups cover everything under parent, not only the views just added from the layout.
    return bind(parent);
  }

  @NonNull
  public static ViewPhotoEditorStickerPanelBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the failure path can report which id was missing.
    int id;
    // Fourteen lookups each break out of this block on null, so reaching the return means every
    // one was found. With pic and sticker_content both missing, only pic is reported, because it
    // is looked up first.
    missingId: {
      id = R.id.close_sticker_panel;
      RelativeLayout closeStickerPanel = ViewBindings.findChildViewById(rootView, id);
      if (closeStickerPanel == null) {
        break missingId;
      }

      id = R.id.content_loading_container;
      RelativeLayout contentLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingContainer == null) {
        break missingId;
      }

      id = R.id.content_loading_progressbar;
      ContentLoadingProgressBar contentLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressbar == null) {
        break missingId;
      }

      id = R.id.head_view_layout;
      RelativeLayout headViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (headViewLayout == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.pic;
      RemoteDraweeView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.pic_background;
      RealtimeBlurView picBackground = ViewBindings.findChildViewById(rootView, id);
      if (picBackground == null) {
        break missingId;
      }

      id = R.id.signature_change_guide_viewstub;
      ViewStub signatureChangeGuideViewstub = ViewBindings.findChildViewById(rootView, id);
      if (signatureChangeGuideViewstub == null) {
        break missingId;
      }

      id = R.id.signature_change_name;
      ImageView signatureChangeName = ViewBindings.findChildViewById(rootView, id);
      if (signatureChangeName == null) {
        break missingId;
      }

      id = R.id.sticker_ad_tip;
      ImageView stickerAdTip = ViewBindings.findChildViewById(rootView, id);
      if (stickerAdTip == null) {
        break missingId;
      }

      id = R.id.sticker_content;
      StickerContentPager_ stickerContent = ViewBindings.findChildViewById(rootView, id);
      if (stickerContent == null) {
        break missingId;
      }

      id = R.id.sticker_name_layout;
      RelativeLayout stickerNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickerNameLayout == null) {
        break missingId;
      }

      id = R.id.sticker_package_intro;
      TextView stickerPackageIntro = ViewBindings.findChildViewById(rootView, id);
      if (stickerPackageIntro == null) {
        break missingId;
      }

      id = R.id.sticker_package_name;
      TextView stickerPackageName = ViewBindings.findChildViewById(rootView, id);
      if (stickerPackageName == null) {
        break missingId;
      }

      // rootView is passed uncast, so unlike the RelativeLayout-rooted bindings any root type
      // works, as long as it contains all fourteen children.
      return new ViewPhotoEditorStickerPanelBinding(rootView, closeStickerPanel,
          contentLoadingContainer, contentLoadingProgressbar, headViewLayout, loadingText, pic,
          picBackground, signatureChangeGuideViewstub, signatureChangeName, stickerAdTip,
          stickerContent, stickerNameLayout, stickerPackageIntro, stickerPackageName);
    }
    // Builds the error text from the resource name of the failed id, such as a name ending in
    // id/close_sticker_panel when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
