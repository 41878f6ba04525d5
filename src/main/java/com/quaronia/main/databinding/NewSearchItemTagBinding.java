/*
 * Binds the new_search_item_tag layout: an avatar view, an emoji text view and a TextView under a
 * LinearLayout root, which is also exposed as containerLayout. The inflate overloads create the
 * tree and call bind. bind resolves the children in a fixed order and throws naming the first
 * missing id.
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

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class NewSearchItemTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Avatar40View avatarView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final NiceEmojiTextView tagName;

  @NonNull
  public final TextView tagShowNum;

  /**
   * Stores the references. containerLayout is the same object as rootView when the binding comes
   * from bind.
   */
  private NewSearchItemTagBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar40View avatarView, @NonNull LinearLayout containerLayout,
      @NonNull NiceEmojiTextView tagName, @NonNull TextView tagShowNum) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.containerLayout = containerLayout;
    this.tagName = tagName;
    this.tagShowNum = tagShowNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSearchItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSearchItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created detached, with the parent used only for layout parameters. Attaching
    // with true requires a non-null parent.
    View root = inflater.inflate(R.layout.new_search_item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSearchItemTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching. A null result therefore breaks out with the id of the
    // view that was not found.
    missingId: {
      id = R.id.avatar_view;
      Avatar40View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The root cast sits between the lookups. When avatar_view is present but the root is not a
      // LinearLayout, a ClassCastException is thrown before tag_name or tag_show_num is checked.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tag_name;
      NiceEmojiTextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.tag_show_num;
      TextView tagShowNum = ViewBindings.findChildViewById(rootView, id);
      if (tagShowNum == null) {
        break missingId;
      }

      return new NewSearchItemTagBinding((LinearLayout) rootView, avatarView, containerLayout,
          tagName, tagShowNum);
    }
    // Only reached through a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
