/*
 * Wraps the view_cancellation_failure_item layout: a RelativeLayout root holding a status
 * ImageView and a title TextView. Both inflate overloads lead into bind. bind checks iv_status,
 * then tv_title, and throws NullPointerException naming the first absent id. The root is cast to
 * RelativeLayout only after both lookups succeed.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewCancellationFailureItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView title;

  private ViewCancellationFailureItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCancellationFailureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout is built without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCancellationFailureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cancellation_failure_item, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCancellationFailureItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a wrong root type surfaces only when both
      // children are present.
      return new ViewCancellationFailureItemBinding((RelativeLayout) rootView, status, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if iv_status is present but tv_title is not, id holds tv_title here and the
    // message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
