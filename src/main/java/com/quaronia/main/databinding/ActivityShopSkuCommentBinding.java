/*
 * Inflates the activity_shop_sku_comment layout, whose root is a KPSwitchRootRelativeLayout, and
 * binds its comment input views, fragment container, title bar, loading progress bar and its
 * container, a publish-status text and a SKU info view. inflate always ends in bind. bind looks up
 * each child id in field order and throws a NullPointerException with the first missing id's name,
 * or else builds the instance. The root is stored both as rootView and rootView1. The title bar is
 * held as a nested TitlebarBinding.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.newsearch.views.ResultAllHeaderSkuItemView_;
import com.quaronia.main.shop.views.SkuCommentInputView;
import com.quaronia.main.shop.views.SkuCommentWithShowInputView;
import com.quaronia.ui.keyboard.widget.KPSwitchRootRelativeLayout;

public final class ActivityShopSkuCommentBinding implements ViewBinding {
  /**
   * Typed as KPSwitchRootRelativeLayout rather than a plain RelativeLayout, so getRoot returns
   * that class, and the layout's root must be one for the casts in bind to succeed.
   */
  @NonNull
  private final KPSwitchRootRelativeLayout rootView;

  @NonNull
  public final SkuCommentInputView commentInputView;

  @NonNull
  public final SkuCommentWithShowInputView commentWithShowInputView;

  @NonNull
  public final FrameLayout fragment;

  /**
   * Holds a TitlebarBinding built from the view with id ll_title, not the view itself.
   */
  @NonNull
  public final TitlebarBinding llTitle;

  @NonNull
  public final ContentLoadingProgressBar loadingProgressbar;

  /**
   * Set by casting the root in bind, so it is the same object as rootView.
   */
  @NonNull
  public final KPSwitchRootRelativeLayout rootView1;

  @NonNull
  public final RelativeLayout rlProgressbarContainer;

  @NonNull
  public final TextView tvPublishStatus;

  /**
   * The lookup result is cast to ResultAllHeaderSkuItemView_ exactly. The view under view_sku_info
   * must be that class or a subclass of it.
   */
  @NonNull
  public final ResultAllHeaderSkuItemView_ viewSkuInfo;

  /**
   * Arguments come from bind in this exact order. The two KPSwitchRootRelativeLayout slots both
   * receive the root.
   */
  private ActivityShopSkuCommentBinding(@NonNull KPSwitchRootRelativeLayout rootView,
      @NonNull SkuCommentInputView commentInputView,
      @NonNull SkuCommentWithShowInputView commentWithShowInputView, @NonNull FrameLayout fragment,
      @NonNull TitlebarBinding llTitle, @NonNull ContentLoadingProgressBar loadingProgressbar,
      @NonNull KPSwitchRootRelativeLayout rootView1,
      @NonNull RelativeLayout rlProgressbarContainer, @NonNull TextView tvPublishStatus,
      @NonNull ResultAllHeaderSkuItemView_ viewSkuInfo) {
    this.rootView = rootView;
    this.commentInputView = commentInputView;
    this.commentWithShowInputView = commentWithShowInputView;
    this.fragment = fragment;
    this.llTitle = llTitle;
    this.loadingProgressbar = loadingProgressbar;
    this.rootView1 = rootView1;
    this.rlProgressbarContainer = rlProgressbarContainer;
    this.tvPublishStatus = tvPublishStatus;
    this.viewSkuInfo = viewSkuInfo;
  }

  @Override
  @NonNull
  public KPSwitchRootRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopSkuCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopSkuCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_shop_sku_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopSkuCommentBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.comment_input_view;
      // Custom view classes are checked like platform ones. If the layout declares another class
      // under this id, the generic cast fails with ClassCastException, not with the missing-view
      // error.
      SkuCommentInputView commentInputView = ViewBindings.findChildViewById(rootView, id);
      if (commentInputView == null) {
        break missingId;
      }

      id = R.id.comment_with_show_input_view;
      // Checked right after comment_input_view. If both are absent, only comment_input_view is
      // reported.
      SkuCommentWithShowInputView commentWithShowInputView = ViewBindings.findChildViewById(rootView, id);
      if (commentWithShowInputView == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.ll_title;
      View llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }
      // The title bar's nested binding is built here, before loading_progressbar is looked up.
      // Anything TitlebarBinding.bind throws comes before that lookup.
      TitlebarBinding binding_llTitle = TitlebarBinding.bind(llTitle);

      id = R.id.loading_progressbar;
      ContentLoadingProgressBar loadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressbar == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no id check, so the root can never be reported as
      // missing.
      KPSwitchRootRelativeLayout rootView1 = (KPSwitchRootRelativeLayout) rootView;

      id = R.id.rl_progressbar_container;
      RelativeLayout rlProgressbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressbarContainer == null) {
        break missingId;
      }

      id = R.id.tv_publish_status;
      TextView tvPublishStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishStatus == null) {
        break missingId;
      }

      id = R.id.view_sku_info;
      // The last child lookup. Only once it passes does bind construct the instance.
      ResultAllHeaderSkuItemView_ viewSkuInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewSkuInfo == null) {
        break missingId;
      }

      // The root is cast once more for the first argument, so rootView and rootView1 end up as the
      // same object.
      return new ActivityShopSkuCommentBinding((KPSwitchRootRelativeLayout) rootView, commentInputView, commentWithShowInputView, fragment, binding_llTitle, loadingProgressbar, rootView1, rlProgressbarContainer, tvPublishStatus, viewSkuInfo);
    }
    // Reached only when a lookup returned null. id then holds that lookup's value, so the message
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
