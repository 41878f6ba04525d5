/*
 * Wraps the view_post_guide_thumbnail_item layout, whose root is a LinearLayout; no child views
 * are kept, so the binding holds only that root.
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

public final class ViewPostGuideThumbnailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewPostGuideThumbnailItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostGuideThumbnailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostGuideThumbnailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the returned view is the item's own root; it is added to
    // parent afterwards only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_post_guide_thumbnail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostGuideThumbnailItemBinding bind(@NonNull View rootView) {
    // The only check this bind makes, since there are no children to look up; a root that is not a
    // LinearLayout fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewPostGuideThumbnailItemBinding((LinearLayout) rootView);
  }
}
