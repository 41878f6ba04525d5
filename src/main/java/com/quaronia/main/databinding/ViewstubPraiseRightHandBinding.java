/*
 * Inflates or wraps the viewstub_praise_right_hand layout and keeps a typed reference to one
 * PraiseRightHandView inside a FrameLayout root. Both inflate overloads end in bind, which looks
 * up that child by id and throws a NullPointerException naming the id if it is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.PraiseRightHandView;

public final class ViewstubPraiseRightHandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.praise_icon, the same id used by the small variant's binding, so the two layouts
   * expose their icon under one name.
   */
  @NonNull
  public final PraiseRightHandView praiseIcon;

  private ViewstubPraiseRightHandBinding(@NonNull FrameLayout rootView,
      @NonNull PraiseRightHandView praiseIcon) {
    this.rootView = rootView;
    this.praiseIcon = praiseIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubPraiseRightHandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubPraiseRightHandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null because the root is added to it after
    // inflation.
    View root = inflater.inflate(R.layout.viewstub_praise_right_hand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubPraiseRightHandBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.praise_icon;
      PraiseRightHandView praiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (praiseIcon == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException once the icon has
      // been found.
      return new ViewstubPraiseRightHandBinding((FrameLayout) rootView, praiseIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
