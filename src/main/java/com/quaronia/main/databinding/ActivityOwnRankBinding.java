/*
 * Binds the activity_own_rank layout to final fields: a LinearLayout root with two ImageViews, a
 * select LinearLayout and its TextView, a SegmentController, a NiceEmojiTextView and a ViewPager.
 * inflate creates the tree and defers to bind. bind resolves seven ids in a fixed order and
 * constructs the binding only when every view is present; otherwise it throws an exception naming
 * the first id that failed. getRoot returns the root typed as LinearLayout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.SegmentController;

public final class ActivityOwnRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView returnImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final SegmentController segmentController;

  @NonNull
  public final NiceEmojiTextView titleText;

  @NonNull
  public final TextView selectText;

  @NonNull
  public final ViewPager viewPager;

  private ActivityOwnRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView returnImage,
      @NonNull ImageView arrowImage, @NonNull LinearLayout selectLayout,
      @NonNull SegmentController segmentController, @NonNull NiceEmojiTextView titleText,
      @NonNull TextView selectText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.returnImage = returnImage;
    this.arrowImage = arrowImage;
    this.selectLayout = selectLayout;
    this.segmentController = segmentController;
    this.titleText = titleText;
    this.selectText = selectText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOwnRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root carries no container layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOwnRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Adding the root to parent happens below, and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_own_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOwnRankBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view; the last tried id names it in the exception.
    int id;
    missingId: {
      id = R.id.img_return;
      ImageView returnImage = ViewBindings.findChildViewById(rootView, id);
      if (returnImage == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.linear_select;
      LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.segment_controller;
      // Custom types are looked up the same way. If the view under this id is not a
      // SegmentController, the assignment fails with a ClassCastException instead of the
      // missing-view error.
      SegmentController segmentController = ViewBindings.findChildViewById(rootView, id);
      if (segmentController == null) {
        break missingId;
      }

      id = R.id.title;
      NiceEmojiTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Succeeds only when the layout root is a LinearLayout.
      return new ActivityOwnRankBinding((LinearLayout) rootView, returnImage, arrowImage,
          selectLayout, segmentController, titleText, selectText, viewPager);
    }
    // id still holds the lookup that failed. If view_pager is absent after the six earlier views
    // were found, the message ends in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
