/*
 * Connects the view_end_tip layout to a caller's parent. inflate adds the layout's views directly
 * into that parent, and bind then searches the parent's children for tv_content, so the parent
 * itself serves as the binding's root. When tv_content is not found, bind throws a
 * NullPointerException whose message carries the id's full resource name.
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

public final class ViewEndTipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NiceEmojiTextView tvContent;

  private ViewEndTipBinding(@NonNull View rootView, @NonNull NiceEmojiTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEndTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      NiceEmojiTextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      return new ViewEndTipBinding(rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewEndTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at runtime, so a null parent is rejected here, before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_end_tip, parent);
    return bind(parent);
  }
}
