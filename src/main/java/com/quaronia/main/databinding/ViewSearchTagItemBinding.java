/*
 * Binds the search tag item content: a recommend image loaded remotely, a tag type icon, a name
 * container with emoji-capable name text, a description text and a shimmer ViewStub. Unlike the
 * detached inflate overloads of the other bindings here, its only inflate adds the layout's
 * content straight into the caller's parent and then binds the parent. The binding's root is
 * therefore that parent, not a view created by this layout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.views.FastTextView;
import com.quaronia.emoji.views.FastEmojiTextView;
import com.quaronia.main.R;

public final class ViewSearchTagItemBinding implements ViewBinding {
  /**
   * Typed as View and never cast, so bind accepts any root type; after inflate it holds the
   * caller's parent ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RemoteDraweeView ivTagRecommend;

  @NonNull
  public final ImageView ivTagType;

  @NonNull
  public final LinearLayout layoutTagName;

  @NonNull
  public final FastTextView tvTagDesc;

  @NonNull
  public final FastEmojiTextView tvTagName;

  @NonNull
  public final ViewStub viewstubShimmer;

  private ViewSearchTagItemBinding(@NonNull View rootView,
      @NonNull RemoteDraweeView ivTagRecommend, @NonNull ImageView ivTagType,
      @NonNull LinearLayout layoutTagName, @NonNull FastTextView tvTagDesc,
      @NonNull FastEmojiTextView tvTagName, @NonNull ViewStub viewstubShimmer) {
    this.rootView = rootView;
    this.ivTagRecommend = ivTagRecommend;
    this.ivTagType = ivTagType;
    this.layoutTagName = layoutTagName;
    this.tvTagDesc = tvTagDesc;
    this.tvTagName = tvTagName;
    this.viewstubShimmer = viewstubShimmer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check is what stops a null parent. It
    // throws NullPointerException with the message "parent" before any inflating happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent. The
    // returned view is ignored, because the children are found through parent next.
    inflater.inflate(R.layout.view_search_tag_item, parent);
    // bind searches all of parent's children in child order, including any that were there before
    // this call, so the first view carrying each id is the one bound.
    return bind(parent);
  }

  @NonNull
  public static ViewSearchTagItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Six lookups in order, starting with iv_tag_recommend. For example, if only layout_tag_name
    // is absent, the first two succeed and the message names layout_tag_name.
    missingId: {
      id = R.id.iv_tag_recommend;
      RemoteDraweeView ivTagRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivTagRecommend == null) {
        break missingId;
      }

      id = R.id.iv_tag_type;
      ImageView ivTagType = ViewBindings.findChildViewById(rootView, id);
      if (ivTagType == null) {
        break missingId;
      }

      id = R.id.layout_tag_name;
      LinearLayout layoutTagName = ViewBindings.findChildViewById(rootView, id);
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

      // The stub is found only while still uninflated; ViewStub.inflate() removes it from the
      // tree, so bind must run before it.
      id = R.id.viewstub_shimmer;
      ViewStub viewstubShimmer = ViewBindings.findChildViewById(rootView, id);
      if (viewstubShimmer == null) {
        break missingId;
      }

      // rootView is stored as given with no cast. Unlike the sibling bindings, this step cannot
      // throw ClassCastException.
      return new ViewSearchTagItemBinding(rootView, ivTagRecommend, ivTagType, layoutTagName, tvTagDesc,
          tvTagName, viewstubShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
