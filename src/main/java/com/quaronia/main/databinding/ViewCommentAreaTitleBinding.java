/*
 * Holds typed references to the view_comment_area_title layout, a RelativeLayout root with a sort
 * container and a title text view. Both inflate overloads build the hierarchy detached, add it to
 * a parent if asked, and pass the new root to bind. bind fails with an exception that names the
 * first missing child.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewCommentAreaTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final NiceEmojiTextView tvTitle;

  private ViewCommentAreaTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSort, @NonNull NiceEmojiTextView tvTitle) {
    this.rootView = rootView;
    this.llSort = llSort;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentAreaTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentAreaTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for the root's layout
    // params without adding the root to it. Attaching happens below, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_comment_area_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentAreaTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_sort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NiceEmojiTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout, so a view of another type passed to bind
      // fails here with a ClassCastException.
      return new ViewCommentAreaTitleBinding((RelativeLayout) rootView, llSort, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
