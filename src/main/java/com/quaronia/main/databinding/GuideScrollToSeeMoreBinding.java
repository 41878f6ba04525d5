/*
 * Wraps the guide_scroll_to_see_more layout. The inflate overloads build the tree from that
 * resource and pass the root to bind. bind requires a child with the img_finger id and returns a
 * holder with the RelativeLayout root and that ImageView, exposed as fingerImage. If the child is
 * absent, bind throws a NullPointerException that names the missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class GuideScrollToSeeMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fingerImage;

  private GuideScrollToSeeMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fingerImage) {
    this.rootView = rootView;
    this.fingerImage = fingerImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideScrollToSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideScrollToSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. It becomes the view's
    // container only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_scroll_to_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideScrollToSeeMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_finger;
      ImageView fingerImage = ViewBindings.findChildViewById(rootView, id);
      if (fingerImage == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view that is not a RelativeLayout throws a
      // ClassCastException instead of the missing-view error.
      return new GuideScrollToSeeMoreBinding((RelativeLayout) rootView, fingerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
