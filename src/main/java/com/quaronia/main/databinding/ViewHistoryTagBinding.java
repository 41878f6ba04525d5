/*
 * Binds the view_history_tag layout, whose views are inflated straight into a caller-supplied
 * parent. The parent itself becomes the binding's root, and no new root view is created. The
 * binding gives typed access to a type icon, an emoji-capable name text and a ViewStub, each found
 * by id under that parent. A missing child makes bind throw a NullPointerException naming its id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.FastEmojiTextView;
import com.quaronia.main.R;

public final class ViewHistoryTagBinding implements ViewBinding {
  /**
   * Plain View rather than a layout type, because the root is whatever parent was passed to
   * inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView tagTypeImage;

  @NonNull
  public final FastEmojiTextView tagNameText;

  /**
   * This reference points at the stub itself. Once the stub is inflated, ViewStub replaces itself
   * in its parent with the inflated view.
   */
  @NonNull
  public final ViewStub shimmerStub;

  private ViewHistoryTagBinding(@NonNull View rootView, @NonNull ImageView tagTypeImage,
      @NonNull FastEmojiTextView tagNameText, @NonNull ViewStub shimmerStub) {
    this.rootView = rootView;
    this.tagTypeImage = tagTypeImage;
    this.tagNameText = tagNameText;
    this.shimmerStub = shimmerStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryTagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Only the parented form of inflate exists here because the layout must be inflated into a
    // container. This check fails fast with the parameter's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and bind then searches parent.
    // Views parent already held are searched as well, so an existing child with one of these ids
    // could be bound instead.
    inflater.inflate(R.layout.view_history_tag, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHistoryTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_tag_type;
      ImageView tagTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (tagTypeImage == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      FastEmojiTextView tagNameText = ViewBindings.findChildViewById(rootView, id);
      if (tagNameText == null) {
        break missingId;
      }

      id = R.id.viewstub_shimmer;
      ViewStub shimmerStub = ViewBindings.findChildViewById(rootView, id);
      if (shimmerStub == null) {
        break missingId;
      }

      return new ViewHistoryTagBinding(rootView, tagTypeImage, tagNameText, shimmerStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
