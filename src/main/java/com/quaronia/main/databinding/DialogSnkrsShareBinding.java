/*
 * Binds the dialog_snkrs_share layout, a LinearLayout root, to typed references to a LinearLayout
 * and a title TextView. bind checks both children in order before storing them, and the inflate
 * overloads build the tree and pass it to bind.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class DialogSnkrsShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSharePlatform;

  @NonNull
  public final TextView tvTitle;

  private DialogSnkrsShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSharePlatform, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llSharePlatform = llSharePlatform;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSnkrsShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSnkrsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. Attaching happens below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_snkrs_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSnkrsShareBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_share_platform;
      LinearLayout llSharePlatform = ViewBindings.findChildViewById(rootView, id);
      if (llSharePlatform == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a LinearLayout, or the cast
      // throws.
      return new DialogSnkrsShareBinding((LinearLayout) rootView, llSharePlatform, tvTitle);
    }
    // Resolves the id left by the failed lookup to its full resource name. For example, a layout
    // without tv_title gives a message ending in "com.quaronia.main:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
