/*
 * Binds the viewstub_guide_sku_bid layout, a RelativeLayout root holding two required ImageViews,
 * iv_go and iv_main. bind uses a labeled block, so either failed lookup jumps to one throw that
 * reports the id then held in id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewstubGuideSkuBidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView goIcon;

  @NonNull
  public final ImageView mainImage;

  private ViewstubGuideSkuBidBinding(@NonNull RelativeLayout rootView, @NonNull ImageView goIcon,
      @NonNull ImageView mainImage) {
    this.rootView = rootView;
    this.goIcon = goIcon;
    this.mainImage = mainImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubGuideSkuBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubGuideSkuBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewstub_guide_sku_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubGuideSkuBidBinding bind(@NonNull View rootView) {
    // Updated before each lookup and read only on the failure path.
    int id;
    missingId: {
      // iv_go is checked first, so a layout missing both images reports iv_go.
      id = R.id.iv_go;
      ImageView goIcon = ViewBindings.findChildViewById(rootView, id);
      if (goIcon == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. Casting the root to RelativeLayout throws
      // ClassCastException for any other layout type.
      return new ViewstubGuideSkuBidBinding((RelativeLayout) rootView, goIcon, mainImage);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
