/*
 * Binds the view_old_sell_size_item layout, a RelativeLayout root with a single AppCompatTextView
 * child at tv_size. Both inflate paths inflate without attaching, optionally add the root to the
 * parent, and then call bind. bind resolves the one child and throws a NullPointerException with
 * the ID's resource name if it is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewOldSellSizeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvSize;

  private ViewOldSellSizeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvSize) {
    this.rootView = rootView;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOldSellSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so nothing is attached and no container
    // layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOldSellSizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's root; passing attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.view_old_sell_size_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOldSellSizeItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Only descendants of rootView are searched, not rootView itself.
      id = R.id.tv_size;
      AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ViewOldSellSizeItemBinding((RelativeLayout) rootView, tvSize);
    }
    // Turns the numeric id into its resource name, in the package:id/tv_size form, so the message
    // points at the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
