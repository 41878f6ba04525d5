/*
 * Binds nine child views of fragment_my_storage_list_item to typed fields. The inflate overloads
 * create the tree and hand its root to bind; bind can also be called alone on a view already
 * inflated from the same layout. bind resolves each child in order, mixing app IDs with the
 * platform ID android.R.id.list. It then either builds the binding through the private constructor
 * or throws a NullPointerException naming the first missing ID.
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

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class FragmentMyStorageListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDividerLine;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llStorageApply;

  @NonNull
  public final RelativeLayout orderSfLayout;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final NiceEmojiTextView tvTopTipsContent;

  @NonNull
  public final TextView tvTopTipsOrder;

  /**
   * The rlOrderSf argument is stored in orderSfLayout; bind passes the view it found under
   * R.id.rl_order_sf.
   */
  private FragmentMyStorageListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDividerLine, @NonNull RelativeLayout emptyViewHolder,
      @NonNull ImageView ivArrow, @NonNull RecyclerView list,
      @NonNull LinearLayout llStorageApply, @NonNull RelativeLayout rlOrderSf,
      @NonNull TextView tvBottomTip, @NonNull NiceEmojiTextView tvTopTipsContent,
      @NonNull TextView tvTopTipsOrder) {
    this.rootView = rootView;
    this.bottomDividerLine = bottomDividerLine;
    this.emptyViewHolder = emptyViewHolder;
    this.ivArrow = ivArrow;
    this.list = list;
    this.llStorageApply = llStorageApply;
    this.orderSfLayout = rlOrderSf;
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
  public static FragmentMyStorageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyStorageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches manually afterwards. That way bind receives
    // the layout's own root, not the parent that the inflater would return if attachToRoot were
    // true.
    View root = inflater.inflate(R.layout.fragment_my_storage_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyStorageListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_divider_line;
      View bottomDividerLine = rootView.findViewById(id);
      if (bottomDividerLine == null) {
        break missingId;
      }

      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = rootView.findViewById(id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // A view of the wrong type under this ID, such as a ListView, fails the generic assignment
      // with a ClassCastException instead of reaching the null check.
      id = android.R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_storage_apply;
      LinearLayout llStorageApply = rootView.findViewById(id);
      if (llStorageApply == null) {
        break missingId;
      }

      id = R.id.rl_order_sf;
      RelativeLayout orderSfLayout = rootView.findViewById(id);
      if (orderSfLayout == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = rootView.findViewById(id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_top_tips_content;
      NiceEmojiTextView tvTopTipsContent = rootView.findViewById(id);
      if (tvTopTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_top_tips_order;
      TextView tvTopTipsOrder = rootView.findViewById(id);
      if (tvTopTipsOrder == null) {
        break missingId;
      }

      return new FragmentMyStorageListItemBinding((RelativeLayout) rootView, bottomDividerLine,
          emptyViewHolder, ivArrow, list, llStorageApply, orderSfLayout, tvBottomTip,
          tvTopTipsContent, tvTopTipsOrder);
    }
    // id still holds the ID of the failed lookup; if, say, the first seven lookups succeed, id is
    // R.id.tv_top_tips_content and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
