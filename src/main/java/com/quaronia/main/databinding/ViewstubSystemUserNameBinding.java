/*
 * Binds a layout made of a single NiceEmojiTextView root, so getRoot already returns that text
 * view typed and no child lookups are needed.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewstubSystemUserNameBinding implements ViewBinding {
  @NonNull
  private final NiceEmojiTextView root;

  private ViewstubSystemUserNameBinding(@NonNull NiceEmojiTextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public NiceEmojiTextView getRoot() {
    return root;
  }

  @NonNull
  public static ViewstubSystemUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root carries no container layout params until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubSystemUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. addView runs separately, so a true
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.viewstub_system_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubSystemUserNameBinding bind(@NonNull View rootView) {
    // The null check reports the argument by name. A root of another type fails at the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewstubSystemUserNameBinding((NiceEmojiTextView) rootView);
  }
}
