/*
 * Wraps the fragment_sku_rank_item layout: it inflates or receives the root, looks up four
 * required child views by id once, and keeps them in final fields so callers skip repeated
 * lookups. Both inflate overloads lead into bind, which either returns a complete binding or
 * throws, so every public field of a returned instance is non-null.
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
import com.quaronia.main.shop.skurank.view.SkuRankTabItemView;
import com.quaronia.main.shop.skurank.view.SkuRankTipItemView;

public final class FragmentSkuRankItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; its type is
   * fixed by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SkuRankTabItemView viewFakeTab;

  @NonNull
  public final SkuRankTipItemView viewFakeTip;

  private FragmentSkuRankItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyViewHolder, @NonNull RecyclerView list,
      @NonNull SkuRankTabItemView viewFakeTab, @NonNull SkuRankTipItemView viewFakeTip) {
    this.rootView = rootView;
    this.emptyViewHolder = emptyViewHolder;
    this.list = list;
    this.viewFakeTab = viewFakeTab;
    this.viewFakeTip = viewFakeTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkuRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkuRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from parent without
    // adding the view. Attaching happens separately below, so parent must be non-null when
    // attachToParent is true, or addView is called on null.
    View root = inflater.inflate(R.layout.fragment_sku_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkuRankItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      // This lookup uses the platform id android.R.id.list, not an app id, so the layout must
      // declare the list under that framework id.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.view_fake_tab;
      SkuRankTabItemView viewFakeTab = ViewBindings.findChildViewById(rootView, id);
      if (viewFakeTab == null) {
        break missingId;
      }

      id = R.id.view_fake_tip;
      SkuRankTipItemView viewFakeTip = ViewBindings.findChildViewById(rootView, id);
      if (viewFakeTip == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new FragmentSkuRankItemBinding((RelativeLayout) rootView, emptyViewHolder, list,
          viewFakeTab, viewFakeTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
