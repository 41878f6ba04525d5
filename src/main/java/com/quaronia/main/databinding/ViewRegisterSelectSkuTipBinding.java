/*
 * Binds the single text view of a tip row whose root must be a RelativeLayout; inflate builds the
 * row and hands its root to bind.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewRegisterSelectSkuTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTip;

  private ViewRegisterSelectSkuTipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegisterSelectSkuTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is built detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegisterSelectSkuTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent separately, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_register_select_sku_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegisterSelectSkuTipBinding bind(@NonNull View rootView) {
    // With only one child to check, no labeled block is needed: a missing tv_tip throws at once
    // with a message ending in id/tv_tip.
    int id = R.id.tv_tip;
    TextView tvTip = ViewBindings.findChildViewById(rootView, id);
    if (tvTip == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs only after tv_tip is found, so a root of another type fails here with a
    // ClassCastException.
    return new ViewRegisterSelectSkuTipBinding((RelativeLayout) rootView, tvTip);
  }
}
