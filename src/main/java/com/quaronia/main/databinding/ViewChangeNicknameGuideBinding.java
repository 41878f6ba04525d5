/*
 * Binds the view_change_nickname_guide layout, a RelativeLayout root with one ImageView, to typed
 * fields. The inflate overloads create the tree and pass it to bind. bind resolves the image by id
 * and either builds the holder or throws naming the missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewChangeNicknameGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView imageView;

  private ViewChangeNicknameGuideBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout layout, @NonNull ImageView imageView) {
    this.root = root;
    this.layout = layout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewChangeNicknameGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChangeNicknameGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached from parent and added afterwards only when asked. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_change_nickname_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangeNicknameGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast and reused as the layout field, so root and layout refer to the same
      // RelativeLayout. A root of any other type throws ClassCastException before any lookup.
      RelativeLayout layout = (RelativeLayout) rootView;

      // This is the only child searched for; if it is absent, id is left set to imageview for the
      // error message.
      id = R.id.imageview;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ViewChangeNicknameGuideBinding((RelativeLayout) rootView, layout, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
