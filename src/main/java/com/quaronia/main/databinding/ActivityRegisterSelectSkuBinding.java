/*
 * Binds the activity_register_select_sku layout, a RelativeLayout root, to typed references for an
 * AppBarLayout, a RecyclerView, a CollapsingToolbarLayout and two TextViews. inflate produces the
 * tree and delegates to bind. bind resolves the five children by ID in declaration order and
 * returns the holder only if every lookup succeeds; otherwise it throws, naming the first ID that
 * was absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quaronia.main.R;

public final class ActivityRegisterSelectSkuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as CollapsingToolbarLayout, so callers get that layout's API through this field.
   */
  @NonNull
  public final CollapsingToolbarLayout toolbar;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSkip;

  private ActivityRegisterSelectSkuBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RecyclerView recyclerView,
      @NonNull CollapsingToolbarLayout toolbar, @NonNull TextView tvSelect,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvSelect = tvSelect;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterSelectSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach: the returned root is detached and has no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterSelectSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the flag below decides attachment. A true flag with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_register_select_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterSelectSkuBinding bind(@NonNull View rootView) {
    // Leaves the block for the error below as soon as a required view is missing.
    int id;
    // Labeled block: each failed lookup breaks to the code after it with id still set to the
    // failing ID, and only a full pass reaches the return.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CollapsingToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a different top element raises ClassCastException
      // rather than the missing-view exception.
      return new ActivityRegisterSelectSkuBinding((RelativeLayout) rootView, appbar, recyclerView,
          toolbar, tvSelect, tvSkip);
    }
    // Turns the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
