/*
 * Binds the generic titled fragment screen. The root RelativeLayout, a FrameLayout for the
 * fragment, a photo-publishing ImageView and the included title bar are resolved once and then
 * kept in final fields. bind checks the children in a fixed order and stops at the first absent
 * ID, so a caller can use the fields without null checks. The two inflate overloads differ only in
 * whether a parent is supplied and whether the new root is added to it.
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

public final class ActivityFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView publishPhotoImage;

  /**
   * This is the same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TitlebarBinding titlebar;

  /** The view of titlebar, under the name its users give. */
  @NonNull
  public final TitlebarBinding titlebarContainer;

  private ActivityFragmentContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView publishPhotoImage,
      @NonNull RelativeLayout containerLayout, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.publishPhotoImage = publishPhotoImage;
    this.containerLayout = containerLayout;
    this.titlebar = titlebar;
    // Both title bar fields get the one nested binding created in bind, so either name reaches the
    // same views.
    this.titlebarContainer = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be resolved. addView below does the
    // attaching, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The order of the checks decides which ID is reported. If both R.id.fragment and
    // R.id.img_publish_photo are absent, the message names fragment, because the first break ends
    // the block.
    missingId: {
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment);
      if (fragmentContainer == null) {
        id = R.id.fragment;
        break missingId;
      }

      ImageView publishPhotoImage = ViewBindings.findChildViewById(rootView, R.id.img_publish_photo);
      if (publishPhotoImage == null) {
        id = R.id.img_publish_photo;
        break missingId;
      }

      // The root itself is taken as the container layout instead of being searched for among its
      // children. The cast throws ClassCastException if the root is not a RelativeLayout, before
      // the title bar is looked up.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      View titlebar = ViewBindings.findChildViewById(rootView, R.id.titlebar_container);
      if (titlebar == null) {
        id = R.id.titlebar_container;
        break missingId;
      }
      // The title bar's own views are resolved only after all the plain children of this layout
      // have been found.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      return new ActivityFragmentContainerBinding((RelativeLayout) rootView, fragmentContainer,
          publishPhotoImage, containerLayout, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
