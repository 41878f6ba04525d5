/*
 * Gives typed access to the views of the activity_live_publist layout: a RelativeLayout root
 * holding a plain divider view and a FrameLayout with id fragment. Callers either inflate the
 * layout through one of the two inflate methods or hand an already-inflated root to bind. Both
 * paths end in bind, which looks each child up once and stores it in a final field, so later code
 * reads fields instead of repeating findViewById calls.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivityLivePublistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout fragment;

  private ActivityLivePublistBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull FrameLayout fragment) {
    this.rootView = rootView;
    this.divider = divider;
    this.fragment = fragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePublistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePublistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while the parent still supplies
    // the root's layout params; the explicit addView below does the attaching, so the returned
    // root is always the inflated view. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_live_publist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePublistBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // holding the first view not found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      return new ActivityLivePublistBinding((RelativeLayout) rootView, divider, fragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
