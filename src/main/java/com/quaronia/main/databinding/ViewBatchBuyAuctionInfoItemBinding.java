/*
 * Resolves two TextView children of a LinearLayout root into one holder. bind looks up
 * star_pieces_tip_icon and then star_pieces_view; if the first is absent, the second is never
 * tried and the message names the first.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Binds R.layout.view_batch_buy_auction_info_item for BatchBuyAuctionInfoItemView.
 */
public final class ViewBatchBuyAuctionInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView starPiecesTipIcon;

  /**
   * ViewBatchBuyAuctionInfoBinding binds this id as a RecyclerView, but this layout must give it a
   * TextView.
   */
  @NonNull
  public final TextView starPiecesView;

  private ViewBatchBuyAuctionInfoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView starPiecesTipIcon, @NonNull TextView starPiecesView) {
    this.rootView = rootView;
    this.starPiecesTipIcon = starPiecesTipIcon;
    this.starPiecesView = starPiecesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatchBuyAuctionInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout attributes produce no layout
    // params until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchBuyAuctionInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_batch_buy_auction_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ViewBatchBuyAuctionInfoItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup just tried, which the code after the block reads when a break
    // exits it.
    int id;
    missingId: {
      id = R.id.star_pieces_tip_icon;
      TextView starPiecesTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (starPiecesTipIcon == null) {
        break missingId;
      }

      id = R.id.star_pieces_view;
      TextView starPiecesView = ViewBindings.findChildViewById(rootView, id);
      if (starPiecesView == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last, so a root of another class throws
      // ClassCastException even though both children were found.
      return new ViewBatchBuyAuctionInfoItemBinding((LinearLayout) rootView, starPiecesTipIcon, starPiecesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
