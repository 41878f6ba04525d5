/*
 * Binds a layout whose RelativeLayout root has no child views exposed by ID, so the binding holds
 * only the root. inflate creates it detached, optionally adds it to a parent, and passes the root
 * to bind.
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

public final class PersonalTagGuideViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private PersonalTagGuideViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalTagGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalTagGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_tag_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalTagGuideViewBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check and the cast below are the only ways bind can
    // throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PersonalTagGuideViewBinding((RelativeLayout) rootView);
  }
}
