/*
 * Wraps a LinearLayout-rooted layout with one required AppCompatTextView child. The root itself is
 * exposed a second time as content. Both inflate methods end in bind, which builds the holder only
 * when tv_size is present.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewTypeSelectSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView tvSize;

  private ViewTypeSelectSizeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull AppCompatTextView tvSize) {
    this.rootView = rootView;
    this.content = content;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTypeSelectSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are applied and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTypeSelectSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so root is the inflated view, not the parent. A true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.view_type_select_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTypeSelectSizeBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a non-LinearLayout root throws ClassCastException
      // before tv_size is checked. id needs no value here because nothing can break out yet.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.tv_size;
      AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // content and rootView refer to the same LinearLayout.
      return new ViewTypeSelectSizeBinding((LinearLayout) rootView, content, tvSize);
    }
    // tv_size is the only lookup, so this message always names R.id.tv_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
