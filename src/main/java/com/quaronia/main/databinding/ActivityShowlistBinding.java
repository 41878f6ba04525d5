/*
 * Binds the activity_showlist layout to two typed fields: the FrameLayout with ID fragment, and
 * the root RelativeLayout exposed as userHeader. inflate builds the tree and defers to bind, which
 * either returns a binding with both fields set or throws a NullPointerException naming the
 * missing ID.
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

public final class ActivityShowlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by ID lookup.
   */
  @NonNull
  public final RelativeLayout userHeader;

  private ActivityShowlistBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragment, @NonNull RelativeLayout userHeader) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.userHeader = userHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_showlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout userHeader = (RelativeLayout) rootView;

      return new ActivityShowlistBinding((RelativeLayout) rootView, fragment, userHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
