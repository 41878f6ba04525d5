/*
 * Wraps the profile_live_replay layout, whose root is a RelativeLayout, and exposes only that
 * root. No child views are looked up, so any children are reached through getRoot(). inflate
 * builds the tree and passes it to bind, which only null-checks the root and casts it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class ProfileLiveReplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ProfileLiveReplayBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLiveReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLiveReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_live_replay, parent, false);
    // Attaching only happens on request, and it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLiveReplayBinding bind(@NonNull View rootView) {
    // An explicit check is used because, with no child lookups, nothing else would test the
    // argument first; a null input gives a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RelativeLayout.
    return new ProfileLiveReplayBinding((RelativeLayout) rootView);
  }
}
