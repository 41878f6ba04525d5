/*
 * Binds the activity_shop_sku_ugc layout, whose root must be a LinearLayout, to typed references
 * for a FrameLayout with id fragment and a ResultAllHeaderSkuItemView_ with id view_sku_info.
 * inflate loads the layout unattached, optionally adds it to the given parent, and passes the root
 * to bind. bind checks each child in turn and throws a NullPointerException naming the first
 * missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.newsearch.views.ResultAllHeaderSkuItemView_;

public final class ActivityShopSkuUgcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ResultAllHeaderSkuItemView_ viewSkuInfo;

  private ActivityShopSkuUgcBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragment,
      @NonNull LinearLayout llContent, @NonNull ResultAllHeaderSkuItemView_ viewSkuInfo) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.llContent = llContent;
    this.viewSkuInfo = viewSkuInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopSkuUgcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopSkuUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_shop_sku_ugc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopSkuUgcBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      // llContent is the root itself cast to LinearLayout, so it and getRoot return the same view.
      // A different root type throws ClassCastException, but only after fragment has been found.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.view_sku_info;
      ResultAllHeaderSkuItemView_ viewSkuInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewSkuInfo == null) {
        break missingId;
      }

      return new ActivityShopSkuUgcBinding((LinearLayout) rootView, fragment, llContent,
          viewSkuInfo);
    }
    // At this point id holds whichever of fragment or view_sku_info was assigned last, which is
    // the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
