/*
 * Wraps the fragment_order_receive_deliver_goods layout, whose root is a RelativeLayout, in a
 * binding that exposes only that root. Both inflate overloads end in bind, which checks for null
 * and casts. No child view is looked up, so any view is accepted as long as it is a
 * RelativeLayout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class FragmentOrderReceiveDeliverGoodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentOrderReceiveDeliverGoodsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderReceiveDeliverGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderReceiveDeliverGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_receive_deliver_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderReceiveDeliverGoodsBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException labelled rootView; a root that is not a
    // RelativeLayout instead fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentOrderReceiveDeliverGoodsBinding((RelativeLayout) rootView);
  }
}
