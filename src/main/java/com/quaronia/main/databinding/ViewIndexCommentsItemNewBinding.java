/*
 * Binds one comment row from view_index_comments_item_new: a LinearLayout root holding an avatar,
 * a comment container and a text that can show mentions. inflate creates the tree and calls bind,
 * which looks up the three children by id. The root is exposed a second time under its own field.
 * If a lookup fails, bind throws a NullPointerException naming that id, so every field of a
 * returned binding is non-null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.SmallAvatar;

public final class ViewIndexCommentsItemNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmallAvatar avatar;

  @NonNull
  public final LinearLayout commentContainer;

  /**
   * Same object as the root returned by getRoot. It is never looked up by id.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final AtFriendsTextView contentText;

  private ViewIndexCommentsItemNewBinding(@NonNull LinearLayout rootView,
      @NonNull SmallAvatar avatar, @NonNull LinearLayout commentContainer,
      @NonNull LinearLayout itemLayout, @NonNull AtFriendsTextView contentText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commentContainer = commentContainer;
    this.itemLayout = itemLayout;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIndexCommentsItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndexCommentsItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. Attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_index_comments_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIndexCommentsItemNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.avatar;
      SmallAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.comment_container;
      LinearLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      // Taken from rootView itself rather than found by id, so this step cannot break out and
      // leaves id unchanged. A failure on txt_content below still reports txt_content.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.txt_content;
      AtFriendsTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The root is cast twice, once here and once for itemLayout above. A non-LinearLayout root
      // throws at the first cast.
      return new ViewIndexCommentsItemNewBinding((LinearLayout) rootView, avatar, commentContainer,
          itemLayout, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
