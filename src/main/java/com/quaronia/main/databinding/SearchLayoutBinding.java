/*
 * Binds the search_layout layout: a RelativeLayout root, a Button under cancel_btn, an ImageButton
 * under search_cancel_btn and a NiceEmojiEditText under search_txt. The inflate overloads create
 * the root and call bind. Bind looks up the three ids in order and throws on the first missing
 * one. It also exposes the root a second time through the container field.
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

/**
 * ViewBinding for {@code search_layout.xml}
 */
public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageButton searchCancelButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final NiceEmojiEditText searchText;

  private SearchLayoutBinding(@NonNull RelativeLayout root, @NonNull Button cancelButton,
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
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; the root is attached by the following addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    int id;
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

      // container is the root view itself, cast rather than looked up, so container and getRoot()
      // return the same object and this step can never trigger the missing-view path.
      RelativeLayout container = (RelativeLayout) rootView;

      // Because the container step does not touch id, a break after this lookup leaves id at
      // search_txt, so the message still names the right view.
      id = R.id.search_txt;
      NiceEmojiEditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      return new SearchLayoutBinding((RelativeLayout) rootView, cancelButton, searchCancelButton,
          container, searchText);
    }
    // Reached only through a break; id identifies the first of cancel_btn, search_cancel_btn or
    // search_txt that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
