/*
 * Binds a user list row, keeping its avatar and user name text alongside the RelativeLayout root.
 * inflate builds the tree and calls bind, which finds avatar and then userName. It throws naming
 * the first id that is missing, and otherwise returns the binding.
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

public final class SearchUserListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Avatar40View avatarView;

  @NonNull
  public final NiceEmojiTextView userNameText;

  private SearchUserListViewBinding(@NonNull RelativeLayout root,
      @NonNull Avatar40View avatarView, @NonNull NiceEmojiTextView userNameText) {
    this.root = root;
    this.avatarView = avatarView;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Shortcut with no parent: the root stays detached and gets no layout params generated from a
   * parent.
   */
  @NonNull
  public static SearchUserListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchUserListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout's own root; addView then attaches it
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_user_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUserListViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the failure path after the block can report it.
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar40View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.userName;
      NiceEmojiTextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // Both children were found, so the fields are non-null; the root cast assumes a
      // RelativeLayout.
      return new SearchUserListViewBinding((RelativeLayout) rootView, avatarView, userNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
