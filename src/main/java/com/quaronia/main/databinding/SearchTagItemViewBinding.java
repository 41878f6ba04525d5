/*
 * Binds a search tag row under a RelativeLayout root: an avatar inside its own container, a follow
 * button, and name and description texts. inflate creates the view tree and passes it to bind,
 * which fetches the five children in a fixed order and constructs the binding only if every one of
 * them exists. A binding cannot be changed once it is created.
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

public final class SearchTagItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Avatar40View avatarView;

  /**
   * A separate child found by its own id; it is not the root, even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout avatarContainer;

  @NonNull
  public final ImageButton followButton;

  @NonNull
  public final NiceEmojiTextView descriptionText;

  @NonNull
  public final NiceEmojiTextView nameText;

  private SearchTagItemViewBinding(@NonNull RelativeLayout root, @NonNull Avatar40View avatarView,
      @NonNull RelativeLayout avatarContainer, @NonNull ImageButton followButton,
      @NonNull NiceEmojiTextView descriptionText, @NonNull NiceEmojiTextView nameText) {
    this.root = root;
    this.avatarView = avatarView;
    this.avatarContainer = avatarContainer;
    this.followButton = followButton;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchTagItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent during inflation, but the view joins parent only when
   * attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static SearchTagItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_tag_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTagItemViewBinding bind(@NonNull View rootView) {
    // Lookup order is avatar, avatar_container, btn_follow, description, name. id is updated
    // before each lookup, so the thrown message names the first one absent.
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar40View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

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
      NiceEmojiTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.name;
      NiceEmojiTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new SearchTagItemViewBinding((RelativeLayout) rootView, avatarView, avatarContainer,
          followButton, descriptionText, nameText);
    }
    // Converts the failing id to its resource name; a layout without a description child would
    // report the description entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
