/*
 * Wraps the view_result_all_show_item layout, whose root is a LinearLayout, with no child fields;
 * the binding only exposes that root through getRoot. inflate creates the view detached and
 * optionally adds it to parent, and bind wraps it.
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

public final class ViewResultAllShowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewResultAllShowItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResultAllShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResultAllShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_result_all_show_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResultAllShowItemBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null check is the only validation. The cast below throws
    // ClassCastException if the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewResultAllShowItemBinding((LinearLayout) rootView);
  }
}
