/*
 * Holds typed references to the eight required child views of the fragment_my_sale_list_item
 * layout. The inflate overloads inflate that layout and pass its root to bind, which finds each
 * child by id in a fixed order and hands them to the private constructor. The first missing id
 * stops bind with a NullPointerException naming that id, so a returned binding has every field
 * non-null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

/**
 * Instances come only from bind; getRoot exposes the RelativeLayout root through the ViewBinding
 * interface.
 */
public final class FragmentMySaleListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDividerLine;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  /**
   * Found under the platform id android.R.id.list, not an id from this module's R class, so the
   * layout must give this view that framework id.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llSaleBottomTips;

  @NonNull
  public final RelativeLayout rlOrderSf;

  @NonNull
  public final TextView tvBottomTip;

  /**
   * Typed as NiceEmojiTextView, so the view under tv_top_tips_content must be of that class for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final NiceEmojiTextView tvTopTipsContent;

  @NonNull
  public final TextView tvTopTipsOrder;

  /**
   * The parameter order must match the call in bind; the two RelativeLayout parameters could be
   * swapped without a compile error.
   */
  private FragmentMySaleListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDividerLine, @NonNull RelativeLayout emptyViewHolder,
      @NonNull RecyclerView list, @NonNull LinearLayout llSaleBottomTips,
      @NonNull RelativeLayout rlOrderSf, @NonNull TextView tvBottomTip,
      @NonNull NiceEmojiTextView tvTopTipsContent, @NonNull TextView tvTopTipsOrder) {
    this.rootView = rootView;
    this.bottomDividerLine = bottomDividerLine;
    this.emptyViewHolder = emptyViewHolder;
    this.list = list;
    this.llSaleBottomTips = llSaleBottomTips;
    this.rlOrderSf = rlOrderSf;
    this.tvBottomTip = tvBottomTip;
    this.tvTopTipsContent = tvTopTipsContent;
    this.tvTopTipsOrder = tvTopTipsOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMySaleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySaleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the result is the layout's root; a non-null parent only
    // lends its layout params.
    View root = inflater.inflate(R.layout.fragment_my_sale_list_item, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySaleListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // A null lookup breaks out of this block, leaving id set to the id that was not found.
    missingId: {
      id = R.id.bottom_divider_line;
      View bottomDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerLine == null) {
        break missingId;
      }

      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      // If this view is missing, the message below names the framework resource instead of one
      // from this module.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_sale_bottom_tips;
      LinearLayout llSaleBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (llSaleBottomTips == null) {
        break missingId;
      }

      id = R.id.rl_order_sf;
      RelativeLayout rlOrderSf = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderSf == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_top_tips_content;
      NiceEmojiTextView tvTopTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_top_tips_order;
      TextView tvTopTipsOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTipsOrder == null) {
        break missingId;
      }

      // The cast to RelativeLayout requires the layout's root to be that type; any other root
      // throws here.
      return new FragmentMySaleListItemBinding((RelativeLayout) rootView, bottomDividerLine,
          emptyViewHolder, list, llSaleBottomTips, rlOrderSf, tvBottomTip, tvTopTipsContent,
          tvTopTipsOrder);
    }
    // Turns the failing numeric id into its package:type/entry name, e.g. a missing
    // tv_top_tips_order is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
