/*
 * Binds the gift ranking list screen, whose root is a LinearLayout, not the RelativeLayout used by
 * several sibling screens. It holds a fragment FrameLayout and an included title bar. bind checks
 * for the fragment container first and then for the title bar container, which it wraps in a
 * nested TitlebarBinding before building the instance.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivityGiftRankingListBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout, so callers that set the content view get the whole screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TitlebarBinding titlebar;

  private ActivityGiftRankingListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TitlebarBinding titlebar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and the parent only shapes its layout params. When
    // attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.activity_gift_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftRankingListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // If this lookup fails, the title bar is never looked up, so the message names only
      // fragment.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment);
      if (fragmentContainer == null) {
        id = R.id.fragment;
        break missingId;
      }

      View titlebar = ViewBindings.findChildViewById(rootView, R.id.titlebar_container);
      if (titlebar == null) {
        id = R.id.titlebar_container;
        break missingId;
      }
      // The nested binding is created only once both required children are known to exist.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      // A root that is not a LinearLayout makes this cast throw ClassCastException after all
      // lookups have succeeded.
      return new ActivityGiftRankingListBinding((LinearLayout) rootView, fragmentContainer,
          binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
