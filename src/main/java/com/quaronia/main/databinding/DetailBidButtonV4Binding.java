/*
 * Wraps the bid-button layout, which exposes one required RemoteDraweeView found by id under a
 * LinearLayout root. Both inflate overloads end in bind.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * Binds R.layout.detail_bid_button_v4 for DetailBidButtonV4.
 */
public final class DetailBidButtonV4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDraweeView ivIcon;

  private DetailBidButtonV4Binding(@NonNull LinearLayout rootView, @NonNull RemoteDraweeView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBidButtonV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailBidButtonV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. When it is true, addView attaches the root
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.detail_bid_button_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static DetailBidButtonV4Binding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so the only id this can report as missing is R.id.iv_icon.
    missingId: {
      id = R.id.iv_icon;
      RemoteDraweeView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root passed to bind is of another
      // class.
      return new DetailBidButtonV4Binding((LinearLayout) rootView, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
