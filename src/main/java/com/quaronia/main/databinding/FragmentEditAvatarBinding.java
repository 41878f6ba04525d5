/*
 * Binds the fragment_edit_avatar layout: a RelativeLayout root holding a photo view, a rotate
 * button, top and bottom mask views and two container layouts. inflate builds the tree and hands
 * it to bind, which checks each required child in field order. It either returns a binding or
 * throws naming the first missing id. layoutRoot is not looked up but is the root itself, so
 * layoutRoot and getRoot return the same object.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.photoview.extendsbounds.PhotoViewExtendsBounds;
import com.quaronia.main.R;

public final class FragmentEditAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final ImageButton btnRotate;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final View maskBottom;

  @NonNull
  public final View maskTop;

  @NonNull
  public final RelativeLayout panelContainer;

  @NonNull
  public final PhotoViewExtendsBounds photoViewExtendsBounds;

  private FragmentEditAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull ImageButton btnRotate,
      @NonNull RelativeLayout layoutRoot, @NonNull View maskBottom, @NonNull View maskTop,
      @NonNull RelativeLayout panelContainer,
      @NonNull PhotoViewExtendsBounds photoViewExtendsBounds) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnRotate = btnRotate;
    this.layoutRoot = layoutRoot;
    this.maskBottom = maskBottom;
    this.maskTop = maskTop;
    this.panelContainer = panelContainer;
    this.photoViewExtendsBounds = photoViewExtendsBounds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached even when a parent is given. When attachToParent is true it
    // is added to parent afterwards, which fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_edit_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btnRotate;
      ImageButton btnRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate == null) {
        break missingId;
      }

      // The child lookup only searches below the root, so the root's own view is taken by casting
      // instead; this step needs no check and never leads to the missing-id path.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.mask_bottom;
      View maskBottom = ViewBindings.findChildViewById(rootView, id);
      if (maskBottom == null) {
        break missingId;
      }

      id = R.id.mask_top;
      View maskTop = ViewBindings.findChildViewById(rootView, id);
      if (maskTop == null) {
        break missingId;
      }

      id = R.id.panelContainer;
      RelativeLayout panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.photoViewExtendsBounds;
      // The result is cast to PhotoViewExtendsBounds on assignment, so a view with this id but
      // another class throws ClassCastException instead of the missing-view error.
      PhotoViewExtendsBounds photoViewExtendsBounds = ViewBindings.findChildViewById(rootView, id);
      if (photoViewExtendsBounds == null) {
        break missingId;
      }

      return new FragmentEditAvatarBinding((RelativeLayout) rootView, bottomContainer, btnRotate,
          layoutRoot, maskBottom, maskTop, panelContainer, photoViewExtendsBounds);
    }
    // Reached only through a break, when id still holds the lookup that returned null. For
    // example, if btnRotate is present but mask_bottom is absent, the message names mask_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
