/*
 * Binds a toast layout with a RelativeLayout root and two emoji text views. inflate builds a
 * detached root and attaches it only when asked. bind finds both text views below the root, in
 * order, before casting the root and storing it.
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

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

/**
 * A view binding class for the layout file view_toast_tag_connect_user.xml.
 */
public final class ViewToastTagConnectUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NiceEmojiTextView txtTag;

  @NonNull
  public final NiceEmojiTextView txtUser;

  private ViewToastTagConnectUserBinding(@NonNull RelativeLayout rootView,
      @NonNull NiceEmojiTextView txtTag, @NonNull NiceEmojiTextView txtUser) {
    this.rootView = rootView;
    this.txtTag = txtTag;
    this.txtUser = txtUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastTagConnectUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastTagConnectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that the addView below decides attachment; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_toast_tag_connect_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastTagConnectUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // txt_tag is looked up before txt_user. If txt_tag is missing, the search stops and the
      // message names txt_tag, even when txt_user is absent too.
      id = R.id.txt_tag;
      NiceEmojiTextView txtTag = ViewBindings.findChildViewById(rootView, id);
      if (txtTag == null) {
        break missingId;
      }

      id = R.id.txt_user;
      NiceEmojiTextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      return new ViewToastTagConnectUserBinding((RelativeLayout) rootView, txtTag, txtUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
