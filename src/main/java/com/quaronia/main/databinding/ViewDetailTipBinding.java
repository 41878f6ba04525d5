/*
 * Binds view_detail_tip to a caller-supplied parent rather than to a root of its own. inflate adds
 * the layout's views straight into parent, and bind treats parent itself as the root, requiring a
 * NiceEmojiTextView with id tv_tip among its children.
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

import java.util.Objects;

public final class ViewDetailTipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NiceEmojiTextView tvTip;

  private ViewDetailTipBinding(@NonNull View rootView, @NonNull NiceEmojiTextView tvTip) {
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is parent. There is no overload without
    // a parent, because the views are inflated directly into it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_detail_tip, parent);
    // Binds parent rather than a new root, so getRoot later returns the caller's own ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static ViewDetailTipBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.tv_tip;
      NiceEmojiTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // No cast is needed: the root is kept as a plain View, so any parent type works.
      return new ViewDetailTipBinding(rootView, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
