/*
 * Binds activity_latest_sale: a fragment frame, the root again as rootContainer, and a nested
 * TitlebarBinding built over the titlebar_container subtree. bind resolves the two children in
 * order and wraps them with the RelativeLayout root.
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

public final class ActivityLatestSaleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Same object as rootLayout, taken from the root cast in bind.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActivityLatestSaleBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout rootContainer,
      @NonNull TitlebarBinding titlebar) {
    this.rootLayout = rootLayout;
    this.fragmentContainer = fragmentContainer;
    this.rootContainer = rootContainer;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityLatestSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLatestSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached so that bind receives this layout's root; attaching through addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_latest_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLatestSaleBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.fragment;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById skips rootView itself. id is not
      // reassigned here, so a later failure still reports titlebar_container.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.titlebar_container;
      // Null-checked before TitlebarBinding.bind so that a missing container is reported here with
      // its own id.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // The root is passed twice, as rootLayout and as rootContainer.
      return new ActivityLatestSaleBinding((RelativeLayout) rootView, fragmentContainer,
          rootContainer, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
