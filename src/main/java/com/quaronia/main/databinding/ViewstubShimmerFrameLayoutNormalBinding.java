/*
 * Inflates or wraps the viewstub_shimmer_frame_layout_normal layout, whose root is a
 * ShimmerFrameLayout holding one FastEmojiTextView. Both inflate overloads end in bind, which
 * looks up the text view by id and throws a NullPointerException with its resource name if it is
 * absent. It mirrors the bold binding and differs only in the layout it inflates.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.FastEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.shimmerviews.ShimmerFrameLayout;

public final class ViewstubShimmerFrameLayoutNormalBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final FastEmojiTextView personalTagText;

  /**
   * Holds the same object as rootView. It is reached by casting the root, not by an id lookup, so
   * it can never be missing once bind succeeds.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ViewstubShimmerFrameLayoutNormalBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull FastEmojiTextView personalTagText, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.personalTagText = personalTagText;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubShimmerFrameLayoutNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubShimmerFrameLayoutNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true, parent must be
    // non-null for the addView that follows.
    View root = inflater.inflate(R.layout.viewstub_shimmer_frame_layout_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubShimmerFrameLayoutNormalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view breaks out with its id.
    int id;
    missingId: {
      // Shared with the bold variant: both layouts must give the text view this id, or bind throws
      // for that layout.
      id = R.id.personal_tag_shimmer_text_view;
      FastEmojiTextView personalTagText = ViewBindings.findChildViewById(rootView, id);
      if (personalTagText == null) {
        break missingId;
      }

      // A root that is not a ShimmerFrameLayout throws ClassCastException here, after the child
      // lookup has passed.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      return new ViewstubShimmerFrameLayoutNormalBinding((ShimmerFrameLayout) rootView,
          personalTagText, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
