/*
 * Binds the notice_ad_follow_view layout, which is inflated straight into a caller-supplied
 * parent, so that parent serves as the binding's root. inflate adds the layout's views to parent
 * and then hands parent to bind. bind can also be called on any view that already holds those
 * children. An instance exists only after bind has found all nine children by id, so none of its
 * fields is null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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

public final class NoticeAdFollowViewBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or the view given to bind. It is typed View and is stored
   * without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final ImageButton btnFollowForAd;

  @NonNull
  public final RowLayout container;

  @NonNull
  public final RowLayout rowRelative;

  @NonNull
  public final AtFriendsTextView txtContent;

  /**
   * Holds the stub itself. Once the stub is inflated it leaves the hierarchy, so the inflated view
   * has to be taken from the stub's inflate result, not from this field.
   */
  @NonNull
  public final ViewStub txtSpreadStub;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final NiceEmojiTextView txtTitle;

  @NonNull
  public final TextView txtUser;

  private NoticeAdFollowViewBinding(@NonNull View rootView, @NonNull Avatar40View avatar,
      @NonNull ImageButton btnFollowForAd, @NonNull RowLayout container,
      @NonNull RowLayout rowRelative, @NonNull AtFriendsTextView txtContent,
      @NonNull ViewStub txtSpreadStub, @NonNull TextView txtTime,
      @NonNull NiceEmojiTextView txtTitle, @NonNull TextView txtUser) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnFollowForAd = btnFollowForAd;
    this.container = container;
    this.rowRelative = rowRelative;
    this.txtContent = txtContent;
    this.txtSpreadStub = txtSpreadStub;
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
  public static NoticeAdFollowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the views are added to it and it becomes the root. A null
    // parent fails at once with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent, so
    // parent is what bind searches and getRoot later returns.
    inflater.inflate(R.layout.notice_ad_follow_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NoticeAdFollowViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names it in the exception.
    int id;
    // Lookups run in field order, so when both avatar and txt_user are missing, the exception
    // names avatar.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_follow_for_ad;
      ImageButton btnFollowForAd = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowForAd == null) {
        break missingId;
      }

      id = R.id.container;
      RowLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      id = R.id.txt_spread_stub;
      ViewStub txtSpreadStub = ViewBindings.findChildViewById(rootView, id);
      if (txtSpreadStub == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_title;
      NiceEmojiTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      // Unlike the bindings with a typed root, no cast happens here, so any view holding the nine
      // children is accepted.
      return new NoticeAdFollowViewBinding(rootView, avatar, btnFollowForAd, container, rowRelative,
          txtContent, txtSpreadStub, txtTime, txtTitle, txtUser);
    }
    // id holds the lookup that failed, and getResourceName turns it into a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
