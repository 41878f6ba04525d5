/*
 * Binds activity_sell_size, a RelativeLayout root holding a fragment container, a tip image and an
 * included title bar. bind looks up the two plain views and takes the root itself as
 * containerLayout. It then wraps the title bar view in its own TitlebarSellsizeBinding before
 * building this object.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivitySellSizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named fragmentContainer but found by id fragment.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivTip;

  /**
   * Same object as the root: bind assigns rootView to it without a lookup, because descendant
   * searches never match the root's own id.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * A nested binding, not a View; the title bar's views are reached through that object's own
   * fields.
   */
  @NonNull
  public final TitlebarSellsizeBinding titlebarContainer;

  private ActivitySellSizeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivTip,
      @NonNull RelativeLayout containerLayout,
      @NonNull TitlebarSellsizeBinding titlebarContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivTip = ivTip;
    this.containerLayout = containerLayout;
    this.titlebarContainer = titlebarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySellSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySellSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout params here, and it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sell_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySellSizeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.titlebar_container;
      View titlebarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlebarContainer == null) {
        break missingId;
      }
      // Only the include's root is found in this class; whatever lies under it is looked up by
      // TitlebarSellsizeBinding.bind on that root.
      TitlebarSellsizeBinding binding_titlebarContainer = TitlebarSellsizeBinding.bind(titlebarContainer);

      return new ActivitySellSizeBinding((RelativeLayout) rootView, fragmentContainer, ivTip,
          containerLayout, binding_titlebarContainer);
    }
    // Here id is one of fragment, iv_tip or titlebar_container, the only ids this method looks up
    // itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
