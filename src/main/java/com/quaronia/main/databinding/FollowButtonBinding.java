/*
 * Binds the follow button layout, a LinearLayout with an icon and a label, to typed fields. Unlike
 * the other child references, container is the root view itself, so only the icon and label
 * lookups can make bind fail. inflate delegates to bind after optional attachment.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FollowButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvFollow;

  private FollowButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFollow,
      @NonNull LinearLayout container, @NonNull TextView tvFollow) {
    this.rootView = rootView;
    this.ivFollow = ivFollow;
    this.container = container;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true it must be non-null,
    // and addView attaches the follow button root itself.
    View root = inflater.inflate(R.layout.follow_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      // No lookup happens here: the container field and the root field refer to the same
      // LinearLayout object. A root that is not a LinearLayout fails here with a
      // ClassCastException before the label is looked up.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      return new FollowButtonBinding((LinearLayout) rootView, ivFollow, container, tvFollow);
    }
    // id still holds whichever lookup failed, R.id.iv_follow or R.id.tv_follow, and
    // getResourceName turns it into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
