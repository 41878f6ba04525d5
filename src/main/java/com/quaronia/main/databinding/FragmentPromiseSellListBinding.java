/*
 * Gives typed access to the views of the fragment_promise_sell_list layout. Its LinearLayout root
 * holds a tab row with a SegmentController and a message-count text, plus a ScrollableViewPager.
 * inflate turns the layout resource into views and calls bind. bind finds the four children by ID
 * in order and stops with a NullPointerException naming the first one that is absent. The instance
 * only stores references; it adds no listeners and keeps no other state.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentController;
import com.quaronia.ui.ScrollableViewPager;

public final class FragmentPromiseSellListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final SegmentController segmentController;

  @NonNull
  public final TextView tvMessageNum;

  @NonNull
  public final ScrollableViewPager vpPromiseSellList;

  private FragmentPromiseSellListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlTab, @NonNull SegmentController segmentController,
      @NonNull TextView tvMessageNum, @NonNull ScrollableViewPager vpPromiseSellList) {
    this.rootView = rootView;
    this.rlTab = rlTab;
    this.segmentController = segmentController;
    this.tvMessageNum = tvMessageNum;
    this.vpPromiseSellList = vpPromiseSellList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromiseSellListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromiseSellListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root rather than parent. Attaching is then
    // done by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_promise_sell_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromiseSellListBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the ID that failed.
    int id;
    missingId: {
      id = R.id.rl_tab;
      RelativeLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.segment_controller;
      // The lookup is typed to SegmentController. A view of another class under segment_controller
      // throws ClassCastException here rather than going through the missing-view path.
      SegmentController segmentController = ViewBindings.findChildViewById(rootView, id);
      if (segmentController == null) {
        break missingId;
      }

      id = R.id.tv_message_num;
      TextView tvMessageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNum == null) {
        break missingId;
      }

      id = R.id.vp_promise_sell_list;
      ScrollableViewPager vpPromiseSellList = ViewBindings.findChildViewById(rootView, id);
      if (vpPromiseSellList == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws
      // ClassCastException here even though all four children were found.
      return new FragmentPromiseSellListBinding((LinearLayout) rootView, rlTab, segmentController,
          tvMessageNum, vpPromiseSellList);
    }
    // Turns the failed ID into its full resource name; for example, when the pager is absent the
    // name ends in id/vp_promise_sell_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
