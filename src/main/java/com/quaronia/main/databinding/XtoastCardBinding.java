/*
 * Binds a layout made of a single RemoteDraweeView, exposed as both the root and the image field,
 * so callers can reach it under either name after inflate or bind.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class XtoastCardBinding implements ViewBinding {
  @NonNull
  private final RemoteDraweeView root;

  @NonNull
  public final RemoteDraweeView image;

  private XtoastCardBinding(@NonNull RemoteDraweeView root, @NonNull RemoteDraweeView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public RemoteDraweeView getRoot() {
    return root;
  }

  @NonNull
  public static XtoastCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XtoastCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the RemoteDraweeView root itself. It is added to parent
    // afterwards only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.xtoast_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XtoastCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // image and root are the same view. A root of another type fails here with ClassCastException.
    RemoteDraweeView image = (RemoteDraweeView) rootView;

    return new XtoastCardBinding((RemoteDraweeView) rootView, image);
  }
}
