/*
 * Inflates the activity_shop_discover_filter layout and binds its clear, close and submit
 * controls, a FrameLayout container and a title TextView. inflate hands the unattached root to
 * bind. bind looks up the five child ids in order, exits its labelled block at the first missing
 * one, and throws a NullPointerException that names that id. When all are found, it wraps them
 * with the root in a new instance.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivityShopDiscoverFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClear;

  /**
   * Unlike the two Button fields, this one is an ImageButton. The cast in bind needs the layout's
   * btn_close view to be of that class or a subclass.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnSubmit;

  /**
   * A FrameLayout, so bind's cast needs a FrameLayout or subclass under the id container.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView txtTitle;

  private ActivityShopDiscoverFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnClear, @NonNull ImageButton btnClose, @NonNull Button btnSubmit,
      @NonNull FrameLayout container, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.container = container;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopDiscoverFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopDiscoverFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned root is the layout's own top view, which bind
    // then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_shop_discover_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopDiscoverFilterBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // btn_clear is checked first and txt_title last. With both missing, the error message names
      // btn_clear.
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed. A wrongly typed root surfaces
      // as ClassCastException after all ids are found.
      return new ActivityShopDiscoverFilterBinding((RelativeLayout) rootView, btnClear, btnClose,
          btnSubmit, container, txtTitle);
    }
    // getResourceName converts the id from the failed step into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
