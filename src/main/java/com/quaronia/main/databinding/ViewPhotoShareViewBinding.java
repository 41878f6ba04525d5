/*
 * Binds the photo share view by inflating its layout directly into a required parent and then
 * binding that parent as the root. bind looks up the picture ImageView first, then its
 * TagContainerLayout. If either is missing, bind throws a NullPointerException naming the first id
 * that was not found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.TagContainerLayout;

public final class ViewPhotoShareViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final TagContainerLayout imgPicTagContainer;

  private ViewPhotoShareViewBinding(@NonNull View rootView, @NonNull ImageView imgPic,
      @NonNull TagContainerLayout imgPicTagContainer) {
    this.rootView = rootView;
    this.imgPic = imgPic;
    this.imgPicTagContainer = imgPicTagContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent", because this binding only offers inflating into a
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent; the result is unused because parent is bound next.
    inflater.inflate(R.layout.view_photo_share_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPhotoShareViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_pic;
      ImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.img_pic_tag_container;
      TagContainerLayout imgPicTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgPicTagContainer == null) {
        break missingId;
      }

      return new ViewPhotoShareViewBinding(rootView, imgPic, imgPicTagContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
