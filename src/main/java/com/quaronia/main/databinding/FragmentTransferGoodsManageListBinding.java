/*
 * Keeps typed references to the eleven required child views of the
 * fragment_transfer_goods_manage_list layout, among them a NiceEmojiEditText, an ImageButton, a
 * RecyclerView and several TextViews and containers. inflate builds the tree and passes its root
 * to bind. bind looks the children up one at a time and returns a new instance only when all are
 * found, otherwise throwing with the first absent ID. getRoot returns the LinearLayout root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

public final class FragmentTransferGoodsManageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the ID tv_bottom_btn. Likewise, emptyAddOrderButton and emptyTips come from
   * tv_empty_add_order_btn and tv_empty_tips, so these field names do not match their IDs.
   */
  @NonNull
  public final TextView bottomButton;

  @NonNull
  public final NiceEmojiEditText etSearch;

  @NonNull
  public final TextView emptyAddOrderButton;

  @NonNull
  public final TextView emptyTips;

  @NonNull
  public final ImageButton ivClearSearch;

  @NonNull
  public final ImageView ivCloseTopTips;

  /**
   * The RecyclerView is found by the framework ID android.R.id.list rather than by an ID of this
   * app's R class.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlTopTips;

  @NonNull
  public final TextView tvTopTips;

  private FragmentTransferGoodsManageListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomButton, @NonNull NiceEmojiEditText etSearch,
      @NonNull TextView emptyAddOrderButton, @NonNull TextView emptyTips,
      @NonNull ImageButton ivClearSearch, @NonNull ImageView ivCloseTopTips,
      @NonNull RecyclerView list, @NonNull LinearLayout llSearch,
      @NonNull RelativeLayout rlEmpty, @NonNull RelativeLayout rlTopTips,
      @NonNull TextView tvTopTips) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.etSearch = etSearch;
    this.emptyAddOrderButton = emptyAddOrderButton;
    this.emptyTips = emptyTips;
    this.ivClearSearch = ivClearSearch;
    this.ivCloseTopTips = ivCloseTopTips;
    this.list = list;
    this.llSearch = llSearch;
    this.rlEmpty = rlEmpty;
    this.rlTopTips = rlTopTips;
    this.tvTopTips = tvTopTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferGoodsManageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferGoodsManageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, and the parent only informs layout params. addView
    // below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transfer_goods_manage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferGoodsManageListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Checks follow alphabetical order of ID name, with the framework list ID placed between
    // iv_close_top_tips and ll_search.
    missingId: {
      id = R.id.et_search;
      NiceEmojiEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ImageButton ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.iv_close_top_tips;
      ImageView ivCloseTopTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTopTips == null) {
        break missingId;
      }

      // Because this ID belongs to the android package, an absent list is reported by
      // getResourceName in the framework form android:id/list.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rl_top_tips;
      RelativeLayout rlTopTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTopTips == null) {
        break missingId;
      }

      id = R.id.tv_bottom_btn;
      TextView bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.tv_empty_add_order_btn;
      TextView emptyAddOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyAddOrderButton == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      TextView emptyTips = ViewBindings.findChildViewById(rootView, id);
      if (emptyTips == null) {
        break missingId;
      }

      id = R.id.tv_top_tips;
      TextView tvTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTips == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the constructor arguments follow the field order,
      // not the lookup order.
      return new FragmentTransferGoodsManageListBinding((LinearLayout) rootView, bottomButton,
          etSearch, emptyAddOrderButton, emptyTips, ivClearSearch, ivCloseTopTips, list, llSearch,
          rlEmpty, rlTopTips, tvTopTips);
    }
    // For example, if every view but tv_top_tips is found, id holds that last checked ID and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
