/*
 * Wraps a layout whose RelativeLayout root is itself the only view exposed, so bind looks nothing
 * up and just casts.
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

public final class TagInfoProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout progressLayout;

  private TagInfoProgressBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout progressLayout) {
    this.rootView = rootView;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagInfoProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagInfoProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and a non-null parent, the root takes layout parameters from
    // parent but stays detached.
    View root = inflater.inflate(R.layout.tag_info_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagInfoProgressBarBinding bind(@NonNull View rootView) {
    // bind does no id lookups, so this check is the only guard before the cast; a null root fails
    // here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // progressLayout and rootView are the same object, so getRoot() and progressLayout return one
    // view.
    RelativeLayout progressLayout = (RelativeLayout) rootView;

    return new TagInfoProgressBarBinding((RelativeLayout) rootView, progressLayout);
  }
}
