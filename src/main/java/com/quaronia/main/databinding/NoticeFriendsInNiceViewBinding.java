/*
 * Gives typed access to the eight child views of a notice layout: an avatar, a follow button, two
 * row containers, and title, content, user and time text. inflate places the layout's children
 * into a caller-given parent, and bind then finds each child inside that parent by ID. Lookups run
 * in a fixed order and stop at the first missing view, whose resource name is put into the thrown
 * exception.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.layouts.RowLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar40View;

public final class NoticeFriendsInNiceViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final ImageButton btnFollow;

  /**
   * container and rowRelative are both RowLayout views but come from separate IDs, so they are
   * different views.
   */
  @NonNull
  public final RowLayout container;

  @NonNull
  public final RowLayout rowRelative;

  /**
   * Typed as AtFriendsTextView rather than a plain TextView, as is txtTitle with
   * NiceEmojiTextView.
   */
  @NonNull
  public final AtFriendsTextView txtContent;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final NiceEmojiTextView txtTitle;

  @NonNull
  public final TextView txtUser;

  private NoticeFriendsInNiceViewBinding(@NonNull View rootView, @NonNull Avatar40View avatar,
      @NonNull ImageButton btnFollow, @NonNull RowLayout container,
      @NonNull RowLayout rowRelative, @NonNull AtFriendsTextView txtContent,
      @NonNull TextView txtTime, @NonNull NiceEmojiTextView txtTitle, @NonNull TextView txtUser) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnFollow = btnFollow;
    this.container = container;
    this.rowRelative = rowRelative;
    this.txtContent = txtContent;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.txtUser = txtUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeFriendsInNiceViewBinding bind(@NonNull View view) {
    // Holds the ID currently being searched, so an early break leaves it pointing at the first
    // missing view; with all eight present it is unused after the return.
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(view, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      ImageButton btnFollow = ViewBindings.findChildViewById(view, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.container;
      RowLayout container = ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.row_relative;
      RowLayout rowRelative = ViewBindings.findChildViewById(view, id);
      if (rowRelative == null) {
        break missingId;
      }

      id = R.id.txt_content;
      AtFriendsTextView txtContent = ViewBindings.findChildViewById(view, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(view, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_title;
      NiceEmojiTextView txtTitle = ViewBindings.findChildViewById(view, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = ViewBindings.findChildViewById(view, id);
      if (txtUser == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; when called from inflate, the view passed
      // here is the parent given to inflate.
      return new NoticeFriendsInNiceViewBinding(view, avatar, btnFollow, container,
          rowRelative, txtContent, txtTime, txtTitle, txtUser);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NoticeFriendsInNiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since the layout's children are attached to it and it then
    // serves as the root for bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.notice_friends_in_nice_view, parent);
    return bind(parent);
  }
}
