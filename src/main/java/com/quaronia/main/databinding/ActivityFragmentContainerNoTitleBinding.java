/*
 * Binds a fragment-hosting screen that has no title bar. The root RelativeLayout and one
 * FrameLayout are the only views it needs. bind does a single ID lookup, and the root serves as
 * both getRoot and contentLayout. inflate always goes through bind, so a layout without
 * R.id.fragment fails at once with a NullPointerException naming that ID.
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

public final class ActivityFragmentContainerNoTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout contentLayout;

  private ActivityFragmentContainerNoTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Has the same effect as calling the three-argument inflate with no parent and no attaching.
   */
  @NonNull
  public static ActivityFragmentContainerNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentContainerNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching even when a parent is given. Attaching happens
    // afterwards only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_fragment_container_no_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentContainerNoTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // R.id.fragment is the only required child, so it is the only ID this block can report.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment);
      if (fragmentContainer == null) {
        id = R.id.fragment;
        break missingId;
      }

      // contentLayout and rootView end up as the same object. If the root is not a RelativeLayout,
      // this cast fails before the constructor runs.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      return new ActivityFragmentContainerNoTitleBinding((RelativeLayout) rootView,
          fragmentContainer, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Because every field is required, a failed lookup throws here rather than returning a binding
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
