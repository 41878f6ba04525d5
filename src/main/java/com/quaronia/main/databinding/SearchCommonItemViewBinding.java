/*
 * Inflates the search_common_item_view layout, or wraps a view already inflated from it, and keeps
 * typed references to its LinearLayout root and the NiceEmojiTextView under the str id. Both
 * inflate overloads pass the new root to bind. Bind either finds that view and builds the object
 * or throws, so a returned instance never holds a null view.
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

/**
 * ViewBinding for {@code search_common_item_view.xml}
 */
public final class SearchCommonItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final NiceEmojiTextView text;

  private SearchCommonItemViewBinding(@NonNull LinearLayout root,
      @NonNull NiceEmojiTextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchCommonItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCommonItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false lets the parent shape the layout params without
    // attaching the view. The view is then added by hand only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.search_common_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCommonItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.str;
      NiceEmojiTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new SearchCommonItemViewBinding((LinearLayout) rootView, text);
    }
    // Reached only by breaking out of the labeled block, so id still holds the lookup that failed
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
