/*
 * Wraps the chat_empty_margin layout, whose root is a LinearLayout with no child views bound.
 * inflate builds it detached, optionally adds it to parent, and bind checks and casts the root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class ChatEmptyMarginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChatEmptyMarginBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatEmptyMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatEmptyMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's root; attachToParent set to true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.chat_empty_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatEmptyMarginBinding bind(@NonNull View rootView) {
    // bind has no child lookups, so this explicit check is the only null guard on rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChatEmptyMarginBinding((LinearLayout) rootView);
  }
}
