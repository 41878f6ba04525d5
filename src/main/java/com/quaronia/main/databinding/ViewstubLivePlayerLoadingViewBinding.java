/*
 * Inflates or wraps the viewstub_live_player_loading_view layout, whose root is itself a
 * MediaPlayerLoadingView. It has no children to look up, so bind only guards against null and
 * casts the root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;
import com.quaronia.main.live.view.MediaPlayerLoadingView;

public final class ViewstubLivePlayerLoadingViewBinding implements ViewBinding {
  @NonNull
  private final MediaPlayerLoadingView rootView;

  private ViewstubLivePlayerLoadingViewBinding(@NonNull MediaPlayerLoadingView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MediaPlayerLoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubLivePlayerLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubLivePlayerLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.viewstub_live_player_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubLivePlayerLoadingViewBinding bind(@NonNull View rootView) {
    // This is the only check in bind: with no required children, a null root is the one case
    // reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ViewstubLivePlayerLoadingViewBinding((MediaPlayerLoadingView) rootView);
  }
}
