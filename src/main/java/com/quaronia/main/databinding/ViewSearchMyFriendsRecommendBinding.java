/*
 * Binds the friends recommendation entry row: a right arrow image and a title text under a
 * RelativeLayout root. The inflate overloads produce the view tree and hand it to bind. bind looks
 * up both children by id and throws on the first one missing. It can also bind a tree that a
 * caller inflated separately.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewSearchMyFriendsRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final TextView tvTitle;

  private ViewSearchMyFriendsRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgRightArrow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgRightArrow = imgRightArrow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchMyFriendsRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchMyFriendsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; parent only provides layout params until addView attaches
    // the root.
    View root = inflater.inflate(R.layout.view_search_my_friends_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchMyFriendsRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // img_right_arrow is looked up before tv_title. For example, if the arrow image is absent, the
    // break fires at once, tv_title is never searched, and the message names img_right_arrow.
    missingId: {
      id = R.id.img_right_arrow;
      ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout, even when both
      // children were found.
      return new ViewSearchMyFriendsRecommendBinding((RelativeLayout) rootView, imgRightArrow,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
