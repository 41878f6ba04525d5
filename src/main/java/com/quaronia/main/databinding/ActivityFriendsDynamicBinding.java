/*
 * Binds the friends dynamic screen, whose RelativeLayout root holds a fragment FrameLayout, a
 * RelativeLayout for tip views and an included title bar. bind finds the two plain children first,
 * then the title bar container, which it wraps in a nested TitlebarBinding. A returned binding
 * holds every reference, and an absent ID throws NullPointerException with that ID's resource
 * name. inflate simply feeds a freshly built tree into bind.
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

public final class ActivityFriendsDynamicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Unlike the fragment container, this child is required to be a RelativeLayout, and that is
   * checked by the cast the lookup performs.
   */
  @NonNull
  public final RelativeLayout tipViewContainer;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActivityFriendsDynamicBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout tipViewContainer,
      @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tipViewContainer = tipViewContainer;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendsDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendsDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches. The addView call below
    // does that, and only on request.
    View root = inflater.inflate(R.layout.activity_friends_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendsDynamicBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment);
      if (fragmentContainer == null) {
        id = R.id.fragment;
        break missingId;
      }

      RelativeLayout tipViewContainer = ViewBindings.findChildViewById(rootView, R.id.tip_view_container);
      if (tipViewContainer == null) {
        id = R.id.tip_view_container;
        break missingId;
      }

      // The container is found as a plain View because the nested binding, not this class, decides
      // the types inside it.
      View titlebar = ViewBindings.findChildViewById(rootView, R.id.titlebar_container);
      if (titlebar == null) {
        id = R.id.titlebar_container;
        break missingId;
      }
      // The nested bind runs only after the fragment and tip containers have both been found. Any
      // exception it throws goes straight through this method.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The cast requires the root to be a RelativeLayout. A tree from another layout with the
      // same child IDs but a different root type fails here.
      return new ActivityFriendsDynamicBinding((RelativeLayout) rootView, fragmentContainer,
          tipViewContainer, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
