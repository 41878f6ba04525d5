/*
 * Binds the six required views of show_avatar_praise_view once the layout has been inflated into a
 * caller's container. inflate fills the parent and passes that parent to bind, so getRoot returns
 * the caller's container. bind fetches each child in a fixed order and throws a
 * NullPointerException naming the first absent one. Otherwise all six go, with the root, to the
 * private constructor.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ShowAvatarPraiseViewBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever container was filled or given to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final RowLayout container;

  @NonNull
  public final SquareDraweeView praiseImg;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUser;

  @NonNull
  public final TextView type;

  private ShowAvatarPraiseViewBinding(@NonNull View rootView, @NonNull Avatar40View avatar,
      @NonNull RowLayout container, @NonNull SquareDraweeView praiseImg,
      @NonNull TextView txtTime, @NonNull TextView txtUser, @NonNull TextView type) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.praiseImg = praiseImg;
    this.txtTime = txtTime;
    this.txtUser = txtUser;
    this.type = type;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowAvatarPraiseViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate overload attaches the content to it directly.
    inflater.inflate(R.layout.show_avatar_praise_view, parent);
    // The parent becomes the root, so later lookups range over all of its children.
    return bind(parent);
  }

  @NonNull
  public static ShowAvatarPraiseViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // id tracks the current lookup; after a break it is the ID of the first missing child.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.container;
      RowLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.praiseImg;
      // praiseImg must be a SquareDraweeView; the unchecked generic result is cast at this
      // assignment.
      SquareDraweeView praiseImg = ViewBindings.findChildViewById(rootView, id);
      if (praiseImg == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // rootView goes in uncast, so any View holding these six IDs beneath it can back the
      // binding.
      return new ShowAvatarPraiseViewBinding(rootView, avatar, container, praiseImg, txtTime,
          txtUser, type);
    }
    // Example: if every lookup through txt_user succeeds but type fails, id is R.id.type and its
    // full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
