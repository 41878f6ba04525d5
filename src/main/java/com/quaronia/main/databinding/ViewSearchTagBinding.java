/*
 * Binds the search tag row: a tag type icon, a name container with an emoji-capable name text, a
 * description text and a ViewStub for a shimmer placeholder, under a RelativeLayout root. The
 * inflate overloads build the layout and pass its root to bind. bind resolves the five children in
 * order and throws naming the first missing one. bind alone also works on an already inflated
 * tree.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.FastTextView;
import com.quaronia.emoji.views.FastEmojiTextView;
import com.quaronia.main.R;

public final class ViewSearchTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTagType;

  @NonNull
  public final RelativeLayout layoutTagName;

  @NonNull
  public final FastTextView tvTagDesc;

  @NonNull
  public final FastEmojiTextView tvTagName;

  /**
   * This holds the stub object itself. ViewStub.inflate() removes the stub from its parent and
   * puts the inflated layout in its place, so the stub is only found while it is still uninflated;
   * binding has to happen before that call.
   */
  @NonNull
  public final ViewStub viewstubShimmer;

  private ViewSearchTagBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTagType,
      @NonNull RelativeLayout layoutTagName, @NonNull FastTextView tvTagDesc,
      @NonNull FastEmojiTextView tvTagName, @NonNull ViewStub viewstubShimmer) {
    this.rootView = rootView;
    this.ivTagType = ivTagType;
    this.layoutTagName = layoutTagName;
    this.tvTagDesc = tvTagDesc;
    this.tvTagName = tvTagName;
    this.viewstubShimmer = viewstubShimmer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent supplies only layout params; attaching is done through
    // addView.
    View root = inflater.inflate(R.layout.view_search_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, with iv_tag_type and layout_tag_name present but tv_tag_desc absent, id is
    // R.id.tv_tag_desc when the break fires, and the later tv_tag_name and viewstub_shimmer
    // lookups are skipped.
    missingId: {
      id = R.id.iv_tag_type;
      ImageView ivTagType = ViewBindings.findChildViewById(rootView, id);
      if (ivTagType == null) {
        break missingId;
      }

      id = R.id.layout_tag_name;
      RelativeLayout layoutTagName = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagName == null) {
        break missingId;
      }

      id = R.id.tv_tag_desc;
      FastTextView tvTagDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTagDesc == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      FastEmojiTextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // If the shimmer stub was already inflated before bind runs, it is no longer in the tree
      // under this id. This branch then throws, naming viewstub_shimmer.
      id = R.id.viewstub_shimmer;
      ViewStub viewstubShimmer = ViewBindings.findChildViewById(rootView, id);
      if (viewstubShimmer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ViewSearchTagBinding((RelativeLayout) rootView, ivTagType, layoutTagName, tvTagDesc,
          tvTagName, viewstubShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
