/*
 * Wraps the NiceEmojiTextView under tv_tip in the view_detail_num layout. inflate adds the layout
 * into a required parent and then binds that parent, so getRoot hands back the caller's ViewGroup;
 * bind alone throws a NullPointerException naming tv_tip when it is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewDetailNumBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NiceEmojiTextView tip;

  private ViewDetailNumBinding(@NonNull View rootView, @NonNull NiceEmojiTextView tip) {
    this.rootView = rootView;
    this.tip = tip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailNumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent happens inside this call, which is why the return value is dropped and
    // parent is searched instead.
    inflater.inflate(R.layout.view_detail_num, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDetailNumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_tip;
      NiceEmojiTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // Any View type is accepted as root because no cast is made.
      return new ViewDetailNumBinding(rootView, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
