/*
 * Gives typed, final references to the views of the activity_preview_layout resource. Either
 * inflate overload builds the tree and hands it to bind, which finds each required child by id in
 * a fixed order and passes them to the private constructor. bind can also be called on a tree
 * inflated elsewhere. A missing view stops binding with a NullPointerException that names it, so
 * no field of a returned instance is ever null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.ui.ScrollableViewPager;

public final class ActivityPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alreadySelectNumberTv;

  @NonNull
  public final RelativeLayout contentLoadingContainer;

  /**
   * Filled by casting the root itself, not by an id lookup, so this field and getRoot always
   * return the same view.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final RelativeLayout titlebar;

  @NonNull
  public final TextView titlebarCenterTitle;

  @NonNull
  public final RelativeLayout titlebarClose;

  @NonNull
  public final Button titlebarNext;

  @NonNull
  public final ScrollableViewPager viewPager;

  private ActivityPreviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alreadySelectNumberTv,
      @NonNull RelativeLayout contentLoadingContainer, @NonNull RelativeLayout rootContainer,
      @NonNull RelativeLayout titlebar, @NonNull TextView titlebarCenterTitle,
      @NonNull RelativeLayout titlebarClose, @NonNull Button titlebarNext,
      @NonNull ScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.alreadySelectNumberTv = alreadySelectNumberTv;
    this.contentLoadingContainer = contentLoadingContainer;
    this.rootContainer = rootContainer;
    this.titlebar = titlebar;
    this.titlebarCenterTitle = titlebarCenterTitle;
    this.titlebarClose = titlebarClose;
    this.titlebarNext = titlebarNext;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root, which bind needs, rather than the parent. A parent given only for layout params is
    // left untouched. Passing attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves it holding the
    // first id that was not found. On success the return inside the block skips the throw.
    missingId: {
      id = R.id.already_select_number_tv;
      TextView alreadySelectNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (alreadySelectNumberTv == null) {
        break missingId;
      }

      id = R.id.content_loading_container;
      RelativeLayout contentLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingContainer == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by cast instead. A
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.titlebar;
      RelativeLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.titlebar_center_title;
      TextView titlebarCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCenterTitle == null) {
        break missingId;
      }

      id = R.id.titlebar_close;
      RelativeLayout titlebarClose = ViewBindings.findChildViewById(rootView, id);
      if (titlebarClose == null) {
        break missingId;
      }

      id = R.id.titlebar_next;
      Button titlebarNext = ViewBindings.findChildViewById(rootView, id);
      if (titlebarNext == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPreviewLayoutBinding((RelativeLayout) rootView, alreadySelectNumberTv,
          contentLoadingContainer, rootContainer, titlebar, titlebarCenterTitle, titlebarClose,
          titlebarNext, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
