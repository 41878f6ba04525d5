/*
 * Binds the show_pic_layout layout by inflating it straight into a caller-supplied parent, so the
 * parent itself becomes the binding's root and the icon and img children are looked up inside it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * show_pic_layout 布局的视图绑定
 */
public final class ShowPicLayoutBinding implements ViewBinding {

  @NonNull private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RemoteDraweeView img;

  private ShowPicLayoutBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull RemoteDraweeView img) {
    this.rootView = rootView;
    this.icon = icon;
    this.img = img;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and bind then searches parent. Calling this
    // twice on one parent therefore adds a second copy, and the lookups return whichever match
    // they reach first.
    inflater.inflate(R.layout.show_pic_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ShowPicLayoutBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img;
      RemoteDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View can be the root; after inflate it is the
      // parent.
      return new ShowPicLayoutBinding(rootView, icon, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
