/*
 * Binds the card, the thumbnail image and the auto-scrolling list of the seize progress bar layout
 * to typed fields. Both inflate methods build the tree and then pass it to bind. bind checks the
 * three children in the order card, thumbnail, list, and returns a holder only when all three are
 * present.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.recyclerview.AutoScrollRecyclerView;

public final class ViewSeizeProgressBarBinding implements ViewBinding {
  /**
   * getRoot returns the same RelativeLayout that bind received, and the three child fields point
   * into that tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final AutoScrollRecyclerView recyclerView;

  private ViewSeizeProgressBarBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView ivThumb,
      @NonNull AutoScrollRecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivThumb = ivThumb;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeizeProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeizeProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take layout parameters from it
    // without being added twice; addView below does the adding.
    View root = inflater.inflate(R.layout.view_seize_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeizeProgressBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      AutoScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This point is reached only after all three lookups succeed. The root must be a
      // RelativeLayout, or the cast throws ClassCastException.
      return new ViewSeizeProgressBarBinding((RelativeLayout) rootView, cardView, ivThumb,
          recyclerView);
    }
    // For example, if the card is found but iv_thumb is not, id equals R.id.iv_thumb here, the
    // list is never looked up, and the message names iv_thumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
