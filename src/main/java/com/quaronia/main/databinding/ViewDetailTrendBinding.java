/*
 * Binds the view_detail_trend layout: a RelativeLayout root with two RelativeLayout children, a
 * RecyclerView at rv_deal and three TextViews. inflate builds the tree, and bind looks the six ids
 * up in the order rl_empty, rl_empty_bid, rv_deal, tv_empty, tv_empty_bid, tv_title. It returns a
 * holder only if every one exists. The holder sets no view state itself.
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

public final class ViewDetailTrendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * rlEmpty and rlEmptyBid are both RelativeLayout children distinct from the root. bind requires
   * each to exist, so removing either from the layout makes every bind call throw.
   */
  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlEmptyBid;

  @NonNull
  public final RecyclerView rvDeal;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyBid;

  @NonNull
  public final TextView tvTitle;

  private ViewDetailTrendBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlEmpty,
      @NonNull RelativeLayout rlEmptyBid, @NonNull RecyclerView rvDeal, @NonNull TextView tvEmpty,
      @NonNull TextView tvEmptyBid, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlEmpty = rlEmpty;
    this.rlEmptyBid = rlEmptyBid;
    this.rvDeal = rvDeal;
    this.tvEmpty = tvEmpty;
    this.tvEmptyBid = tvEmptyBid;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root gets layout params from parent without being added; the add
    // follows only when requested. Requesting it with a null parent throws NullPointerException at
    // parent.addView.
    View root = inflater.inflate(R.layout.view_detail_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailTrendBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error names the first missing view.
    int id;
    // On the first null lookup, control breaks to the throw after this block and skips the
    // remaining ids. The block ends in a return, so the throw runs only after a break.
    missingId: {
      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rl_empty_bid;
      RelativeLayout rlEmptyBid = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyBid == null) {
        break missingId;
      }

      id = R.id.rv_deal;
      RecyclerView rvDeal = ViewBindings.findChildViewById(rootView, id);
      if (rvDeal == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_bid;
      TextView tvEmptyBid = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyBid == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ViewDetailTrendBinding((RelativeLayout) rootView, rlEmpty, rlEmptyBid, rvDeal,
          tvEmpty, tvEmptyBid, tvTitle);
    }
    // Example: with rl_empty, rl_empty_bid and rv_deal found but tv_empty absent, id is
    // R.id.tv_empty, and the NullPointerException message ends in its full name, of the form
    // package:id/tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
