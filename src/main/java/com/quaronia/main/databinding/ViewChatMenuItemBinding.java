/*
 * Binds the view_chat_menu_item layout, a RelativeLayout with a menu icon ImageView and a
 * description TextView, to typed fields. The inflate overloads create the tree and pass it to
 * bind. bind looks up the icon and then the description, and builds the holder only when both
 * exist.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewChatMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivMenuItem;

  @NonNull
  public final TextView tvMenuDesc;

  private ViewChatMenuItemBinding(@NonNull RelativeLayout root, @NonNull ImageView ivMenuItem,
      @NonNull TextView tvMenuDesc) {
    this.root = root;
    this.ivMenuItem = ivMenuItem;
    this.tvMenuDesc = tvMenuDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewChatMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached from parent and, when attachToParent is true, added with
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_chat_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id currently being searched, so a break reports exactly that one. If
    // iv_menu_item is missing, tv_menu_desc is never looked up.
    missingId: {
      id = R.id.iv_menu_item;
      ImageView ivMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuItem == null) {
        break missingId;
      }

      id = R.id.tv_menu_desc;
      TextView tvMenuDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDesc == null) {
        break missingId;
      }

      return new ViewChatMenuItemBinding((RelativeLayout) rootView, ivMenuItem, tvMenuDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
