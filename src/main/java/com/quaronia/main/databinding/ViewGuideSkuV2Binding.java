/*
 * Binds the view_guide_sku_v2 layout to a RelativeLayout root and seven required children: three
 * images, a nested arrow container, two texts and a plain center view. inflate builds the tree and
 * then calls bind, and bind finds each child by id in declaration order. The first failed lookup
 * stops the sequence and throws a NullPointerException carrying that id's resource name, so every
 * field of a returned binding is non-null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewGuideSkuV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView arrowLeftImage;

  @NonNull
  public final ImageView cancelImage;

  /**
   * A nested RelativeLayout found under rl_arrow. It is a different object from the root even
   * though both have the same type.
   */
  @NonNull
  public final RelativeLayout arrowLayout;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed only as View, so any widget under id view_center satisfies the lookup.
   */
  @NonNull
  public final View centerView;

  private ViewGuideSkuV2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowImage,
      @NonNull ImageView arrowLeftImage, @NonNull ImageView cancelImage,
      @NonNull RelativeLayout arrowLayout, @NonNull TextView subTitleText,
      @NonNull TextView titleText, @NonNull View centerView) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.arrowLeftImage = arrowLeftImage;
    this.cancelImage = cancelImage;
    this.arrowLayout = arrowLayout;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.centerView = centerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideSkuV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideSkuV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent to build layout params. Attaching
    // is done by the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_guide_sku_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideSkuV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in declaration order, so when several views are missing the exception names the
    // earliest one: iv_arrow before iv_arrow_left, and so on.
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.iv_arrow_left;
      ImageView arrowLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeftImage == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView cancelImage = ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.rl_arrow;
      RelativeLayout arrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_center;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's top view is not a RelativeLayout.
      return new ViewGuideSkuV2Binding((RelativeLayout) rootView, arrowImage, arrowLeftImage,
          cancelImage, arrowLayout, subTitleText, titleText, centerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
