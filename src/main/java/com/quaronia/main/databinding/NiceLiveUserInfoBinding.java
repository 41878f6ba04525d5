/*
 * Binds the live user-info layout. inflate creates the layout detached, optionally adds it to a
 * parent, and hands the root to bind. bind finds eight children by id, casts the root to
 * RelativeLayout, and throws a NullPointerException naming the first id it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class NiceLiveUserInfoBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, after its cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final Button btnBlock;

  @NonNull
  public final ImageButton btnChat;

  @NonNull
  public final ImageButton btnFollow;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView liveInfoTv;

  @NonNull
  public final NiceEmojiTextView name;

  @NonNull
  public final RecyclerView recyclerView;

  private NiceLiveUserInfoBinding(@NonNull RelativeLayout rootView, @NonNull Avatar40View avatar,
      @NonNull Button btnBlock, @NonNull ImageButton btnChat, @NonNull ImageButton btnFollow,
      @NonNull Button cancel, @NonNull TextView liveInfoTv, @NonNull NiceEmojiTextView name,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnBlock = btnBlock;
    this.btnChat = btnChat;
    this.btnFollow = btnFollow;
    this.cancel = cancel;
    this.liveInfoTv = liveInfoTv;
    this.name = name;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root carries no layout params from a
   * container.
   */
  @NonNull
  public static NiceLiveUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiceLiveUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout's root, not parent; parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.nice_live_user_info, parent, false);
    // Adding is manual, and attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiceLiveUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Order runs from avatar to recycler_view; with several views absent, the earliest in that
    // order is the one named.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_block;
      Button btnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      ImageButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      ImageButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.live_info_tv;
      TextView liveInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (liveInfoTv == null) {
        break missingId;
      }

      id = R.id.name;
      NiceEmojiTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The RecyclerView type is applied on assignment, so a view with this id but another class
      // throws ClassCastException rather than being reported as missing.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast still throws ClassCastException if
      // the root is not a RelativeLayout.
      return new NiceLiveUserInfoBinding((RelativeLayout) rootView, avatar, btnBlock, btnChat,
          btnFollow, cancel, liveInfoTv, name, recyclerView);
    }
    // Converts the id to its package:id/entry resource name for the message, for example ending in
    // id/btn_block when that view is the first missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
