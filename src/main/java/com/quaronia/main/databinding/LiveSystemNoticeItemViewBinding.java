/*
 * Binds a PrivilegeAvatarView and a TextView from the live_system_notice_item_view layout after
 * inflating it straight into a caller-supplied parent, which becomes the root that getRoot
 * returns.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.live.view.itemview.PrivilegeAvatarView;

public final class LiveSystemNoticeItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PrivilegeAvatarView avatarLayout;

  @NonNull
  public final TextView txtContent;

  private LiveSystemNoticeItemViewBinding(@NonNull View rootView,
      @NonNull PrivilegeAvatarView avatarLayout, @NonNull TextView txtContent) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSystemNoticeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only a hint, so a null parent is rejected here with a named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so bind searches parent's descendants for both ids.
    inflater.inflate(R.layout.live_system_notice_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveSystemNoticeItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // avatar_layout is checked before txt_content; if both are absent, only avatar_layout is
    // reported.
    missingId: {
      id = R.id.avatar_layout;
      PrivilegeAvatarView avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      return new LiveSystemNoticeItemViewBinding(rootView, avatarLayout, txtContent);
    }
    // The id's resource name makes the message identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
