/*
 * Binds the activity_visitor_page layout, whose RelativeLayout root holds a FrameLayout under the
 * fragment id, so callers get that frame and the root as typed fields. The inflate methods pass
 * the new root to bind, which throws with the id's name if the frame is absent.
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

public final class ActivityVisitorPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  /**
   * Same object as getRoot(). It is taken from the root itself, not looked up.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  private ActivityVisitorPageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragment, @NonNull RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here, and attaching happens below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_visitor_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitorPageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with id set for the error below.
    int id;
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      // Cast of the root, which throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      return new ActivityVisitorPageBinding((RelativeLayout) rootView, fragment, rootContainer);
    }
    // Only the fragment id can reach this point, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
