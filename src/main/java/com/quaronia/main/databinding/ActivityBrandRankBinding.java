/*
 * Binds the activity_brand_rank layout and keeps typed references to its child views, so callers
 * reach them without repeated lookups. Both inflate methods build the view tree and pass its root
 * to bind(). bind() finds each child by ID, wraps the included title bar in its own
 * TitlebarBinding, and builds the instance, or throws as soon as one child is missing. Each field
 * is final and set once in the constructor.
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
import com.quaronia.main.shop.rank.views.UserRankView_;

public final class ActivityBrandRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final UserRankView_ viewUserRank;

  /**
   * Only bind() calls this, and only after every child has been found, so each stored reference is
   * non-null from the start.
   */
  private ActivityBrandRankBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fragment,
      @NonNull TitlebarBinding titlebar, @NonNull UserRankView_ viewUserRank) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.titlebar = titlebar;
    this.viewUserRank = viewUserRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching still gives the root layout params that suit
    // that parent, and bind() always gets the inflated root itself.
    View root = inflater.inflate(R.layout.activity_brand_rank, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandRankBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar's own children are reached through this nested binding, not through fields
      // of this class.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.view_user_rank;
      UserRankView_ viewUserRank = ViewBindings.findChildViewById(rootView, id);
      if (viewUserRank == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails here with ClassCastException.
      return new ActivityBrandRankBinding((RelativeLayout) rootView, fragment, binding_titlebar,
          viewUserRank);
    }
    // The name comes back in package:type/entry form, so a missing title bar is reported with a
    // name ending in ":id/titlebar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
