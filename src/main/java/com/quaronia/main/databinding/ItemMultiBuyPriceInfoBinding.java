/*
 * Binds a one-line price info row: inflate builds the layout and calls bind, which finds the
 * single text view and wraps it with the root. If tv_price_info cannot be found, bind throws
 * rather than returning a binding with a null field.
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
 * Binds R.layout.item_multi_buy_price_info for BatchPurchasePriceNumAdapter.
 */
public final class ItemMultiBuyPriceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPriceInfo;

  /**
   * Private; bind is the only caller.
   */
  private ItemMultiBuyPriceInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPriceInfo) {
    this.rootView = rootView;
    this.tvPriceInfo = tvPriceInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiBuyPriceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout_ attributes are not turned into LayoutParams
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiBuyPriceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root take the parent's LayoutParams type and
    // still be the value returned.
    View root = inflater.inflate(R.layout.item_multi_buy_price_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ItemMultiBuyPriceInfoBinding bind(@NonNull View rootView) {
    // Holds the id being checked so the error path can name it after the break.
    int id;
    missingId: {
      id = R.id.tv_price_info;
      TextView tvPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceInfo == null) {
        break missingId;
      }

      // Reached only when the text view was found; the root must be a LinearLayout for the cast to
      // succeed.
      return new ItemMultiBuyPriceInfoBinding((LinearLayout) rootView, tvPriceInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
