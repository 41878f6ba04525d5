/*
 * Binds the viewstub_gift_tips_guide layout, whose single view is a RemoteDraweeView root. The
 * binding exposes it only through getRoot, with no named fields.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewstubGiftTipsGuideBinding implements ViewBinding {
  @NonNull
  private final RemoteDraweeView rootView;

  private ViewstubGiftTipsGuideBinding(@NonNull RemoteDraweeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RemoteDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubGiftTipsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubGiftTipsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // adding it; addView below does the attaching.
    View root = inflater.inflate(R.layout.viewstub_gift_tips_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubGiftTipsGuideBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because the cast in the next step would let a null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewstubGiftTipsGuideBinding((RemoteDraweeView) rootView);
  }
}
