/*
 * Binds the fragment_order_receive_pending layout, rooted at a RelativeLayout, to its tab row,
 * SegmentControllerVP2 and ViewPager2. bind resolves the three children in order and the
 * constructor stores them. viewpager and viewPager name the same ViewPager2, so an adapter or page
 * change made through one is seen through the other.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentControllerVP2;

public final class FragmentOrderReceivePendingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final SegmentControllerVP2 segmentController;

  @NonNull
  public final ViewPager2 viewpager;

  /** The view of viewpager, under the name its users give. */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentOrderReceivePendingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTab, @NonNull SegmentControllerVP2 segmentController,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.rlTab = rlTab;
    this.segmentController = segmentController;
    this.viewpager = viewpager;
    // The alias assignment copies the reference, keeping viewPager and viewpager identical for the
    // binding's lifetime.
    this.viewPager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderReceivePendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderReceivePendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params; the view enters the parent solely through the addView
    // call below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order_receive_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderReceivePendingBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // If segment_controller is missing, rl_tab was already found but is discarded, and the
    // exception names segment_controller.
    missingId: {
      id = R.id.rl_tab;
      RelativeLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.segment_controller;
      SegmentControllerVP2 segmentController = ViewBindings.findChildViewById(rootView, id);
      if (segmentController == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentOrderReceivePendingBinding((RelativeLayout) rootView, rlTab,
          segmentController, viewpager);
    }
    // Reached only after a break, so id always holds the one of the three required ids whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
