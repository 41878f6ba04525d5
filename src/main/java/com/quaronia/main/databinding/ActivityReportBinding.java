/*
 * Binds the activity_report layout, a LinearLayout root holding a ListView, to typed references.
 * bind finds only the list by ID and reuses the root itself as the container field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it is taken from the root cast, not found by ID.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ListView list;

  /**
   * Parameters come as root, list, then container, which differs from the field order, so the list
   * must be passed second.
   */
  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull ListView list,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only sets layout params; attaching happens below when the flag is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Leaves the block for the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout root has another type.
      LinearLayout container = (LinearLayout) rootView;

      return new ActivityReportBinding((LinearLayout) rootView, list, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
