/*
 * Binds the activity_sell_camera layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up sixteen descendants by id and passes
 * them, with the root cast to RelativeLayout, to the private constructor. Every field is final and
 * set once, so a binding is a fixed snapshot of one view tree and holds no other state. A missing
 * view stops bind with a NullPointerException naming the first absent id in lookup order, so a
 * partly filled binding is never returned.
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
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.views.SquareFrameLayout;
import com.quaronia.main.R;

public final class ActivitySellCameraBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id camera_preview but typed SquareFrameLayout; the CameraX PreviewView is the
   * separate preview field, found by id preview.
   */
  @NonNull
  public final SquareFrameLayout cameraPreview;

  @NonNull
  public final RemoteDraweeView imgCameraGuide;

  @NonNull
  public final RemoteDraweeView imgGallery;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final ImageView ivFlashLight;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final LinearLayout llImageAction;

  @NonNull
  public final SquareDraweeView picAbove;

  @NonNull
  public final SquareDraweeView picResult;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRetake;

  @NonNull
  public final TextView tvTakePhoto;

  @NonNull
  public final TextView tvTopTips;

  /**
   * Only bind calls this, and it passes views by position. Several parameters share a type (five
   * TextViews, two ImageViews, two LinearLayouts, two RemoteDraweeViews, two SquareDraweeViews),
   * so swapping two of them at the call still compiles but wires each field to the other's view.
   */
  private ActivitySellCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareFrameLayout cameraPreview, @NonNull RemoteDraweeView imgCameraGuide,
      @NonNull RemoteDraweeView imgGallery, @NonNull ImageView ivComplete,
      @NonNull ImageView ivFlashLight, @NonNull LinearLayout llGallery,
      @NonNull LinearLayout llImageAction, @NonNull SquareDraweeView picAbove,
      @NonNull SquareDraweeView picResult, @NonNull PreviewView preview,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvBottomTips,
      @NonNull TextView tvNext, @NonNull TextView tvRetake, @NonNull TextView tvTakePhoto,
      @NonNull TextView tvTopTips) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.imgCameraGuide = imgCameraGuide;
    this.imgGallery = imgGallery;
    this.ivComplete = ivComplete;
    this.ivFlashLight = ivFlashLight;
    this.llGallery = llGallery;
    this.llImageAction = llImageAction;
    this.picAbove = picAbove;
    this.picResult = picResult;
    this.preview = preview;
    this.recyclerView = recyclerView;
    this.tvBottomTips = tvBottomTips;
    this.tvNext = tvNext;
    this.tvRetake = tvRetake;
    this.tvTakePhoto = tvTakePhoto;
    this.tvTopTips = tvTopTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to be resolved against
   * and no layout params are built for it.
   */
  @NonNull
  public static ActivitySellCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySellCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so this returns the layout root rather than
    // parent; parent, if given, only supplies layout params. The root is then added by hand, which
    // needs a non-null parent whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_sell_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's own root. Lookups search only its descendants, so an id on
   * rootView itself is never matched, and the final cast throws ClassCastException if rootView is
   * not a RelativeLayout.
   */
  @NonNull
  public static ActivitySellCameraBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.camera_preview;
      // findChildViewById returns whatever type the local asks for, and the type check happens at
      // this assignment. A view of another class under this id therefore throws ClassCastException
      // instead of breaking out to the missing-view exception.
      SquareFrameLayout cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.img_camera_guide;
      RemoteDraweeView imgCameraGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgCameraGuide == null) {
        break missingId;
      }

      id = R.id.img_gallery;
      RemoteDraweeView imgGallery = ViewBindings.findChildViewById(rootView, id);
      if (imgGallery == null) {
        break missingId;
      }

      id = R.id.iv_complete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.iv_flash_light;
      ImageView ivFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashLight == null) {
        break missingId;
      }

      id = R.id.ll_gallery;
      LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
      if (llGallery == null) {
        break missingId;
      }

      id = R.id.ll_image_action;
      LinearLayout llImageAction = ViewBindings.findChildViewById(rootView, id);
      if (llImageAction == null) {
        break missingId;
      }

      id = R.id.pic_above;
      SquareDraweeView picAbove = ViewBindings.findChildViewById(rootView, id);
      if (picAbove == null) {
        break missingId;
      }

      id = R.id.pic_result;
      SquareDraweeView picResult = ViewBindings.findChildViewById(rootView, id);
      if (picResult == null) {
        break missingId;
      }

      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      TextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_retake;
      TextView tvRetake = ViewBindings.findChildViewById(rootView, id);
      if (tvRetake == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = R.id.tv_top_tips;
      TextView tvTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTips == null) {
        break missingId;
      }

      return new ActivitySellCameraBinding((RelativeLayout) rootView, cameraPreview,
          imgCameraGuide, imgGallery, ivComplete, ivFlashLight, llGallery, llImageAction, picAbove,
          picResult, preview, recyclerView, tvBottomTips, tvNext, tvRetake, tvTakePhoto, tvTopTips);
    }
    // id still holds the id whose lookup failed. For example, if every view up to tv_next is found
    // but tv_retake is not, id is R.id.tv_retake and getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
