/*
 * Binds the nice_streaming_sticker_view_layout layout, a RelativeLayout root holding a single
 * ViewPager. Both inflate overloads create the layout, optionally attach it to a parent, and pass
 * the new root to bind. bind finds the ViewPager by ID and builds the binding, or throws naming
 * the ID if it is absent.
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

import com.quaronia.main.R;

/**
 * Can only be created through bind, so viewPager is always a view that was found in the root's
 * tree.
 */
public final class NiceStreamingStickerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  private NiceStreamingStickerViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NiceStreamingStickerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiceStreamingStickerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout's own root; with true the inflater
    // would return parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.nice_streaming_sticker_view_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiceStreamingStickerViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup the ID is passed directly and only recorded in id if the lookup
      // fails.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        id = R.id.view_pager;
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; this check happens only
      // after the ViewPager has been found.
      return new NiceStreamingStickerViewLayoutBinding((RelativeLayout) rootView, viewPager);
    }
    // Reached only when the ViewPager is missing, so the message always names view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
