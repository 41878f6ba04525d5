/*
 * Binds the view_sku_rank_tab_header layout: a RelativeLayout root holding a single
 * ScrollableTabLayout found by the id tab_layout. inflate builds the view detached, optionally
 * adds it to parent and calls bind, so every instance comes from bind and tabLayout is never null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.ScrollableTabLayout;

public final class ViewSkuRankTabHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollableTabLayout tabLayout;

  private ViewSkuRankTabHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollableTabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuRankTabHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a standalone header with no parent; layout params are left to whatever container later
    // receives getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuRankTabHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_sku_rank_tab_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated view, not parent, goes to bind, so the lookup and the RelativeLayout cast apply
    // to the layout's own root.
    return bind(root);
  }

  @NonNull
  public static ViewSkuRankTabHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // With only one lookup, the label serves just to send a missing tab_layout to the shared error
    // path below.
    missingId: {
      id = R.id.tab_layout;
      ScrollableTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ViewSkuRankTabHeaderBinding((RelativeLayout) rootView, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
