/*
 * Binds the activity_sku_channel_detail layout: a RelativeLayout root with a header, a category
 * button, a category icon and label, a search view, a back icon and a FrameLayout named fragment.
 * inflate creates the tree and passes it to bind. bind finds seven children by ID, takes the root
 * itself as container, and builds the binding only when every lookup succeeds. A missing child
 * ends bind with a NullPointerException whose message carries that child's resource name.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.ui.DrawableCenterTextView;

public final class ActivitySkuChannelDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnCategory;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCategory;

  /**
   * Same instance as rootView; it is exposed publicly while rootView stays private behind
   * getRoot().
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final DrawableCenterTextView tvSearch;

  private ActivitySkuChannelDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnCategory, @NonNull FrameLayout fragment,
      @NonNull ImageView ivBack, @NonNull ImageView ivCategory,
      @NonNull RelativeLayout container, @NonNull RelativeLayout rlHeader,
      @NonNull TextView tvCategory, @NonNull DrawableCenterTextView tvSearch) {
    this.rootView = rootView;
    this.btnCategory = btnCategory;
    this.fragment = fragment;
    this.ivBack = ivBack;
    this.ivCategory = ivCategory;
    this.container = container;
    this.rlHeader = rlHeader;
    this.tvCategory = tvCategory;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkuChannelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkuChannelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; a given parent still supplies layout params, and addView below
    // does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sku_channel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkuChannelDetailBinding bind(@NonNull View rootView) {
    // The order of assignments decides which view is reported when several are absent; for
    // example, if both btn_category and tv_search are gone, only btn_category is named.
    int id;
    missingId: {
      id = R.id.btn_category;
      LinearLayout btnCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnCategory == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root is cast directly; a
      // non-RelativeLayout root throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_search;
      DrawableCenterTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast again for the private field, so container and getRoot() return the same
      // view.
      return new ActivitySkuChannelDetailBinding((RelativeLayout) rootView, btnCategory, fragment,
          ivBack, ivCategory, container, rlHeader, tvCategory, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
