/*
 * Binds the search_friend_item_view layout, whose RelativeLayout root contains an Avatar40View, a
 * RelativeLayout under avatar_container, an ImageButton under btn_follow and NiceEmojiTextViews
 * under description and name. The inflate overloads create the root, optionally attach it, and
 * delegate to bind. Bind resolves all five ids in a fixed sequence. It returns a fully populated
 * holder or throws for the first absent id, so the public fields are never null.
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

/**
 * ViewBinding for {@code search_friend_item_view.xml}
 */
public final class SearchFriendItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final RelativeLayout avatarContainer;

  @NonNull
  public final ImageButton followButton;

  @NonNull
  public final NiceEmojiTextView description;

  @NonNull
  public final NiceEmojiTextView name;

  private SearchFriendItemViewBinding(@NonNull RelativeLayout root, @NonNull Avatar40View avatar,
      @NonNull RelativeLayout avatarContainer, @NonNull ImageButton followButton,
      @NonNull NiceEmojiTextView description, @NonNull NiceEmojiTextView name) {
    this.root = root;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.followButton = followButton;
    this.description = description;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchFriendItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFriendItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent only supplying layout params. The addView call
    // attaches it when attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.search_friend_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFriendItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups go avatar, avatar_container, btn_follow, description, name, and each sets id
      // first. If btn_follow is absent, for instance, the search stops there, the message names
      // btn_follow, and description and name are not searched.
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // This RelativeLayout is a separate descendant found by id, not the root itself.
      id = R.id.avatar_container;
      RelativeLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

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

      // The root cast requires a RelativeLayout; a root of another type throws ClassCastException
      // after the lookups succeed.
      return new SearchFriendItemViewBinding((RelativeLayout) rootView, avatar, avatarContainer,
          followButton, description, name);
    }
    // id still holds the lookup that broke the block, so the message reports exactly one missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
