/*
 * Binds a list-item layout whose LinearLayout root is also exposed as container, alongside four
 * TextViews found by ID. Both inflate overloads create an unattached tree, add it to the parent on
 * request, and pass it to bind. bind takes container straight from the root, then looks up tv_mid,
 * tv_nice_size, tv_right and tv_usa_size in that order, and throws with the first missing ID.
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

public final class ViewGoatQueryPriceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvMid;

  @NonNull
  public final TextView tvNiceSize;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvUsaSize;

  private ViewGoatQueryPriceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView tvMid, @NonNull TextView tvNiceSize,
      @NonNull TextView tvRight, @NonNull TextView tvUsaSize) {
    this.rootView = rootView;
    this.container = container;
    this.tvMid = tvMid;
    this.tvNiceSize = tvNiceSize;
    this.tvRight = tvRight;
    this.tvUsaSize = tvUsaSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoatQueryPriceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoatQueryPriceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true later calls addView on it, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.view_goat_query_price_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoatQueryPriceListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // container is the root itself, not a lookup, so it can never be missing and getRoot returns
      // the same object. This cast runs before any ID is set, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than the missing-ID error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_mid;
      TextView tvMid = ViewBindings.findChildViewById(rootView, id);
      if (tvMid == null) {
        break missingId;
      }

      id = R.id.tv_nice_size;
      TextView tvNiceSize = ViewBindings.findChildViewById(rootView, id);
      if (tvNiceSize == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_usa_size;
      TextView tvUsaSize = ViewBindings.findChildViewById(rootView, id);
      if (tvUsaSize == null) {
        break missingId;
      }

      // The root is cast again here, and it is the same object already held as container.
      return new ViewGoatQueryPriceListItemBinding((LinearLayout) rootView, container, tvMid,
          tvNiceSize, tvRight, tvUsaSize);
    }
    // id names the failing lookup. For example, it is R.id.tv_right when tv_mid and tv_nice_size
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
