/*
 * Binds the search title header: a single emoji-capable text view under a LinearLayout root. The
 * inflate overloads build the layout and hand its root to bind. bind finds the text view or throws
 * with its resource name. bind can also be called alone on a tree inflated elsewhere.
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

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewSearchTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NiceEmojiTextView titleText;

  private ViewSearchTitleBinding(@NonNull LinearLayout rootView,
      @NonNull NiceEmojiTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only affects layout params; addView attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_search_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The text view is looked up under R.id.str, while the field is called titleText. Renaming
      // the id in the layout means changing this line, not the field.
      id = R.id.str;
      NiceEmojiTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // With the single lookup passed, the cast throws ClassCastException unless the root is a
      // LinearLayout.
      return new ViewSearchTitleBinding((LinearLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
