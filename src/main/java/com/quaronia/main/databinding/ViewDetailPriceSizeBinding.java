/*
 * Wraps the view_detail_price_size layout, a RelativeLayout root with a RecyclerView and three
 * TextViews, in typed final fields. Both inflate overloads end in bind, which looks each child up
 * by id, casts the root and passes all five views to the private constructor, so any instance has
 * every field set.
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

import com.quaronia.main.R;

public final class ViewDetailPriceSizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvSize;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private ViewDetailPriceSizeBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvSize,
      @NonNull TextView tvFilter, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvSize = rvSize;
    this.tvFilter = tvFilter;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailPriceSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailPriceSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the next step so that bind
    // gets the layout's own root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_detail_price_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailPriceSizeBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.rv_size;
      // Children are checked in this order and only the first absent one is reported: with tv_tip
      // and tv_title both missing, the message names tv_tip.
      RecyclerView rvSize = ViewBindings.findChildViewById(rootView, id);
      if (rvSize == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails on this cast rather than with the missing-view
      // message.
      return new ViewDetailPriceSizeBinding((RelativeLayout) rootView, rvSize, tvFilter, tvTip,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
