/*
 * Wraps the no_weibo_friends_in_nice layout, whose root is a LinearLayout. No child views are
 * bound, so the binding carries only that root. Both inflate overloads end in bind, which checks
 * the root for null and casts it.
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

public final class NoWeiboFriendsInNiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NoWeiboFriendsInNiceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoWeiboFriendsInNiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoWeiboFriendsInNiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout params on the returned
    // root. attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.no_weibo_friends_in_nice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoWeiboFriendsInNiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new NoWeiboFriendsInNiceBinding((LinearLayout) rootView);
  }
}
