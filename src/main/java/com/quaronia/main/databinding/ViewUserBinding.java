/*
 * Binds a RelativeLayout-rooted layout to five required children: an Avatar40View, a nested
 * RelativeLayout, an ImageButton and two NiceEmojiTextViews. Both inflate methods hand the
 * inflated root to bind, and callers with an existing view call bind directly. Either path returns
 * a holder only if all five children are found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ViewUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final RelativeLayout avatarContainer;

  @NonNull
  public final NiceEmojiTextView description;

  @NonNull
  public final ImageButton followButton;

  @NonNull
  public final NiceEmojiTextView name;

  private ViewUserBinding(@NonNull RelativeLayout rootView, @NonNull Avatar40View avatar,
      @NonNull RelativeLayout avatarContainer, @NonNull NiceEmojiTextView description,
      @NonNull ImageButton followButton, @NonNull NiceEmojiTextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.description = description;
    this.followButton = followButton;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only passed for layout params. Attaching with addView afterwards means bind
    // receives the inflated root rather than the parent, and a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.view_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups go in ID order (avatar, avatar_container, btn_follow, description, name), which
    // differs from constructor order. With several children missing, only the first in this order
    // is reported.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      RelativeLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      // The followButton field comes from the btn_follow ID.
      id = R.id.btn_follow;
      ImageButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.description;
      NiceEmojiTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      NiceEmojiTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // avatarContainer is a separate child, not the root. The root must still be a RelativeLayout
      // or this cast throws ClassCastException.
      return new ViewUserBinding((RelativeLayout) rootView, avatar, avatarContainer, description,
          followButton, name);
    }
    // Reached only after a break. For example, if avatar through btn_follow were found but
    // description was not, id is R.id.description and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
