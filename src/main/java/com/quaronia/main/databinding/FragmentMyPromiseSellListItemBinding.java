/*
 * Holds typed references to the eight required child views of the
 * fragment_my_promise_sell_list_item layout. The inflate overloads inflate that layout and pass
 * its root to bind, which finds each child by id in a fixed order and builds the binding through
 * the private constructor. The first missing id ends bind with a NullPointerException that names
 * it.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Built only through bind, since the constructor is private; getRoot exposes the RelativeLayout
 * root to code that works with the ViewBinding interface.
 */
public final class FragmentMyPromiseSellListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDividerLine;

  @NonNull
  public final CardView cardMiddleBtn;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Looked up under the platform id android.R.id.list rather than an id from this module's R
   * class, so the layout must use that framework id for this view.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llPromiseSellApply;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvMiddleBtn;

  /**
   * Argument order must match the call in bind; several parameters share a type, so a swap would
   * compile yet wire the wrong view.
   */
  private FragmentMyPromiseSellListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDividerLine, @NonNull CardView cardMiddleBtn,
      @NonNull RelativeLayout emptyViewHolder, @NonNull ImageView ivArrow,
      @NonNull RecyclerView list, @NonNull LinearLayout llPromiseSellApply,
      @NonNull TextView tvBottomTip, @NonNull TextView tvMiddleBtn) {
    this.rootView = rootView;
    this.bottomDividerLine = bottomDividerLine;
    this.cardMiddleBtn = cardMiddleBtn;
    this.emptyViewHolder = emptyViewHolder;
    this.ivArrow = ivArrow;
    this.list = list;
    this.llPromiseSellApply = llPromiseSellApply;
    this.tvBottomTip = tvBottomTip;
    this.tvMiddleBtn = tvMiddleBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPromiseSellListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPromiseSellListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root; parent, when given,
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_my_promise_sell_list_item, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPromiseSellListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that failed, which
    // the message below reports.
    missingId: {
      id = R.id.bottom_divider_line;
      View bottomDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerLine == null) {
        break missingId;
      }

      id = R.id.card_middle_btn;
      CardView cardMiddleBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardMiddleBtn == null) {
        break missingId;
      }

      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // With this framework id, getResourceName below would report the view under the android
      // package rather than this module's package.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_promise_sell_apply;
      LinearLayout llPromiseSellApply = ViewBindings.findChildViewById(rootView, id);
      if (llPromiseSellApply == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_middle_btn;
      TextView tvMiddleBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; another root type throws a
      // ClassCastException here.
      return new FragmentMyPromiseSellListItemBinding((RelativeLayout) rootView, bottomDividerLine,
          cardMiddleBtn, emptyViewHolder, ivArrow, list, llPromiseSellApply, tvBottomTip,
          tvMiddleBtn);
    }
    // Only reached through a break, so id always holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
