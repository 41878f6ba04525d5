/*
 * Holds the slogan row's root LinearLayout and its three child views. Both inflate overloads end
 * in bind, which finds each child by id under the given root. The binding is built only when all
 * three are found and otherwise bind throws, so a binding's fields are never null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * Binds R.layout.view_sku_discover_slogan for SkuDiscoverSloganView.
 */
public final class ViewSkuDiscoverSloganBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View linkIcon;

  @NonNull
  public final RemoteDraweeView sloganImage;

  @NonNull
  public final TextView sloganText;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ViewSkuDiscoverSloganBinding(@NonNull LinearLayout rootView, @NonNull View linkIcon, @NonNull RemoteDraweeView sloganImage, @NonNull TextView sloganText) {
    this.rootView = rootView;
    this.linkIcon = linkIcon;
    this.sloganImage = sloganImage;
    this.sloganText = sloganText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuDiscoverSloganBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, so the
    // root's layout_ attributes from XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuDiscoverSloganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, which
    // bind needs, and the root is then added by hand. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_sku_discover_slogan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ViewSkuDiscoverSloganBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id set to the first missing
    // child. For example, with link_icon found but slogan_image absent, the message names
    // slogan_image.
    missingId: {
      id = R.id.link_icon;
      View linkIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) {
        break missingId;
      }

      id = R.id.slogan_image;
      RemoteDraweeView sloganImage = ViewBindings.findChildViewById(rootView, id);
      if (sloganImage == null) {
        break missingId;
      }

      id = R.id.slogan_text;
      TextView sloganText = ViewBindings.findChildViewById(rootView, id);
      if (sloganText == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout.
      return new ViewSkuDiscoverSloganBinding((LinearLayout) rootView, linkIcon, sloganImage, sloganText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
