/*
 * Inflates or wraps the viewstub_shimmer_frame_layout_bold layout, whose root is a
 * ShimmerFrameLayout holding one FastEmojiTextView. Both inflate overloads end in bind, which
 * looks up the text view by id and fails with a NullPointerException naming that id if it is
 * absent. The root is exposed both through getRoot and through shimmerLayout.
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

public final class ViewstubShimmerFrameLayoutBoldBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final FastEmojiTextView personalTagText;

  /**
   * Holds the same object as rootView, taken by casting the root, so changes through either
   * reference affect one view.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ViewstubShimmerFrameLayoutBoldBinding(@NonNull ShimmerFrameLayout rootView,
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
  public static ViewstubShimmerFrameLayoutBoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubShimmerFrameLayoutBoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.viewstub_shimmer_frame_layout_bold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubShimmerFrameLayoutBoldBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view breaks out with its id.
    int id;
    missingId: {
      // The id matches the one in the normal-weight shimmer binding, so code can read
      // personalTagText the same way from either layout.
      id = R.id.personal_tag_shimmer_text_view;
      FastEmojiTextView personalTagText = ViewBindings.findChildViewById(rootView, id);
      if (personalTagText == null) {
        break missingId;
      }

      // The cast runs only after the text view is found, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      return new ViewstubShimmerFrameLayoutBoldBinding((ShimmerFrameLayout) rootView,
          personalTagText, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
