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

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.shop.myniceresale.views.SegmentController2;

/**
 * Generated class from resource file res/layout/activity_mynice_resale.xml.
 */
public final class ActivityMyniceResaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final SegmentController2 segmentController;

  @NonNull
  public final NiceSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyniceResaleBinding(@NonNull LinearLayout rootLayout,
      @NonNull SegmentController2 segmentController,
      @NonNull NiceSwipeRefreshLayout refreshLayout, @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.segmentController = segmentController;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Each required child is looked up in a fixed order. The first one that is missing breaks out of
   * the block with id still holding its ID, so the exception names it as a resource name such as
   * "com.quaronia.main:id/resale_sw". The root is cast to LinearLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  public static ActivityMyniceResaleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.resale_segment_controller;
      SegmentController2 segmentController = ViewBindings.findChildViewById(rootView, id);
      if (segmentController == null) {
        break missingId;
      }

      id = R.id.resale_sw;
      NiceSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.resale_vp;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMyniceResaleBinding((LinearLayout) rootView, segmentController,
          refreshLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMyniceResaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyniceResaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout params; attaching is done by
    // hand below. Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_mynice_resale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
