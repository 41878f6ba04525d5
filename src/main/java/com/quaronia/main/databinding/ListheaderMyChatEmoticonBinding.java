/*
 * Binds listheader_my_chat_emoticon, whose whole layout is a single TextView root; the binding
 * exposes only that root and has no children to look up.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class ListheaderMyChatEmoticonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListheaderMyChatEmoticonBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListheaderMyChatEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListheaderMyChatEmoticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the TextView itself is returned; it is attached to parent only on
    // request.
    View root = inflater.inflate(R.layout.listheader_my_chat_emoticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListheaderMyChatEmoticonBinding bind(@NonNull View rootView) {
    // bind rejects a null view up front, before the cast on the return line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView.
    return new ListheaderMyChatEmoticonBinding((TextView) rootView);
  }
}
