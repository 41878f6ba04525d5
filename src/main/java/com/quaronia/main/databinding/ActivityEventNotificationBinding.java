/*
 * Binds the screen's views once inflate has produced the root: an empty-state view, a recycler, a
 * refresh layout with its header and footer, and an included title bar. bind checks six ids in
 * order and throws NullPointerException with the name of the first absent id. The title bar is
 * bound last, through TitlebarBinding, so an error inside it surfaces only after the other five
 * are found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.views.SimpleNoResultView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds R.layout.activity_event_notification for EventNotificationActivity.
 */
public final class ActivityEventNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleNoResultView emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClassicsFooter refreshFooter;

  @NonNull
  public final MaterialHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActivityEventNotificationBinding(@NonNull LinearLayout rootView, @NonNull SimpleNoResultView emptyLayout, @NonNull RecyclerView recyclerView, @NonNull ClassicsFooter refreshFooter, @NonNull MaterialHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.refreshFooter = refreshFooter;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means the inflated root takes no layout params from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then optionally added; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_event_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ActivityEventNotificationBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, a break jumps past the return to the error code while id still holds
    // the failed lookup. For example, if refresh_footer is absent, the message names it and
    // refresh_header onward are never searched.
    missingId: {
      id = R.id.empty_layout;
      // The empty_layout view must be a SimpleNoResultView, or the cast at this assignment fails.
      SimpleNoResultView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_footer;
      ClassicsFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      MaterialHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The titlebar view is the root of a layout bound separately; TitlebarBinding.bind runs only
      // after the five lookups above have succeeded.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The root cast to LinearLayout is the last step and fails with ClassCastException if the
      // layout's top element is another type.
      return new ActivityEventNotificationBinding((LinearLayout) rootView, emptyLayout, recyclerView, refreshFooter, refreshHeader, refreshLayout, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
