/*
 * Binds a LinearLayout for a notice about several follows, exposing its avatar container, follow
 * container and three text views. inflate creates the layout detached from any parent, adds it to
 * the parent only when asked, and calls bind on the new root. bind resolves the children by ID in
 * order and throws with the resource name of the first one missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.notice.NoticeMultiFollowAvatarContainerView_;

public final class NoticeMultiFollowViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoticeMultiFollowAvatarContainerView_ avatarContainer;

  /**
   * Refers to the same LinearLayout as rootView; it is not a separate child.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout followContainer;

  @NonNull
  public final TextView txtMultiFollow;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUser;

  private NoticeMultiFollowViewBinding(@NonNull LinearLayout rootView,
      @NonNull NoticeMultiFollowAvatarContainerView_ avatarContainer,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout followContainer,
      @NonNull TextView txtMultiFollow, @NonNull TextView txtTime, @NonNull TextView txtUser) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.rootLayout = rootLayout;
    this.followContainer = followContainer;
    this.txtMultiFollow = txtMultiFollow;
    this.txtTime = txtTime;
    this.txtUser = txtUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeMultiFollowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeMultiFollowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.notice_multi_follow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeMultiFollowViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_container;
      NoticeMultiFollowAvatarContainerView_ avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      // Taken from the root itself rather than by ID, so this step cannot fail a lookup; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // The resource ID here is followContainer in camel case, while the IDs around it are snake
      // case.
      id = R.id.followContainer;
      LinearLayout followContainer = ViewBindings.findChildViewById(rootView, id);
      if (followContainer == null) {
        break missingId;
      }

      id = R.id.txt_multi_follow;
      TextView txtMultiFollow = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiFollow == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object, so getRoot() and rootLayout return one
      // view.
      return new NoticeMultiFollowViewBinding((LinearLayout) rootView, avatarContainer, rootLayout,
          followContainer, txtMultiFollow, txtTime, txtUser);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
