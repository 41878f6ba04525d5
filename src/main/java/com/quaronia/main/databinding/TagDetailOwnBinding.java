/*
 * Holds a RelativeLayout root with a plain Button and a DetailOwnButton_, both found by id.
 * Inflation always goes through a detached inflate followed by bind. bind returns a holder only
 * when both ids resolve and the root casts to RelativeLayout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.detail.views.DetailOwnButton_;

public final class TagDetailOwnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final DetailOwnButton_ btnOwn;

  private TagDetailOwnBinding(@NonNull RelativeLayout rootView, @NonNull Button btnFollow,
      @NonNull DetailOwnButton_ btnOwn) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnOwn = btnOwn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagDetailOwnBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the returned root is not yet part of any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagDetailOwnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_detail_own, parent, false);
    // Attaching is done here by hand after inflating with false, so attachToParent true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagDetailOwnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_follow;
      Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      // If btn_follow is missing, btn_own is never looked up and the error names btn_follow.
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_own;
      DetailOwnButton_ btnOwn = ViewBindings.findChildViewById(rootView, id);
      if (btnOwn == null) {
        break missingId;
      }

      return new TagDetailOwnBinding((RelativeLayout) rootView, btnFollow, btnOwn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
