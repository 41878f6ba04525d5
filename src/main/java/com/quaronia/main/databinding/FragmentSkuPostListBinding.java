/*
 * Binds the fragment_sku_post_list layout, a RelativeLayout with an add area, a RecyclerView
 * inside a SmartRefreshLayout-type refresh view, a title view and a types view, to typed final
 * fields. Either inflate method leads to bind, which finds the five children by id in order. It
 * builds the object only if all are present. Otherwise it throws a NullPointerException carrying
 * the resource name of the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.detail.views.PostAreaTitleView_;
import com.quaronia.main.shop.detail.views.RelatedShowTypesView_;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSkuPostListBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind casts the passed view to RelativeLayout after all
   * five lookups succeed.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final PostAreaTitleView_ titleView;

  @NonNull
  public final RelatedShowTypesView_ typesView;

  private FragmentSkuPostListBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout addLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull PostAreaTitleView_ titleView,
      @NonNull RelatedShowTypesView_ typesView) {
    this.root = root;
    this.addLayout = addLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
    this.typesView = typesView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSkuPostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkuPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root that bind
    // expects. The parent only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_sku_post_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkuPostListBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out here with id left at that child's id. A full set returns from
    // inside the block.
    missingId: {
      id = R.id.ll_add;
      LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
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

      id = R.id.view_title;
      PostAreaTitleView_ titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_types;
      RelatedShowTypesView_ typesView = ViewBindings.findChildViewById(rootView, id);
      if (typesView == null) {
        break missingId;
      }

      return new FragmentSkuPostListBinding((RelativeLayout) rootView, addLayout, recyclerView,
          refreshLayout, titleView, typesView);
    }
    // Converts the leftover id to its resource name. For example, a layout without view_title
    // reports R.id.view_title, after ll_add, recyclerView and refreshLayout were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
