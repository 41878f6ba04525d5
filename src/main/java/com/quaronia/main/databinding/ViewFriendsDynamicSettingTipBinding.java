/*
 * Wraps a layout with a RelativeLayout root and no child views bound by ID. The inflate overloads
 * feed into bind, which rejects a null view and casts it to RelativeLayout.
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

public final class ViewFriendsDynamicSettingTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewFriendsDynamicSettingTipBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFriendsDynamicSettingTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFriendsDynamicSettingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params, but the view is not attached here. The following addView
    // does that on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_friends_dynamic_setting_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFriendsDynamicSettingTipBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass the cast and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewFriendsDynamicSettingTipBinding((RelativeLayout) rootView);
  }
}
