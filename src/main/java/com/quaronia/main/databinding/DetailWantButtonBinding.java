/*
 * Binds a layout whose views are inflated straight into a caller's parent, so the binding's root
 * is that parent and not a newly created view; bind then finds the icon and title inside it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class DetailWantButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private DetailWantButtonBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailWantButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The new views attach to parent, and the binding uses parent as its root, so a null parent
    // would leave nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this form of inflate attaches the new views to parent and returns
    // parent, which is why bind is given parent.
    inflater.inflate(R.layout.detail_want_button, parent);
    return bind(parent);
  }

  @NonNull
  public static DetailWantButtonBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root stays a plain View with no cast, because it is the caller's parent, which can be
      // of any type.
      return new DetailWantButtonBinding(rootView, ivIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
