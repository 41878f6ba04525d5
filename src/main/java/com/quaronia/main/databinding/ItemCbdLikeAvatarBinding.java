/*
 * Holds the avatar image of the item_cbd_like_avatar layout, a RemoteDraweeView inside a
 * LinearLayout root. inflate builds the tree and bind finds the avatar or throws, so a returned
 * binding always has a non-null imgAvatar.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * Binds R.layout.item_cbd_like_avatar for CardBookLikeAdapter.
 */
public final class ItemCbdLikeAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDraweeView imgAvatar;

  /**
   * Reached only from bind, after the avatar lookup has succeeded.
   */
  private ItemCbdLikeAvatarBinding(@NonNull LinearLayout rootView, @NonNull RemoteDraweeView imgAvatar) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCbdLikeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment. The caller adds the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCbdLikeAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is told not to attach, an attached root is produced only by the
    // explicit addView below, and only when parent is non-null.
    View root = inflater.inflate(R.layout.item_cbd_like_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ItemCbdLikeAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // img_avatar is the only required id. When it is absent, the break leaves id set to it for
      // the error message.
      id = R.id.img_avatar;
      // Any view found under this id must be a RemoteDraweeView, or the assignment throws
      // ClassCastException.
      RemoteDraweeView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast to hold.
      return new ItemCbdLikeAvatarBinding((LinearLayout) rootView, imgAvatar);
    }
    // Turns the numeric id into its resource name so the exception identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
