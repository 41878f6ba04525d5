/*
 * Gives typed access to the views of the comment_connect_user_view layout: the avatar, the
 * description and name texts, and the root RelativeLayout. Both inflate overloads build the view
 * tree and then call bind. bind looks up each child once and throws as soon as one is absent, so
 * every field of a returned binding is set.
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

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class CommentConnectUserViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final NiceEmojiTextView description;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final NiceEmojiTextView name;

  private CommentConnectUserViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar40View avatar, @NonNull NiceEmojiTextView description,
      @NonNull RelativeLayout layout, @NonNull NiceEmojiTextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
    // layout and rootView hold the same object, because bind casts the root itself for this field
    // instead of looking up a child.
    this.layout = layout;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentConnectUserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentConnectUserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater only takes layout parameters from parent; attaching
    // is done explicitly below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.comment_connect_user_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentConnectUserViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.description;
      NiceEmojiTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // No id lookup here: the root serves as layout, and this cast throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.name;
      NiceEmojiTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new CommentConnectUserViewBinding((RelativeLayout) rootView, avatar, description,
          layout, name);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null; with
    // description absent, for example, the message names R.id.description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
