/*
 * Binds the msg_title_item_view layout, which is inflated straight into a caller-supplied parent
 * instead of a standalone root. The binding's root is that parent, and its single child field is
 * the title TextView.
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

public final class MsgTitleItemViewBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final TextView titleText;

  private MsgTitleItemViewBinding(@NonNull View root, @NonNull TextView titleText) {
    this.root = root;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MsgTitleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the other bindings, there is no parent-less inflate. The layout's views are added
    // directly to parent and bound from it, so parent is mandatory.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.msg_title_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MsgTitleItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is stored as-is, without a cast, so any View type is accepted as the root.
      return new MsgTitleItemViewBinding(rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
