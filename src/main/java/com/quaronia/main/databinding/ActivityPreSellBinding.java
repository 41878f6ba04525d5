/*
 * Binds the activity_pre_sell layout, a RelativeLayout root with a FrameLayout container under the
 * id fragment, to a final field. Both inflate overloads end in bind, which throws an exception
 * naming the id when the container is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivityPreSellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityPreSellBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreSellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attachment follows on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_pre_sell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreSellBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view; the last tried id names it in the exception.
    int id;
    missingId: {
      id = R.id.fragment;
      // The view under this id must be a FrameLayout. A view of another type fails with a
      // ClassCastException instead of the missing-view error.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Succeeds only for a RelativeLayout root.
      return new ActivityPreSellBinding((RelativeLayout) rootView, fragmentContainer);
    }
    // Only fragment is looked up, so a failure here always reports a message ending in
    // id/fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
