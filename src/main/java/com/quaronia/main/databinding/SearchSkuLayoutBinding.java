/*
 * Binds a search input bar whose root is a RelativeLayout, exposing its edit text, its two buttons
 * and the root itself. inflate builds the tree and defers to bind, which looks up each required
 * child in order and throws on the first one missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

public final class SearchSkuLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageButton searchCancelButton;

  /**
   * This is the same object as root, exposed publicly under another name. bind assigns it from
   * rootView without a lookup, so it can never be the view reported missing.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final NiceEmojiEditText searchText;

  private SearchSkuLayoutBinding(@NonNull RelativeLayout root, @NonNull Button cancelButton,
      @NonNull ImageButton searchCancelButton, @NonNull RelativeLayout container,
      @NonNull NiceEmojiEditText searchText) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.searchCancelButton = searchCancelButton;
    this.container = container;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchSkuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSkuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater compute layout params from parent without
    // attaching. addView below attaches only when asked, and parent must be non-null then.
    View root = inflater.inflate(R.layout.search_sku_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSkuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id here, so the failure path can name the view that caused the
    // break out of the block.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.search_cancel_btn;
      ImageButton searchCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelButton == null) {
        break missingId;
      }

      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.search_txt;
      NiceEmojiEditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      return new SearchSkuLayoutBinding((RelativeLayout) rootView, cancelButton, searchCancelButton,
          container, searchText);
    }
    // Reached only through a break; the message carries the resource name of the last id tried, so
    // a missing search_txt reports that entry even though the two buttons were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
