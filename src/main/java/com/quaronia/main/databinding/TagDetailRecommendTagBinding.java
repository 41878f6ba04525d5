/*
 * Gathers a RelativeLayout, a TagFlowLayout, a divider View and a title TextView, all found by id
 * under one root. inflate places the layout's views into the given parent and binds that parent,
 * so getRoot returns the caller's own ViewGroup. bind alone works on any view that already
 * contains the four ids, and it throws naming the first one it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.TagFlowLayout;

public final class TagDetailRecommendTagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout netLayout;

  @NonNull
  public final TagFlowLayout netTagContainerLayout;

  @NonNull
  public final View splitLineView;

  @NonNull
  public final TextView tagRecommendTitle;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * non-null.
   */
  private TagDetailRecommendTagBinding(@NonNull View rootView, @NonNull RelativeLayout netLayout,
      @NonNull TagFlowLayout netTagContainerLayout, @NonNull View splitLineView,
      @NonNull TextView tagRecommendTitle) {
    this.rootView = rootView;
    this.netLayout = netLayout;
    this.netTagContainerLayout = netTagContainerLayout;
    this.splitLineView = splitLineView;
    this.tagRecommendTitle = tagRecommendTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagDetailRecommendTagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null parent attaches the inflated views to it. That is why
    // the next step binds parent rather than the value inflate returns.
    inflater.inflate(R.layout.tag_detail_recommend_tag, parent);
    return bind(parent);
  }

  @NonNull
  public static TagDetailRecommendTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.net_layout;
      RelativeLayout netLayout = ViewBindings.findChildViewById(rootView, id);
      if (netLayout == null) {
        break missingId;
      }

      id = R.id.net_tag_container_layout;
      // The view under this id must be a TagFlowLayout. A different type throws ClassCastException
      // here instead of reaching the missing-id error.
      TagFlowLayout netTagContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (netTagContainerLayout == null) {
        break missingId;
      }

      id = R.id.split_line_view;
      View splitLineView = ViewBindings.findChildViewById(rootView, id);
      if (splitLineView == null) {
        break missingId;
      }

      id = R.id.tag_recommend_title;
      TextView tagRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagRecommendTitle == null) {
        break missingId;
      }

      return new TagDetailRecommendTagBinding(rootView, netLayout, netTagContainerLayout,
          splitLineView, tagRecommendTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
