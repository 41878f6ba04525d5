/*
 * Binds a list row with a LinearLayout root that holds an avatar, a radio button, a header label
 * and a name label. The inflate overloads create the row and pass its root to bind, which is also
 * the entry point for an existing view. bind looks up the four children by id in order: avatar,
 * btn_check, header, then name. It then casts the root to LinearLayout, or throws a
 * NullPointerException naming the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView_;

public final class TagContactUserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AvatarView_ avatar;

  @NonNull
  public final RadioButton btnCheck;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView name;

  private TagContactUserItemBinding(@NonNull LinearLayout root, @NonNull AvatarView_ avatar,
      @NonNull RadioButton btnCheck, @NonNull TextView header, @NonNull TextView name) {
    this.root = root;
    this.avatar = avatar;
    this.btnCheck = btnCheck;
    this.header = header;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TagContactUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagContactUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params at this point. The row joins parent through
    // the addView below, only when attachToParent is true, and that path needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.tag_contact_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagContactUserItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported below.
    int id;
    // Each failed lookup leaves id on the view that was not found and jumps past the return. Later
    // lookups are skipped, so only the first missing view is ever reported.
    missingId: {
      id = R.id.avatar;
      AvatarView_ avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_check;
      RadioButton btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four children are found, so a row with a missing
      // child reports that id before any cast can fail.
      return new TagContactUserItemBinding((LinearLayout) rootView, avatar, btnCheck, header,
          name);
    }
    // Example: with avatar and btn_check present but no header, id holds R.id.header.
    // getResourceName then gives the package-qualified id/header name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
