/*
 * Binds a root view and its single NiceEmojiTextView child with id text, exposed as contentText.
 * bind throws a NullPointerException naming that id when the child is absent. inflate attaches the
 * layout to the given parent and binds the parent, so getRoot returns the parent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class TagWallTagViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NiceEmojiTextView contentText;

  private TagWallTagViewBinding(@NonNull View rootView, @NonNull NiceEmojiTextView contentText) {
    this.rootView = rootView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagWallTagViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // With one lookup, any failure here reports R.id.text.
    missingId: {
      id = R.id.text;
      NiceEmojiTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new TagWallTagViewBinding(rootView, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TagWallTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches to it, so the text child is found
    // under parent.
    inflater.inflate(R.layout.tag_wall_tag_view, parent);
    return bind(parent);
  }
}
