/*
 * Binds a one-label tab layout that has a FrameLayout root and a single TextView, tvTab. Both
 * inflate overloads defer to bind. bind requires tv_tab under the root and casts the root to
 * FrameLayout; if the label is missing, it throws a NullPointerException naming tv_tab.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class TabFafaOrdersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView tvTab;

  private TabFafaOrdersBinding(@NonNull FrameLayout root, @NonNull TextView tvTab) {
    this.root = root;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabFafaOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabFafaOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching is left to the addView below,
    // which runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_fafa_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFafaOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported below.
    int id;
    // With a single lookup, the only id this block can break out with is R.id.tv_tab.
    missingId: {
      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // The cast happens only after tv_tab is found, so a root that is not a FrameLayout fails
      // here with ClassCastException instead of a missing-view error.
      return new TabFafaOrdersBinding((FrameLayout) rootView, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
