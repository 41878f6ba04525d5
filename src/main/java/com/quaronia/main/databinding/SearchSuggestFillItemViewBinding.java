/*
 * Holds the two children of a suggestion row, an icon and a content text, under a RelativeLayout
 * root. Callers get an instance from inflate or bind. bind resolves iv_fill and then tv_content,
 * and either returns a complete binding or throws naming the first id that was not found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class SearchSuggestFillItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView fillIcon;

  @NonNull
  public final TextView contentText;

  private SearchSuggestFillItemViewBinding(@NonNull RelativeLayout root, @NonNull ImageView fillIcon,
      @NonNull TextView contentText) {
    this.root = root;
    this.fillIcon = fillIcon;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchSuggestFillItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the view is added with parent.addView
   * after inflation.
   */
  @NonNull
  public static SearchSuggestFillItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_suggest_fill_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestFillItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_fill;
      ImageView fillIcon = ViewBindings.findChildViewById(rootView, id);
      if (fillIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so neither field is null; the cast requires a
      // RelativeLayout root.
      return new SearchSuggestFillItemViewBinding((RelativeLayout) rootView, fillIcon, contentText);
    }
    // id still holds whichever of the two ids failed; for a row lacking tv_content, the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
