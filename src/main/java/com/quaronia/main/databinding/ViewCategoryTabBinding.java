/*
 * Binds the view_category_tab layout, whose views are inflated straight into a caller-supplied
 * parent, and exposes its single NiceEmojiTextView title. The binding's root is that parent
 * itself, so getRoot returns the caller's container.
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

public final class ViewCategoryTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NiceEmojiTextView tvTitle;

  private ViewCategoryTabBinding(@NonNull View rootView, @NonNull NiceEmojiTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check rejects a null parent with a NullPointerException whose message is parent,
    // before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. That is why bind is run on parent
    // and finds the title among parent's children.
    inflater.inflate(R.layout.view_category_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCategoryTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      NiceEmojiTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewCategoryTabBinding(rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
