/*
 * Holds typed references to the three children of a list footer layout: a border view, a
 * LinearLayout container and a ProgressBar. inflate creates R.layout.listview_footerview and calls
 * bind. bind finds each child by id and builds the binding only if all three exist; otherwise it
 * throws, naming the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ListviewFooterviewBinding implements ViewBinding {
  /**
   * This is the root bind received; the cast in bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progress;

  private ListviewFooterviewBinding(@NonNull LinearLayout rootView, @NonNull View border,
      @NonNull LinearLayout container, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.border = border;
    this.container = container;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFooterviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the footer comes back unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFooterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A true attachToParent adds the view by hand and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.listview_footerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFooterviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Checks run border, container, progress; the first null result ends the block and its id is
    // reported.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three children were found.
      return new ListviewFooterviewBinding((LinearLayout) rootView, border, container, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
