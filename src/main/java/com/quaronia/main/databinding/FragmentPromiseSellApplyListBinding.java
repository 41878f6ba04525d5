/*
 * Gives typed access to the views of the fragment_promise_sell_apply_list layout. These are a
 * title bar with a back image, title and right-hand text, a search row with hint text, a
 * RecyclerView and an empty-state holder. inflate builds the tree from that layout and hands it to
 * bind. bind resolves all eight children in a fixed order, stops at the first absent one and
 * throws with its resource name. The private constructor only stores what bind found, so an
 * instance exists only when every view was present.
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

public final class FragmentPromiseSellApplyListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvSearchHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleRight;

  private FragmentPromiseSellApplyListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyViewHolder, @NonNull ImageView ivBack,
      @NonNull RecyclerView listView, @NonNull LinearLayout llSearch,
      @NonNull RelativeLayout rlTitleBar, @NonNull TextView tvSearchHint,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleRight) {
    this.rootView = rootView;
    this.emptyViewHolder = emptyViewHolder;
    this.ivBack = ivBack;
    this.listView = listView;
    this.llSearch = llSearch;
    this.rlTitleBar = rlTitleBar;
    this.tvSearchHint = tvSearchHint;
    this.tvTitle = tvTitle;
    this.tvTitleRight = tvTitleRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromiseSellApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to a container itself
    // when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromiseSellApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind always receives the layout root rather than the
    // parent. When attachToParent is true, the root is then added to parent, which must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_promise_sell_apply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromiseSellApplyListBinding bind(@NonNull View rootView) {
    // Records the ID being searched so the throw can name it after a break. Checks run in field
    // order, so if empty_view_holder and iv_back are both absent, empty_view_holder is the one
    // reported.
    int id;
    missingId: {
      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The platform ID uses the same failure path. If this view is missing, getResourceName
      // reports it under the android package rather than this module's.
      id = android.R.id.list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_search_hint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      // The unchecked cast of rootView to RelativeLayout comes last. A wrong root type therefore
      // only surfaces after all eight lookups succeed, as a ClassCastException rather than the
      // NullPointerException below.
      return new FragmentPromiseSellApplyListBinding((RelativeLayout) rootView, emptyViewHolder,
          ivBack, listView, llSearch, rlTitleBar, tvSearchHint, tvTitle, tvTitleRight);
    }
    // Reached only through a break, so id always holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
