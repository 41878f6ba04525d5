/*
 * Wraps a search tag text row that has no bound children, so the binding holds only its
 * RelativeLayout root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class SearchTagTextItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  private SearchTagTextItemViewBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchTagTextItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTagTextItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_tag_text_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTagTextItemViewBinding bind(@NonNull View rootView) {
    // Unlike the bindings that look up children, there is no id to report here, so a null root is
    // rejected with a plain NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen; the only requirement is a RelativeLayout root, otherwise the cast
    // throws ClassCastException.
    return new SearchTagTextItemViewBinding((RelativeLayout) rootView);
  }
}
