/*
 * Binds the views of the fragment_direct_bid_my_stock_list layout to final, typed fields for
 * direct access. inflate builds the view tree and hands its root to bind. bind looks up each
 * required child in a fixed order and creates the binding only when all are found; otherwise it
 * throws an exception naming the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDirectBidMyStockListBinding implements ViewBinding {
  /**
   * Top LinearLayout of the tree, returned by getRoot; bind casts the incoming view to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseTopTips;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final RelativeLayout rlTipsContainer;

  /**
   * Same object as rootView, obtained by a cast with no lookup, so it can never cause the
   * missing-view exception.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView tvTopTips;

  /**
   * Private, so instances come only from bind, which has already null-checked each lookup; nothing
   * is validated here.
   */
  private FragmentDirectBidMyStockListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseTopTips, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlTips, @NonNull RelativeLayout rlTipsContainer,
      @NonNull LinearLayout rootContainer, @NonNull TextView tvTopTips) {
    this.rootView = rootView;
    this.ivCloseTopTips = ivCloseTopTips;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlContent = rlContent;
    this.rlTips = rlTips;
    this.rlTipsContainer = rlTipsContainer;
    this.rootContainer = rootContainer;
    this.tvTopTips = tvTopTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates an unattached tree; the caller is responsible for adding getRoot to a parent.
   */
  @NonNull
  public static FragmentDirectBidMyStockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false and then calling addView keeps the parent's layout parameters for
   * the root while attaching separately. A true attachToParent with a null parent fails at
   * addView.
   */
  @NonNull
  public static FragmentDirectBidMyStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_direct_bid_my_stock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectBidMyStockListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this label skips the constructor call and reaches the exception code with id
    // set to the failed lookup.
    missingId: {
      id = R.id.iv_close_top_tips;
      ImageView ivCloseTopTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTopTips == null) {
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
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_tips;
      RelativeLayout rlTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.rl_tips_container;
      RelativeLayout rlTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTipsContainer == null) {
        break missingId;
      }

      // The cast comes after six successful lookups. If the root is not a LinearLayout, a
      // ClassCastException is thrown here instead of the missing-view exception.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.tv_top_tips;
      TextView tvTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTips == null) {
        break missingId;
      }

      return new FragmentDirectBidMyStockListBinding((LinearLayout) rootView, ivCloseTopTips,
          recyclerView, refreshLayout, rlContent, rlTips, rlTipsContainer, rootContainer,
          tvTopTips);
    }
    // Example: with every view present except tv_top_tips, the loop reaches the last lookup, id is
    // R.id.tv_top_tips, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
