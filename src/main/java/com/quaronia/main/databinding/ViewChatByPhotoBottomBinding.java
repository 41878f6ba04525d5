/*
 * Binds the view_chat_by_photo_bottom layout to four controls: camera, gallery and keyboard
 * ImageViews and a send TextView. The layout is inflated directly into a parent container. inflate
 * requires a non-null parent, attaches the views to it and binds parent itself, so getRoot returns
 * that container. bind resolves the four controls by id in a fixed order and throws on the first
 * one missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewChatByPhotoBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final ImageView btnGallery;

  @NonNull
  public final ImageView btnKeyboard;

  @NonNull
  public final TextView btnSend;

  private ViewChatByPhotoBottomBinding(@NonNull View rootView, @NonNull ImageView btnCamera,
      @NonNull ImageView btnGallery, @NonNull ImageView btnKeyboard, @NonNull TextView btnSend) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnGallery = btnGallery;
    this.btnKeyboard = btnKeyboard;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatByPhotoBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent. That is why bind searches parent rather than a returned view.
    inflater.inflate(R.layout.view_chat_by_photo_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewChatByPhotoBottomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run camera, gallery, keyboard, then send. If, for example, btn_gallery is absent,
    // the exception names btn_gallery and the keyboard and send ids are never checked.
    missingId: {
      id = R.id.btn_camera;
      ImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      ImageView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_keyborad;
      ImageView btnKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      return new ViewChatByPhotoBottomBinding(rootView, btnCamera, btnGallery, btnKeyboard,
          btnSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
