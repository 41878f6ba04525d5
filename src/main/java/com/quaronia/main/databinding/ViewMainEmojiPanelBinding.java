/*
 * Wraps a layout whose root view is itself the only bound view. bind does no id lookup and stores
 * the root, cast to KPSwitchPanelFrameLayout, in both rootView and panel. inflate creates the root
 * detached and adds it to the parent only on request.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;
import com.quaronia.ui.keyboard.widget.KPSwitchPanelFrameLayout;

public final class ViewMainEmojiPanelBinding implements ViewBinding {
  @NonNull
  private final KPSwitchPanelFrameLayout rootView;

  @NonNull
  public final KPSwitchPanelFrameLayout panel;

  private ViewMainEmojiPanelBinding(@NonNull KPSwitchPanelFrameLayout rootView,
      @NonNull KPSwitchPanelFrameLayout panel) {
    this.rootView = rootView;
    this.panel = panel;
  }

  @Override
  @NonNull
  public KPSwitchPanelFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainEmojiPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainEmojiPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_main_emoji_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainEmojiPanelBinding bind(@NonNull View rootView) {
    // There is no missing-view path here, so a null root is the only failure checked before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // panel and rootView refer to the same object, and a root of another class makes this cast
    // throw ClassCastException.
    KPSwitchPanelFrameLayout panel = (KPSwitchPanelFrameLayout) rootView;

    return new ViewMainEmojiPanelBinding((KPSwitchPanelFrameLayout) rootView, panel);
  }
}
