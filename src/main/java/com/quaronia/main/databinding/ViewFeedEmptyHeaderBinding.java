/*
 * Wraps the view_feed_empty_header layout, whose LinearLayout root exposes no child views, so bind
 * only checks and casts the root. The inflate overloads create the tree unattached and add it to a
 * parent only when asked.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class ViewFeedEmptyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewFeedEmptyHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedEmptyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedEmptyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_feed_empty_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedEmptyHeaderBinding bind(@NonNull View rootView) {
    // There are no child lookups here that would fail first on a null root, so the null check is
    // made explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout; any other type throws ClassCastException.
    return new ViewFeedEmptyHeaderBinding((LinearLayout) rootView);
  }
}
