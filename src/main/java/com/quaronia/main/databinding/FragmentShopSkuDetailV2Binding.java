/*
 * Binds fragment_shop_sku_detail_v2, a RelativeLayout tree with a SmartRefreshLayout, a
 * RecyclerView, a DetailTabView and several image, text and container views, to typed final
 * fields. Both inflate overloads end in bind, which resolves ids in a fixed order and aborts with
 * a NullPointerException naming the first missing one. rootLayout is never looked up: it is the
 * root itself, so it and getRoot return the same object.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.detail.views.CatchDispatchTouchEventRelativeLayout;
import com.quaronia.main.shop.detail.views.DetailTabView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentShopSkuDetailV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final SimpleDraweeView ivBgTop;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CatchDispatchTouchEventRelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlPlaceholder;

  @NonNull
  public final RelativeLayout rlSize;

  @NonNull
  public final RelativeLayout rlTabContainer;

  /**
   * Same object as rootView. bind casts the root into this field instead of searching for it,
   * because findChildViewById only looks below the root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final DetailTabView tabLayout;

  @NonNull
  public final TextView tvSize;

  /**
   * Private, so only bind constructs an instance, and only after checking every looked-up view for
   * null.
   */
  private FragmentShopSkuDetailV2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull SimpleDraweeView ivBgTop, @NonNull AppCompatImageView ivLoading,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CatchDispatchTouchEventRelativeLayout rlContent,
      @NonNull RelativeLayout rlPlaceholder, @NonNull RelativeLayout rlSize,
      @NonNull RelativeLayout rlTabContainer, @NonNull RelativeLayout rootLayout,
      @NonNull DetailTabView tabLayout, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivBgTop = ivBgTop;
    this.ivLoading = ivLoading;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlContent = rlContent;
    this.rlPlaceholder = rlPlaceholder;
    this.rlSize = rlSize;
    this.rlTabContainer = rlTabContainer;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root RelativeLayout, which is also the object stored in rootLayout.
    return rootView;
  }

  @NonNull
  public static FragmentShopSkuDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopSkuDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root. The parent, if any, only decides
    // which LayoutParams type the root's XML attributes produce.
    View root = inflater.inflate(R.layout.fragment_shop_sku_detail_v2, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopSkuDetailV2Binding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the next id, so on a break it names exactly the view that
    // was not found.
    int id;
    // The first failed lookup breaks to the error path. For example, if rl_size and tv_size were
    // both absent, only rl_size is reported, because it is checked first.
    missingId: {
      id = R.id.iv_arrow;
      // findChildViewById casts its match to the declared type, so a view of a different class
      // under this id throws ClassCastException instead of yielding null.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_bg_top;
      SimpleDraweeView ivBgTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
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

      id = R.id.rl_content;
      CatchDispatchTouchEventRelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_placeholder;
      RelativeLayout rlPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (rlPlaceholder == null) {
        break missingId;
      }

      id = R.id.rl_size;
      RelativeLayout rlSize = ViewBindings.findChildViewById(rootView, id);
      if (rlSize == null) {
        break missingId;
      }

      id = R.id.rl_tab_container;
      RelativeLayout rlTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTabContainer == null) {
        break missingId;
      }

      // No lookup and no null check here. A root that is not a RelativeLayout throws
      // ClassCastException at this point, before tab_layout is ever searched. id still holds
      // rl_tab_container, but nothing reads it unless a later lookup fails and overwrites it
      // first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tab_layout;
      DetailTabView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // rootView and rootLayout both receive the same RelativeLayout.
      return new FragmentShopSkuDetailV2Binding((RelativeLayout) rootView, ivArrow, ivBgTop,
          ivLoading, recyclerView, refreshLayout, rlContent, rlPlaceholder, rlSize, rlTabContainer,
          rootLayout, tabLayout, tvSize);
    }
    // getResourceName expands the failing id to package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
