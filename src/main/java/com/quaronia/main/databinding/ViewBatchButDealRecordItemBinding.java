/*
 * Turns an inflated layout into a holder of nine typed child views under a LinearLayout root. Both
 * inflate overloads build the view tree and pass it to bind. bind resolves every id in a fixed
 * order and constructs the holder only once all nine are found. The first absent id stops the
 * search, so when several are missing only the earliest in this order is reported.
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
 * Binds R.layout.view_batch_but_deal_record_item for BatchBuyDealRecordItemView.
 */
public final class ViewBatchButDealRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionListView;

  @NonNull
  public final TextView maskSureButton;

  @NonNull
  public final TextView maskTipContainer;

  @NonNull
  public final TextView maskTipStub;

  @NonNull
  public final TextView starPiecesText;

  /**
   * Both star_pieces_tip views are typed as plain View, so any view class passes the lookup, and
   * callers must cast to use anything beyond View methods.
   */
  @NonNull
  public final View starPiecesTipIcon;

  @NonNull
  public final View starPiecesTipText;

  @NonNull
  public final TextView tvProgressUnit;

  @NonNull
  public final TextView tvTimeDesc;

  private ViewBatchButDealRecordItemBinding(@NonNull LinearLayout rootView, @NonNull TextView actionListView, @NonNull TextView maskSureButton, @NonNull TextView maskTipContainer, @NonNull TextView maskTipStub, @NonNull TextView starPiecesText, @NonNull View starPiecesTipIcon, @NonNull View starPiecesTipText, @NonNull TextView tvProgressUnit, @NonNull TextView tvTimeDesc) {
    this.rootView = rootView;
    this.actionListView = actionListView;
    this.maskSureButton = maskSureButton;
    this.maskTipContainer = maskTipContainer;
    this.maskTipStub = maskTipStub;
    this.starPiecesText = starPiecesText;
    this.starPiecesTipIcon = starPiecesTipIcon;
    this.starPiecesTipText = starPiecesTipText;
    this.tvProgressUnit = tvProgressUnit;
    this.tvTimeDesc = tvTimeDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatchButDealRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchButDealRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false builds layout params from the root's layout attributes but
    // returns the root itself, which bind needs; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_batch_but_deal_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ViewBatchButDealRecordItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found.
    int id;
    // Each break leaves the labeled block early and skips the return, so control reaches the
    // exception only when some child is absent.
    missingId: {
      id = R.id.action_list_view;
      // A view that has this id but another class fails with ClassCastException at this assignment
      // instead of reaching the null check.
      TextView actionListView = ViewBindings.findChildViewById(rootView, id);
      if (actionListView == null) {
        break missingId;
      }

      id = R.id.mask_sure_button;
      TextView maskSureButton = ViewBindings.findChildViewById(rootView, id);
      if (maskSureButton == null) {
        break missingId;
      }

      id = R.id.mask_tip_container;
      TextView maskTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (maskTipContainer == null) {
        break missingId;
      }

      id = R.id.mask_tip_stub;
      TextView maskTipStub = ViewBindings.findChildViewById(rootView, id);
      if (maskTipStub == null) {
        break missingId;
      }

      id = R.id.star_pieces_text;
      TextView starPiecesText = ViewBindings.findChildViewById(rootView, id);
      if (starPiecesText == null) {
        break missingId;
      }

      id = R.id.star_pieces_tip_icon;
      View starPiecesTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (starPiecesTipIcon == null) {
        break missingId;
      }

      id = R.id.star_pieces_tip_text;
      View starPiecesTipText = ViewBindings.findChildViewById(rootView, id);
      if (starPiecesTipText == null) {
        break missingId;
      }

      id = R.id.tv_progress_unit;
      TextView tvProgressUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressUnit == null) {
        break missingId;
      }

      id = R.id.tv_time_desc;
      TextView tvTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDesc == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all nine children resolve, so a missing child is
      // reported before a wrong root type.
      return new ViewBatchButDealRecordItemBinding((LinearLayout) rootView, actionListView, maskSureButton, maskTipContainer, maskTipStub, starPiecesText, starPiecesTipIcon, starPiecesTipText, tvProgressUnit, tvTimeDesc);
    }
    // getResourceName yields the full package:type/entry form; if only tv_time_desc is absent,
    // that entry is what the message ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
