/*
 * Binds the brand search item views, a square picture and a name text, that are inflated straight
 * into a caller-supplied parent. inflate adds the views to the parent and then binds against that
 * parent. bind returns a binding only when both children are found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewBrandSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SquareDraweeView picImage;

  @NonNull
  public final NiceEmojiTextView nameText;

  private ViewBrandSearchBinding(@NonNull View rootView, @NonNull SquareDraweeView picImage,
      @NonNull NiceEmojiTextView nameText) {
    this.rootView = rootView;
    this.picImage = picImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBrandSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at runtime, since the annotation alone does not.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching happens here, so the parent becomes the binding's root. Repeating the call on one
    // parent adds another set of views.
    inflater.inflate(R.layout.view_brand_search, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBrandSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdv_pic;
      SquareDraweeView picImage = ViewBindings.findChildViewById(rootView, id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NiceEmojiTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // No cast is applied, so the root can be any View that contains sdv_pic and tv_name.
      return new ViewBrandSearchBinding(rootView, picImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
