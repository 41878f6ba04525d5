/*
 * Binds the search_msg_item_view layout into a parent supplied by the caller, exposing that parent
 * as the root and the TextView under msg_text. Unlike an inflate that returns a new root, inflate
 * adds the layout's content directly to parent. It then binds parent itself, so the returned
 * object's root is the caller's container.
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

/**
 * ViewBinding for {@code search_msg_item_view.xml}
 */
public final class SearchMsgItemViewBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final TextView msgText;

  private SearchMsgItemViewBinding(@NonNull View root, @NonNull TextView msgText) {
    this.root = root;
    this.msgText = msgText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SearchMsgItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException whose message is parent, before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. The return value is
    // ignored, and msg_text is then searched for under parent.
    inflater.inflate(R.layout.search_msg_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchMsgItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.msg_text;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      // No cast is made, so any View can serve as the root; only a missing msg_text makes bind
      // throw.
      return new SearchMsgItemViewBinding(rootView, msgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
