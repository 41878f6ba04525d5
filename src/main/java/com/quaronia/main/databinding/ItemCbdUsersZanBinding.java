/*
 * Binds the item_cbd_users_zan layout under its LinearLayout root. The layout holds a like icon, a
 * RecyclerView, a text view with the ids tv_avatar_empty and tv_zan_num. The recycler is exposed
 * as a field so callers can attach their own adapter and layout manager; this class sets neither.
 * bind verifies the four ids in order and throws on the first missing one.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Binds R.layout.item_cbd_users_zan for BookDetailLikeView.
 */
public final class ItemCbdUsersZanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAvatarEmpty;

  @NonNull
  public final TextView tvZanNum;

  /**
   * Two of the parameters are TextViews, tvAvatarEmpty and tvZanNum, so swapping them in the call
   * from bind compiles but binds each field to the other view.
   */
  private ItemCbdUsersZanBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLike, @NonNull RecyclerView recyclerView, @NonNull TextView tvAvatarEmpty, @NonNull TextView tvZanNum) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.recyclerView = recyclerView;
    this.tvAvatarEmpty = tvAvatarEmpty;
    this.tvZanNum = tvZanNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCbdUsersZanBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back without a parent. The caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCbdUsersZanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters are resolved from parent when given, and attaching is done below only on
    // request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cbd_users_zan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ItemCbdUsersZanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it identifies the view that was not
      // found.
      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      // A view with recycler_view that is not a RecyclerView fails at this assignment with
      // ClassCastException rather than the missing-view message.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_avatar_empty;
      TextView tvAvatarEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarEmpty == null) {
        break missingId;
      }

      id = R.id.tv_zan_num;
      TextView tvZanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvZanNum == null) {
        break missingId;
      }

      // All four locals are non-null at this point. The root must be a LinearLayout for the cast.
      return new ItemCbdUsersZanBinding((LinearLayout) rootView, ivLike, recyclerView, tvAvatarEmpty, tvZanNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName supplies the readable name of the failing id for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
