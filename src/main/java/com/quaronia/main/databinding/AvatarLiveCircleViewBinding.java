/*
 * Binds the avatar_live_circle_view layout the same way: the views are inflated into a required
 * parent, the parent is bound as root, and img_avatar and nice_n are looked up by id. A missing
 * view makes bind throw with that view's resource name.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

/**
 * Same ids and field types as AvatarCircleViewBinding, but built from a different layout resource;
 * the two binding classes cannot be swapped for each other.
 */
public final class AvatarLiveCircleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SquareDraweeView avatar;

  @NonNull
  public final ImageView niceN;

  /**
   * Private; created only in bind after both children are found.
   */
  private AvatarLiveCircleViewBinding(@NonNull View rootView, @NonNull SquareDraweeView avatar,
      @NonNull ImageView niceN) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.niceN = niceN;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only attaching inflation is offered, so a parent must be given.
   */
  @NonNull
  public static AvatarLiveCircleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views to parent.
    inflater.inflate(R.layout.avatar_live_circle_view, parent);
    // Binding parent means getRoot returns the caller's container.
    return bind(parent);
  }

  @NonNull
  public static AvatarLiveCircleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks img_avatar then nice_n; id keeps the first missing one when the block is left early.
    missingId: {
      id = R.id.img_avatar;
      SquareDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nice_n;
      ImageView niceN = ViewBindings.findChildViewById(rootView, id);
      if (niceN == null) {
        break missingId;
      }

      return new AvatarLiveCircleViewBinding(rootView, avatar, niceN);
    }
    // Builds the message from the readable resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
