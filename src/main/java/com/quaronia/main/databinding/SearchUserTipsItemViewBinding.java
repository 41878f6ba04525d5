/*
 * Binds a tips row with one title text under a RelativeLayout root. inflate produces the tree, and
 * bind either finds txt_title and returns the binding or throws naming that id.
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

public final class SearchUserTipsItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final NiceEmojiTextView titleText;

  private SearchUserTipsItemViewBinding(@NonNull RelativeLayout root,
      @NonNull NiceEmojiTextView titleText) {
    this.root = root;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchUserTipsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params to the inflater. It receives the view only when attachToParent
   * is true, and must then be non-null.
   */
  @NonNull
  public static SearchUserTipsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_user_tips_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUserTipsItemViewBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only be txt_title when the failure path runs, so the message
    // always names that entry.
    int id;
    missingId: {
      id = R.id.txt_title;
      NiceEmojiTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a RelativeLayout.
      return new SearchUserTipsItemViewBinding((RelativeLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
