/*
 * Binds the activity_sku_image_preview layout: a FrameLayout root holding a background view, a
 * SmartRefreshHorizontal, a number-indicator TextView and a ViewPager2. inflate creates the tree
 * and calls bind, which resolves the four children by ID. bind stops at the first absent child
 * with a NullPointerException that names it. A successful bind hands all views to the private
 * constructor, so every public field is non-null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quaronia.main.R;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;

public final class ActivitySkuImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Plain View; only View methods are available through this field.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final SmartRefreshHorizontal refreshLayout;

  @NonNull
  public final TextView txtNumIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivitySkuImagePreviewBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
      @NonNull SmartRefreshHorizontal refreshLayout, @NonNull TextView txtNumIndicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.refreshLayout = refreshLayout;
    this.txtNumIndicator = txtNumIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkuImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkuImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, the addView below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_sku_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkuImagePreviewBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the failure message below names the right view.
    int id;
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshHorizontal refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.txt_num_indicator;
      TextView txtNumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (txtNumIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivitySkuImagePreviewBinding((FrameLayout) rootView, bgView, refreshLayout,
          txtNumIndicator, viewPager);
    }
    // Resource names take the form package:type/entry, so a missing bg_view is reported as
    // ...:id/bg_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
