/*
 * Holds a RelativeLayout root with an Avatar28View, an ImageButton, a divider View and a
 * NiceEmojiTextView found by id beneath it. Callers inflate it detached or against a parent of
 * their choice, and both routes finish in bind. bind resolves the four ids in order and then casts
 * the root. getRoot returns the RelativeLayout type, so callers need no cast of their own.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar28View;

public final class TagInfoBrandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar28View avatarView;

  @NonNull
  public final ImageButton btnFollow;

  @NonNull
  public final View splitLineView;

  @NonNull
  public final NiceEmojiTextView txtBrandDesc;

  private TagInfoBrandBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar28View avatarView, @NonNull ImageButton btnFollow,
      @NonNull View splitLineView, @NonNull NiceEmojiTextView txtBrandDesc) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnFollow = btnFollow;
    this.splitLineView = splitLineView;
    this.txtBrandDesc = txtBrandDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagInfoBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagInfoBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    // Attaching, when requested, is done by addView afterwards.
    View root = inflater.inflate(R.layout.tag_info_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagInfoBrandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.avatar_view;
      Avatar28View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      // btn_follow is an ImageButton here, while TagDetailOwnBinding reads the same id as a
      // Button, so each binding's type must match its own layout.
      ImageButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.split_line_view;
      View splitLineView = ViewBindings.findChildViewById(rootView, id);
      if (splitLineView == null) {
        break missingId;
      }

      id = R.id.txt_brand_desc;
      NiceEmojiTextView txtBrandDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtBrandDesc == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a missing view is reported before a
      // wrong root type.
      return new TagInfoBrandBinding((RelativeLayout) rootView, avatarView, btnFollow,
          splitLineView, txtBrandDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
