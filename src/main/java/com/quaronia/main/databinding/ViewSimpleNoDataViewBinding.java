/*
 * Wraps the view_simple_no_data_view layout, a RelativeLayout holding two text views for an
 * empty-state message. Inflating routes through bind, which looks up the tv_description and
 * tv_empty children in that order and stores them as description and tvEmpty. The wrapper holds
 * the views only; callers set their text.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewSimpleNoDataViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView tvEmpty;

  private ViewSimpleNoDataViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView description, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.description = description;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleNoDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleNoDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params but never attaches through the inflater;
    // attaching happens once, below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_simple_no_data_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleNoDataViewBinding bind(@NonNull View rootView) {
    // The field is named description but its id is tv_description, so lookups go by the id.
    // Because description is checked first, when both views are absent the error names
    // tv_description.
    TextView description = ViewBindings.findChildViewById(rootView, R.id.tv_description);
    if (description == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tv_description);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvEmpty = ViewBindings.findChildViewById(rootView, R.id.tv_empty);
    if (tvEmpty == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_empty);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewSimpleNoDataViewBinding((RelativeLayout) rootView, description, tvEmpty);
  }
}
