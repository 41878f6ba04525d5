/*
 * Binds the notice_common_praise_view layout, whose root is a RelativeLayout holding an avatar,
 * two RowLayout rows, a praise picture, content, time and user texts, and a type label. inflate
 * returns a detached root or adds it to a parent, and both overloads end in bind. bind resolves
 * the eight children by id in a fixed order and throws on the first one it cannot find, so a
 * returned binding never has a null field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar40View;

public final class NoticeCommonPraiseViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final RowLayout container;

  @NonNull
  public final SquareDraweeView praiseImg;

  @NonNull
  public final RowLayout rowRelative;

  @NonNull
  public final AtFriendsTextView txtContent;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUser;

  /**
   * Bound to the view with id type; the field name differs from that id.
   */
  @NonNull
  public final TextView typeLabel;

  private NoticeCommonPraiseViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar40View avatar, @NonNull RowLayout container,
      @NonNull SquareDraweeView praiseImg, @NonNull RowLayout rowRelative,
      @NonNull AtFriendsTextView txtContent, @NonNull TextView txtTime, @NonNull TextView txtUser,
      @NonNull TextView typeLabel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.praiseImg = praiseImg;
    this.rowRelative = rowRelative;
    this.txtContent = txtContent;
    this.txtTime = txtTime;
    this.txtUser = txtUser;
    this.typeLabel = typeLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeCommonPraiseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and the root's layout attributes have no parent to build
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeCommonPraiseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; without attaching, the inflater returns this
    // layout's root, which is what bind needs.
    View root = inflater.inflate(R.layout.notice_common_praise_view, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeCommonPraiseViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names it in the exception.
    int id;
    // The order decides which id is reported: if praiseImg and txt_user are both missing,
    // praiseImg is named.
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
      SquareDraweeView praiseImg = ViewBindings.findChildViewById(rootView, id);
      if (praiseImg == null) {
        break missingId;
      }

      id = R.id.row_relative;
      RowLayout rowRelative = ViewBindings.findChildViewById(rootView, id);
      if (rowRelative == null) {
        break missingId;
      }

      id = R.id.txt_content;
      AtFriendsTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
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
      TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException.
      return new NoticeCommonPraiseViewBinding((RelativeLayout) rootView, avatar, container,
          praiseImg, rowRelative, txtContent, txtTime, txtUser, typeLabel);
    }
    // id keeps the failed lookup, and getResourceName gives its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
