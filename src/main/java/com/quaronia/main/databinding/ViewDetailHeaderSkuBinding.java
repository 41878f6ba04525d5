/*
 * Binds the view_detail_header_sku layout's emoji content text, its tip TextView and a title
 * TextView. inflate adds the layout into the given parent and then binds the parent itself, so the
 * parent must not be null and getRoot returns it. bind looks up tv_content, tv_content_tip and
 * tv_title in that order and stops at the first one absent, reporting its resource name in a
 * NullPointerException.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewDetailHeaderSkuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NiceEmojiTextView content;

  @NonNull
  public final TextView contentTip;

  @NonNull
  public final TextView title;

  private ViewDetailHeaderSkuBinding(@NonNull View rootView,
      @NonNull NiceEmojiTextView content, @NonNull TextView contentTip, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.contentTip = contentTip;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailHeaderSkuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate call attaches the content to parent, which is why bind
    // receives parent rather than the inflate result.
    inflater.inflate(R.layout.view_detail_header_sku, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDetailHeaderSkuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_content;
      NiceEmojiTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_content_tip;
      TextView contentTip = ViewBindings.findChildViewById(rootView, id);
      if (contentTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is applied to rootView, so the root may be any View type.
      return new ViewDetailHeaderSkuBinding(rootView, content, contentTip, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
