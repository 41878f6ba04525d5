/*
 * Binds the activity_pack_buy_my_offer layout: a RelativeLayout root with a MaterialHeader, a
 * RecyclerView, a SmartRefreshLayout and an included title bar. bind finds the three plain views
 * first. It then finds the title bar's root view and wraps it in a nested TitlebarBinding, so the
 * title bar's contents are reached through that object rather than through fields here. Both
 * inflate overloads end in bind.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPackBuyMyOfferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitlebarBinding titlebarBinding;

  /** The view of titlebarBinding, under the name its users give. */
  @NonNull
  public final TitlebarBinding titlebar;

  private ActivityPackBuyMyOfferBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialHeader materialHeader, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitlebarBinding titlebarBinding) {
    this.rootView = rootView;
    this.materialHeader = materialHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titlebarBinding = titlebarBinding;
    // Both fields get the same TitlebarBinding instance, so reads through either one reach the
    // same views.
    this.titlebar = titlebarBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPackBuyMyOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackBuyMyOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. The root is attached below only when asked, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pack_buy_my_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackBuyMyOfferBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view; the last tried id names it in the exception.
    int id;
    missingId: {
      id = R.id.material_header;
      MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, id);
      if (materialHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The include is looked up as a plain View because only its root is needed to build the
      // nested binding.
      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs only after the include's root is known to be non-null, so TitlebarBinding.bind is
      // never handed null from here.
      TitlebarBinding titlebarBinding = TitlebarBinding.bind(titlebar);

      // The cast requires a RelativeLayout root, or it fails with a ClassCastException.
      return new ActivityPackBuyMyOfferBinding((RelativeLayout) rootView, materialHeader,
          recyclerView, refreshLayout, titlebarBinding);
    }
    // id names the first lookup that failed. A missing titlebar, with the other three views found,
    // gives a message ending in id/titlebar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
