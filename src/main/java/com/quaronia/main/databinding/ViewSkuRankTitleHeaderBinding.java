/*
 * Binds the view_sku_rank_title_header layout: a RelativeLayout root with a ScrollableTabLayout
 * and a TextView. inflate builds the view detached, attaches it on request, then calls bind. bind
 * resolves tab_layout before tv_select and throws naming whichever of the two is missing first.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.ScrollableTabLayout;

public final class ViewSkuRankTitleHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findChildViewById searches only below the root passed to bind, so other views with the id
   * tab_layout elsewhere in the window are not picked up.
   */
  @NonNull
  public final ScrollableTabLayout tabLayout;

  @NonNull
  public final TextView selectText;

  private ViewSkuRankTitleHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollableTabLayout tabLayout, @NonNull TextView selectText) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuRankTitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuRankTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_sku_rank_title_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the inflated root rather than parent keeps both lookups scoped to this header's own
    // views.
    return bind(root);
  }

  @NonNull
  public static ViewSkuRankTitleHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // If tab_layout is absent, id stays at R.id.tab_layout and tv_select is never looked up; if
      // only tv_select is absent, the message names tv_select.
      id = R.id.tab_layout;
      ScrollableTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      return new ViewSkuRankTitleHeaderBinding((RelativeLayout) rootView, tabLayout, selectText);
    }
    // Reached only through a break; the resource name identifies which of the two views the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
