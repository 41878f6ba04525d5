/*
 * Binds the activity_playback layout to final fields: a RelativeLayout root with a border view, a
 * pager wrapper, a ViewPager and a KPSwitchRootLinearLayout. The root appears twice, as the
 * private rootView returned by getRoot and as the public rootLayout, and both hold the same
 * object. inflate defers to bind, which checks four ids in order and throws an exception naming
 * the first one not found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.ui.keyboard.widget.KPSwitchRootLinearLayout;

public final class ActivityPlaybackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View borderView;

  /**
   * Same object as rootView, made public for direct access.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout pagerWrapper;

  @NonNull
  public final ViewPager playbackPager;

  @NonNull
  public final KPSwitchRootLinearLayout keyboardRoot;

  private ActivityPlaybackBinding(@NonNull RelativeLayout rootView, @NonNull View borderView,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout pagerWrapper,
      @NonNull ViewPager playbackPager, @NonNull KPSwitchRootLinearLayout keyboardRoot) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.rootLayout = rootLayout;
    this.pagerWrapper = pagerWrapper;
    this.playbackPager = playbackPager;
    this.keyboardRoot = keyboardRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller is responsible for placing the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. With attachToParent true, it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.activity_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaybackBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view; the last tried id names it in the exception.
    int id;
    missingId: {
      id = R.id.border;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, so it needs no null check. A root that is not a
      // RelativeLayout fails here with a ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.pager_wrapper;
      RelativeLayout pagerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pagerWrapper == null) {
        break missingId;
      }

      id = R.id.playbackViewPager;
      ViewPager playbackPager = ViewBindings.findChildViewById(rootView, id);
      if (playbackPager == null) {
        break missingId;
      }

      // This id names a descendant found by child lookup. That view is not the root held in
      // rootView and rootLayout.
      id = R.id.root_view;
      KPSwitchRootLinearLayout keyboardRoot = ViewBindings.findChildViewById(rootView, id);
      if (keyboardRoot == null) {
        break missingId;
      }

      // Repeats the cast done for rootLayout, so a wrong root type has already failed before this
      // point.
      return new ActivityPlaybackBinding((RelativeLayout) rootView, borderView, rootLayout,
          pagerWrapper, playbackPager, keyboardRoot);
    }
    // If border is missing, no other id is tried and the message ends in id/border.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
