/*
 * Binds the two images and three texts of the live_create_view_close_service layout to final
 * fields so callers skip repeated lookups. inflate attaches the layout directly to a
 * caller-supplied parent and then binds that parent, so the parent itself becomes the root that
 * getRoot returns. bind checks the views in a fixed order and throws on the first one it cannot
 * find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class LiveCreateViewCloseServiceBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or the view given to bind, as is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeLiveButton;

  @NonNull
  public final ImageView ivLiveVerify;

  @NonNull
  public final TextView tvCloseDescription;

  @NonNull
  public final TextView tvCloseLive;

  @NonNull
  public final TextView tvGotoNiceLive;

  private LiveCreateViewCloseServiceBinding(@NonNull View rootView,
      @NonNull ImageView closeLiveButton, @NonNull ImageView ivLiveVerify,
      @NonNull TextView tvCloseDescription, @NonNull TextView tvCloseLive,
      @NonNull TextView tvGotoNiceLive) {
    this.rootView = rootView;
    this.closeLiveButton = closeLiveButton;
    this.ivLiveVerify = ivLiveVerify;
    this.tvCloseDescription = tvCloseDescription;
    this.tvCloseLive = tvCloseLive;
    this.tvGotoNiceLive = tvGotoNiceLive;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCreateViewCloseServiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this explicit check runs before the
    // inflater touches parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload adds the new views to parent, so bind must
    // search parent rather than a returned child.
    inflater.inflate(R.layout.live_create_view_close_service, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveCreateViewCloseServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_live_button;
      ImageView closeLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (closeLiveButton == null) {
        break missingId;
      }

      id = R.id.iv_live_verify;
      ImageView ivLiveVerify = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveVerify == null) {
        break missingId;
      }

      id = R.id.tv_close_description;
      TextView tvCloseDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseDescription == null) {
        break missingId;
      }

      id = R.id.tv_close_live;
      TextView tvCloseLive = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseLive == null) {
        break missingId;
      }

      id = R.id.tv_goto_nice_live;
      TextView tvGotoNiceLive = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoNiceLive == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded.
      return new LiveCreateViewCloseServiceBinding(rootView, closeLiveButton, ivLiveVerify,
          tvCloseDescription, tvCloseLive, tvGotoNiceLive);
    }
    // getResourceName gives the id's package:type/name form, so a missing tv_close_live view
    // yields a message ending in id/tv_close_live.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
