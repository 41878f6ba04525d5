/*
 * Binds views merged into a caller's parent: inflate attaches the layout's children to parent and
 * binds parent as the root. bind then resolves two TextViews and an ImageView in order. The first
 * missing one aborts with an exception naming its ID. The only inflate requires a parent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewGiftTotalIncomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView liveIncomeSum;

  @NonNull
  public final TextView liveIncomeTitle;

  @NonNull
  public final ImageView rankPrizeIv;

  private ViewGiftTotalIncomeBinding(@NonNull View rootView, @NonNull TextView liveIncomeSum,
      @NonNull TextView liveIncomeTitle, @NonNull ImageView rankPrizeIv) {
    this.rootView = rootView;
    this.liveIncomeSum = liveIncomeSum;
    this.liveIncomeTitle = liveIncomeTitle;
    this.rankPrizeIv = rankPrizeIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftTotalIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, because both the attach and the later bind use parent as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // No view is kept from this call. With a non-null parent, the inflated children are added to
    // parent, which is bound next.
    inflater.inflate(R.layout.view_gift_total_income, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGiftTotalIncomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.live_income_sum;
      TextView liveIncomeSum = ViewBindings.findChildViewById(rootView, id);
      if (liveIncomeSum == null) {
        break missingId;
      }

      id = R.id.live_income_title;
      TextView liveIncomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveIncomeTitle == null) {
        break missingId;
      }

      id = R.id.rank_prize_iv;
      ImageView rankPrizeIv = ViewBindings.findChildViewById(rootView, id);
      if (rankPrizeIv == null) {
        break missingId;
      }

      return new ViewGiftTotalIncomeBinding(rootView, liveIncomeSum, liveIncomeTitle, rankPrizeIv);
    }
    // id holds the first ID that was not found. For example, it is R.id.rank_prize_iv when both
    // text views exist but the image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
