/*
 * Binds view_promise_sell_home_deal_dynamic_size_item, whose only required child is a size
 * TextView under a LinearLayout root. The inflate overloads produce the root and hand it to bind,
 * which fails fast if the text view is absent.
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

public final class ViewPromiseSellHomeDealDynamicSizeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sizeText;

  private ViewPromiseSellHomeDealDynamicSizeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromiseSellHomeDealDynamicSizeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromiseSellHomeDealDynamicSizeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only; attaching is a separate step so bind receives the item
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_promise_sell_home_deal_dynamic_size_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromiseSellHomeDealDynamicSizeItemBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block: the id is checked and reported
    // directly.
    TextView sizeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_size);
    if (sizeText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_size);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the inflated root is not a LinearLayout.
    return new ViewPromiseSellHomeDealDynamicSizeItemBinding((LinearLayout) rootView, sizeText);
  }
}
