/*
 * Gives typed access to the avatar, new-friend button, relationship row, time and user name views
 * of a follow notice layout. The layout is inflated into a caller-given parent, and bind then
 * resolves each child by ID from that parent. The first child missing in lookup order ends the
 * call with an exception naming it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class NoticeFollowViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final Button btnNewFriend;

  /**
   * Held as a RowLayout container, not a TextView, so text-view calls do not apply to it.
   */
  @NonNull
  public final RowLayout txtRelationship;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView userName;

  private NoticeFollowViewBinding(@NonNull View rootView, @NonNull Avatar40View avatar,
      @NonNull Button btnNewFriend, @NonNull RowLayout txtRelationship, @NonNull TextView txtTime,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnNewFriend = btnNewFriend;
    this.txtRelationship = txtRelationship;
    this.txtTime = txtTime;
    this.userName = userName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeFollowViewBinding bind(@NonNull View view) {
    // Tracks the ID being searched; when the labeled block breaks, it still names the view that
    // failed.
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(view, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_new_friend;
      Button btnNewFriend = ViewBindings.findChildViewById(view, id);
      if (btnNewFriend == null) {
        break missingId;
      }

      id = R.id.txt_relationship;
      RowLayout txtRelationship = ViewBindings.findChildViewById(view, id);
      if (txtRelationship == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(view, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(view, id);
      if (userName == null) {
        break missingId;
      }

      return new NoticeFollowViewBinding(view, avatar, btnNewFriend, txtRelationship,
          txtTime, userName);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NoticeFollowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because the parent is both the inflation target and the root handed
    // to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent means bind searches the parent itself; the returned binding's root is
    // parent, not a new view.
    inflater.inflate(R.layout.notice_follow_view, parent);
    return bind(parent);
  }
}
