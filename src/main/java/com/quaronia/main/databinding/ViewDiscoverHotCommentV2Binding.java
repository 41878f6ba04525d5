/*
 * Binds a RelativeLayout-rooted layout that holds an indicator, a title text view and a ViewPager,
 * and exposes each child as a final field. Callers either use one of the two inflate overloads,
 * which both end in bind, or pass a root they inflated themselves straight to bind. bind resolves
 * every child before the object is built, so a constructed instance never holds a null view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.discover.views.CircleIndicatorView;

public final class ViewDiscoverHotCommentV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleIndicatorView indicator;

  @NonNull
  public final NiceEmojiTextView tvTitle;

  @NonNull
  public final ViewPager viewpager;

  private ViewDiscoverHotCommentV2Binding(@NonNull RelativeLayout rootView,
      @NonNull CircleIndicatorView indicator, @NonNull NiceEmojiTextView tvTitle,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscoverHotCommentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscoverHotCommentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout params
    // without adding the view. Attaching is done by hand below, so attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_discover_hot_comment_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscoverHotCommentV2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.indicator;
      CircleIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NiceEmojiTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, and it runs
      // only after all three children are found.
      return new ViewDiscoverHotCommentV2Binding((RelativeLayout) rootView, indicator, tvTitle,
          viewpager);
    }
    // id still holds the id of the lookup that broke out, so the message names exactly the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
