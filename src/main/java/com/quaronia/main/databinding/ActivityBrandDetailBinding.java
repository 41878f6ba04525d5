/*
 * Binds the activity_brand_detail layout: three child views found by id, the root itself exposed a
 * second time as rootLayout, and a title bar wrapped in a nested TitlebarBinding. bind checks each
 * id in order and throws, naming the first one that is missing.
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
import com.quaronia.main.discovery.views.DiscoverCardView_;
import com.quaronia.main.shop.views.SkuSortItem_;

public final class ActivityBrandDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DiscoverCardView_ banner;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final SkuSortItem_ layoutSort;

  /**
   * The same object as rootView. bind fills it by casting the root rather than by searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActivityBrandDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull DiscoverCardView_ banner, @NonNull FrameLayout fragment,
      @NonNull SkuSortItem_ layoutSort, @NonNull RelativeLayout rootLayout,
      @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.banner = banner;
    this.fragment = fragment;
    this.layoutSort = layoutSort;
    this.rootLayout = rootLayout;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is left to addView, so the
    // binding's root is the inflated layout and not the parent.
    View root = inflater.inflate(R.layout.activity_brand_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.banner;
      DiscoverCardView_ banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      SkuSortItem_ layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      // No lookup is needed, because rootLayout is the root view itself, so rootLayout and getRoot
      // return the same object. This step does not update id, so it can never be the view reported
      // as missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The title bar is found under titlebar_container rather than titlebar, and that container
      // view is what TitlebarBinding.bind receives.
      id = R.id.titlebar_container;
      View titlebar;
      titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      return new ActivityBrandDetailBinding((RelativeLayout) rootView, banner, fragment, layoutSort,
          rootLayout, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
