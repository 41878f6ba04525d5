/*
 * Wraps the bill_dialog_fragment layout, rooted in a RelativeLayout, and exposes its segment
 * controller, the layout holding it and a scrollable view pager. Either inflate builds the view
 * tree without attaching it, optionally adds it to parent afterwards, and hands the root to bind.
 * bind finds the three views by id in a fixed order and builds the binding only when all are
 * present; otherwise it throws naming the first one missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentController;
import com.quaronia.ui.ScrollableViewPager;

public final class BillDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SegmentController segmentController;

  @NonNull
  public final LinearLayout segmentControllerLayout;

  @NonNull
  public final ScrollableViewPager viewPager;

  private BillDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull SegmentController segmentController,
      @NonNull LinearLayout segmentControllerLayout, @NonNull ScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.segmentController = segmentController;
    this.segmentControllerLayout = segmentControllerLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params yet returns the inflated root rather
    // than parent; parent must be non-null when attachToParent is true, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.bill_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.segment_controller;
      SegmentController segmentController = ViewBindings.findChildViewById(rootView, id);
      if (segmentController == null) {
        break missingId;
      }

      id = R.id.segment_controller_layout;
      LinearLayout segmentControllerLayout = ViewBindings.findChildViewById(rootView, id);
      if (segmentControllerLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, matching getRoot's return
      // type; any other root type throws ClassCastException.
      return new BillDialogFragmentBinding((RelativeLayout) rootView, segmentController,
          segmentControllerLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
