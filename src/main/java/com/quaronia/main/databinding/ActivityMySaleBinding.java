/*
 * Binds activity_my_sale: a LinearLayout root with a plain SegmentController, a TextView and a
 * ViewPager. Both inflate overloads end in bind, which needs all three children and throws a
 * NullPointerException naming the first one it cannot find.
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
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentController;

public final class ActivityMySaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain SegmentController, unlike the red-dot class used for the purchase layout; a view of
   * another class under this id fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final SegmentController segmentController;

  @NonNull
  public final TextView tvMessageNum;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMySaleBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentController segmentController, @NonNull TextView tvMessageNum,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.segmentController = segmentController;
    this.tvMessageNum = tvMessageNum;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to inflate only for layout params. With attachToParent true and parent null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySaleBinding bind(@NonNull View rootView) {
    int id;
    // The checks run segment_controller, then tv_message_num, then vp_sale. If only tv_message_num
    // is absent, id keeps that value when the block is exited, and the error names it.
    missingId: {
      id = R.id.segment_controller;
      SegmentController segmentController = ViewBindings.findChildViewById(rootView, id);
      if (segmentController == null) {
        break missingId;
      }

      id = R.id.tv_message_num;
      TextView tvMessageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNum == null) {
        break missingId;
      }

      // Uses the same id, vp_sale, as the purchase layout's pager; here it backs the field
      // viewPager.
      id = R.id.vp_sale;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMySaleBinding((LinearLayout) rootView, segmentController, tvMessageNum,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
