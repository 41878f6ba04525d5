/*
 * Wraps the intro layout, whose RelativeLayout root is the only view exposed, so callers get a
 * typed root from either inflate or bind; bind is where every instance is built.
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

public final class ViewstubStickerCollectIntroV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  private ViewstubStickerCollectIntroV2Binding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewstubStickerCollectIntroV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubStickerCollectIntroV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params while still
    // returning the new root. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.viewstub_sticker_collect_intro_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubStickerCollectIntroV2Binding bind(@NonNull View rootView) {
    // A null argument becomes a NullPointerException naming rootView. A root that is not a
    // RelativeLayout fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewstubStickerCollectIntroV2Binding((RelativeLayout) rootView);
  }
}
