/*
 * Binds the buy fee layout, which exposes no child views. inflate adds the layout to a required
 * parent and binds that parent as the root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class ViewBuyFeeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewBuyFeeBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBuyFeeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit runtime check, because @NonNull is not enforced.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches at once, so repeated calls on one parent add duplicate content.
    inflater.inflate(R.layout.view_buy_fee, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBuyFeeBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewBuyFeeBinding(rootView);
  }
}
