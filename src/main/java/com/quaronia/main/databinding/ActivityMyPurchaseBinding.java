/*
 * Binds activity_my_purchase: a LinearLayout root with a red-dot segment controller and a
 * ViewPager. inflate creates the tree and hands it to bind, which requires both children. If one
 * is not found, bind throws a NullPointerException naming the first; otherwise it returns a
 * binding whose fields are all non-null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentControllerWithRedDotView;

public final class ActivityMyPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentControllerWithRedDotView segmentController;

  /**
   * Filled from the view with id vp_sale, not from an id matching this field's name.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityMyPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentControllerWithRedDotView segmentController, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.segmentController = segmentController;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root, not parent, is returned; the root is attached
    // here only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // segment_controller is checked before vp_sale, so when both are missing the error names
      // segment_controller.
      id = R.id.segment_controller;
      SegmentControllerWithRedDotView segmentController = ViewBindings.findChildViewById(rootView, id);
      if (segmentController == null) {
        break missingId;
      }

      id = R.id.vp_sale;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type fails here with
      // ClassCastException.
      return new ActivityMyPurchaseBinding((LinearLayout) rootView, segmentController, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
