/*
 * Binds a description block whose RelativeLayout root holds an avatar view and a text view. The
 * inflate overloads build that tree, optionally attach it to a parent, and hand the root to bind.
 * bind finds avatar_view and then txt_desc, casts the root, and throws a NullPointerException
 * naming the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar48View;

public final class TagDetailDescViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Avatar48View avatarView;

  @NonNull
  public final AtFriendsTextView txtDesc;

  private TagDetailDescViewBinding(@NonNull RelativeLayout root, @NonNull Avatar48View avatarView,
      @NonNull AtFriendsTextView txtDesc) {
    this.root = root;
    this.avatarView = avatarView;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TagDetailDescViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagDetailDescViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false sets the root's layout params from parent
    // without adding it. The addView below attaches it only when requested, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tag_detail_desc_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagDetailDescViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported below.
    int id;
    // avatar_view is checked before txt_desc, so when both are missing the error names
    // avatar_view.
    missingId: {
      id = R.id.avatar_view;
      Avatar48View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      AtFriendsTextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      // The RelativeLayout cast follows both lookups, so a missing child is reported before a
      // wrong root type could raise ClassCastException.
      return new TagDetailDescViewBinding((RelativeLayout) rootView, avatarView, txtDesc);
    }
    // Example: if avatar_view is found but txt_desc is not, id holds R.id.txt_desc, and the
    // message ends with its package-qualified id/txt_desc name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
