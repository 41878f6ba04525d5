/*
 * Binds the view_shop_filter_brand layout to typed references for its RelativeLayout root and
 * three children: icon_wrapper, img and txt_name. inflate creates the tree, optionally adds it to
 * a parent, and passes it to bind. bind looks the children up in that order and either builds the
 * binding or throws for the first absent id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewShopFilterBrandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iconWrapper;

  @NonNull
  public final RemoteDraweeView img;

  @NonNull
  public final TextView txtName;

  private ViewShopFilterBrandBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconWrapper, @NonNull RemoteDraweeView img,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.iconWrapper = iconWrapper;
    this.img = img;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopFilterBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate with a null parent and no attach, so the returned root has no parent
    // and no layout params derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopFilterBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_shop_filter_brand, parent, false);
    // Passing true with a null parent fails here with NullPointerException, because parent is used
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopFilterBrandBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block is the only way to reach the throw below; the success path
    // returns from inside it.
    missingId: {
      id = R.id.icon_wrapper;
      RelativeLayout iconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (iconWrapper == null) {
        break missingId;
      }

      id = R.id.img;
      RemoteDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // iconWrapper and rootView are both RelativeLayouts, but the wrapper is a descendant found
      // by id while the root is the view bind received.
      return new ViewShopFilterBrandBinding((RelativeLayout) rootView, iconWrapper, img, txtName);
    }
    // Example: when the image view is absent, the message carries the resource name for R.id.img
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
