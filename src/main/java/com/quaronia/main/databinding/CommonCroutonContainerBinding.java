/*
 * Wraps the common_crouton_container layout, whose root RelativeLayout is exposed both through
 * getRoot and as container. inflate and bind yield two references to that one view.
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

public final class CommonCroutonContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  private CommonCroutonContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCroutonContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCroutonContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_crouton_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCroutonContainerBinding bind(@NonNull View rootView) {
    // In Java a cast of null does not throw. Without this check, a null root would give a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself and no id is looked up, so this bind can only fail on null or
    // on a root that is not a RelativeLayout.
    RelativeLayout container = (RelativeLayout) rootView;

    return new CommonCroutonContainerBinding((RelativeLayout) rootView, container);
  }
}
