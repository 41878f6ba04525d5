/*
 * Wraps the view_cancellation_reason_item layout: a RelativeLayout root with an EditText for a
 * description, a check ImageView and a title TextView. inflate builds the layout, may add it to a
 * parent, and passes the root to bind. bind resolves et_desc, iv_check and tv_title in that order.
 * A missing child stops the search and raises NullPointerException naming that id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewCancellationReasonItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child of the three that takes typed input.
   */
  @NonNull
  public final EditText desc;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView title;

  private ViewCancellationReasonItemBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText desc, @NonNull ImageView check, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.check = check;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCancellationReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCancellationReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated layout, not the parent, is returned. A non-null
    // parent still supplies layout params before the optional addView.
    View root = inflater.inflate(R.layout.view_cancellation_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCancellationReasonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // et_desc is checked first, so it is the id reported when several children are missing.
      id = R.id.et_desc;
      EditText desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewCancellationReasonItemBinding((RelativeLayout) rootView, desc, check, title);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
