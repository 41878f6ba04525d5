/*
 * Binds the activity_live_replay_list layout into typed fields: a FrameLayout with id fragment, a
 * KPSwitchRootLinearLayout, a nested TitlebarBinding and the RelativeLayout root, which is exposed
 * twice. inflate builds the hierarchy and passes it to bind, which fills every field or throws.
 * The titlebar is not stored as a raw view; bind wraps it in its own binding, so callers reach its
 * children through that object.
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
import com.quaronia.ui.keyboard.widget.KPSwitchRootLinearLayout;

public final class ActivityLiveReplayListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout fragment;

  /**
   * The same RelativeLayout object that getRoot returns, offered under a second field name.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * Looked up under the id root_view, but it is a child found beneath the root, not the root
   * itself.
   */
  @NonNull
  public final KPSwitchRootLinearLayout keyboardRootView;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActivityLiveReplayListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout fragment, @NonNull RelativeLayout rootContainer,
      @NonNull KPSwitchRootLinearLayout keyboardRootView, @NonNull TitlebarBinding titlebar) {
    this.rootLayout = rootLayout;
    this.fragment = fragment;
    this.rootContainer = rootContainer;
    this.keyboardRootView = keyboardRootView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityLiveReplayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveReplayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_replay_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveReplayListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      // Only a cast of the root, so there is no id check here; a root that is not a RelativeLayout
      // throws ClassCastException instead of the missing-view exception.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.root_view;
      KPSwitchRootLinearLayout keyboardRootView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardRootView == null) {
        break missingId;
      }

      id = R.id.titlebar_container;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The titlebar_container view is handed to TitlebarBinding.bind, so the titlebar's own child
      // views are resolved by that class, not by this method.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      return new ActivityLiveReplayListBinding((RelativeLayout) rootView, fragment, rootContainer,
          keyboardRootView, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
