/*
 * Binds the view_sku_discover_identify layout, whose views are inflated straight into a caller's
 * ViewGroup. The binding's root is that parent, and its one field is the pic image view found
 * inside it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewSkuDiscoverIdentifyBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final RemoteDraweeView pic;

  private ViewSkuDiscoverIdentifyBinding(@NonNull View root, @NonNull RemoteDraweeView pic) {
    this.root = root;
    this.pic = pic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewSkuDiscoverIdentifyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time despite the annotation, so a null parent fails here with the message
    // "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_sku_discover_identify, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSkuDiscoverIdentifyBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.pic;
      RemoteDraweeView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      // rootView is kept uncast, so any view type that contains the pic id can serve as root.
      return new ViewSkuDiscoverIdentifyBinding(rootView, pic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
