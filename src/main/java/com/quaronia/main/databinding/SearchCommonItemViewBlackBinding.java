/*
 * Builds a typed holder for the search_common_item_view_black layout: a LinearLayout root and the
 * NiceEmojiTextView found under the str id. The single-argument inflate delegates to the
 * three-argument one, which inflates and may attach the root. Bind then performs the lookup. Bind
 * is also usable alone on a view inflated elsewhere, and fails with an exception rather than
 * returning a holder with a null field.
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
 * ViewBinding for {@code search_common_item_view_black.xml}
 */
public final class SearchCommonItemViewBlackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final NiceEmojiTextView text;

  private SearchCommonItemViewBlackBinding(@NonNull LinearLayout root,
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
  public static SearchCommonItemViewBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCommonItemViewBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, with layout params taken from parent. It is added to parent
    // only when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.search_common_item_view_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCommonItemViewBlackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.str;
      NiceEmojiTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, so bind only accepts
      // roots of this layout's type.
      return new SearchCommonItemViewBlackBinding((LinearLayout) rootView, text);
    }
    // The id of the failed lookup is turned into its resource name so the NullPointerException
    // message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
