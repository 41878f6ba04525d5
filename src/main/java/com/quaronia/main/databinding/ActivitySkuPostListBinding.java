/*
 * Binds the activity_sku_post_list layout. inflate creates the tree without attaching it,
 * optionally adds it to a parent, and then calls bind. bind finds the fragment FrameLayout and the
 * title_bar view, and wraps the title bar in its own TitlebarBinding, so its children are reached
 * through a nested binding. A missing id stops the lookup with a NullPointerException that names
 * that id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivitySkuPostListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Holds the same object as the private root, because the layout's root serves as the content
   * layout.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TitlebarBinding titleBar;

  private ActivitySkuPostListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout contentLayout,
      @NonNull TitlebarBinding titleBar) {
    this.rootLayout = rootLayout;
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySkuPostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkuPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is not attached here; that is left to addView below. Passing parent still lets the
    // inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_sku_post_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkuPostListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out with id still set, so the code below can name the view that
    // was missing; for example, a missing title_bar leaves id at R.id.title_bar.
    missingId: {
      id = R.id.fragment;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The content layout needs no lookup because it is the root itself, so id does not change
      // here. This cast also requires a RelativeLayout root.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is exposed as a nested binding rather than a raw View, so callers reach its
      // children through titleBar.
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      // The root is passed twice, as rootLayout and as contentLayout.
      return new ActivitySkuPostListBinding((RelativeLayout) rootView, fragmentContainer,
          contentLayout, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
