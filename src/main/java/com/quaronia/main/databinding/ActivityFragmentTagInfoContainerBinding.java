/*
 * Binds the tag-info container screen. A DiscoverCoordinateLayout, the fragment FrameLayout, an
 * icon ImageView and an add LinearLayout are found under a RelativeLayout root. bind tries them in
 * field order and reports the first one that is absent, then reuses the root as containerLayout.
 * Each inflate overload ends in bind, so the same checks apply whether the tree is new or already
 * present.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.DiscoverCoordinateLayout;

public final class ActivityFragmentTagInfoContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DiscoverCoordinateLayout coordinatorLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout addLayout;

  /**
   * Refers to the root view itself, so getRoot and this field are interchangeable.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  private ActivityFragmentTagInfoContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull DiscoverCoordinateLayout coordinatorLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView iconImage, @NonNull LinearLayout addLayout,
      @NonNull RelativeLayout containerLayout) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentContainer = fragmentContainer;
    this.iconImage = iconImage;
    this.addLayout = addLayout;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentTagInfoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentTagInfoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. It must also be non-null when
    // attachToParent is true, since addView is called on it below.
    View root = inflater.inflate(R.layout.activity_fragment_tag_info_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentTagInfoContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookup's return type is inferred from the assignment. A view with this ID that is not
      // a DiscoverCoordinateLayout causes a ClassCastException here instead of a missing-view
      // error.
      DiscoverCoordinateLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, R.id.coordinator_layout);
      if (coordinatorLayout == null) {
        id = R.id.coordinator_layout;
        break missingId;
      }

      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment);
      if (fragmentContainer == null) {
        id = R.id.fragment;
        break missingId;
      }

      // The lookups run in sequence, so with both R.id.i_img and R.id.ll_add absent, only i_img
      // shows up in the thrown message.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.i_img);
      if (iconImage == null) {
        id = R.id.i_img;
        break missingId;
      }

      LinearLayout addLayout = ViewBindings.findChildViewById(rootView, R.id.ll_add);
      if (addLayout == null) {
        id = R.id.ll_add;
        break missingId;
      }

      // The root is used directly rather than searched for, which also requires it to be a
      // RelativeLayout.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      return new ActivityFragmentTagInfoContainerBinding((RelativeLayout) rootView,
          coordinatorLayout, fragmentContainer, iconImage, addLayout, containerLayout);
    }
    // Resolves the ID into its full resource name so that the exception text identifies the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
