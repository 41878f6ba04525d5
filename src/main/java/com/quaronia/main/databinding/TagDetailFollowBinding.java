/*
 * Holds a RelativeLayout root and the FollowButton_ found under it by id. Both inflate variants
 * inflate detached and then call bind, which checks the id and casts the root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.FollowButton_;

public final class TagDetailFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FollowButton_ followButton;

  private TagDetailFollowBinding(@NonNull RelativeLayout rootView,
      @NonNull FollowButton_ followButton) {
    this.rootView = rootView;
    this.followButton = followButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagDetailFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagDetailFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and a given parent only supplies layout
    // parameters. Attaching happens only through the explicit addView below, so a true flag with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.tag_detail_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagDetailFollowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_follow;
      FollowButton_ followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after the
      // button lookup has succeeded.
      return new TagDetailFollowBinding((RelativeLayout) rootView, followButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
