/*
 * Binds the activity_batch_bid_list layout, a LinearLayout root with one required FrameLayout
 * child, fl_container. inflate builds the tree and calls bind, which returns the holder or throws
 * naming fl_container when it is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * A view binding for the layout {@code R.layout.activity_batch_bid_list}.
 * It wraps the root view of the XML layout and holds references to each view with an ID.
 */
public final class ActivityBatchBidListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single child field; bind fails unless a view with ID fl_container exists under the root.
   */
  @NonNull
  public final FrameLayout flContainer;

  private ActivityBatchBidListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchBidListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchBidListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params, and addView attaches when
    // asked, so parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_batch_bid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchBidListBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its ID.
    int id;
    // With only one lookup, a break here always means fl_container was missing, and id holds it
    // for the message.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivityBatchBidListBinding((LinearLayout) rootView, flContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
