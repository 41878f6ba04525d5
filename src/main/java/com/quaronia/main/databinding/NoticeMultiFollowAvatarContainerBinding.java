/*
 * Binds a RelativeLayout holding four small avatar views. inflate builds the layout detached,
 * optionally adds it to a parent, and passes the new root to bind. bind checks for each avatar by
 * ID in order, avatar1 to avatar4, and throws naming the first one missing.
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
import com.quaronia.main.views.avatars.Avatar17View;

public final class NoticeMultiFollowAvatarContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fixed slots avatar1 to avatar4; all four must exist for bind to succeed.
   */
  @NonNull
  public final Avatar17View avatar1;

  @NonNull
  public final Avatar17View avatar2;

  @NonNull
  public final Avatar17View avatar3;

  @NonNull
  public final Avatar17View avatar4;

  private NoticeMultiFollowAvatarContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar17View avatar1, @NonNull Avatar17View avatar2, @NonNull Avatar17View avatar3,
      @NonNull Avatar17View avatar4) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeMultiFollowAvatarContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so layout parameters from the layout's root
    // element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeMultiFollowAvatarContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent to build layout parameters;
    // attaching is done below only when asked.
    View root = inflater.inflate(R.layout.notice_multi_follow_avatar_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root, not parent, so lookups stay inside this layout.
    return bind(root);
  }

  @NonNull
  public static NoticeMultiFollowAvatarContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar1;
      Avatar17View avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      Avatar17View avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      Avatar17View avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.avatar4;
      Avatar17View avatar4 = ViewBindings.findChildViewById(rootView, id);
      if (avatar4 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another type fails here with
      // ClassCastException.
      return new NoticeMultiFollowAvatarContainerBinding((RelativeLayout) rootView, avatar1,
          avatar2, avatar3, avatar4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
