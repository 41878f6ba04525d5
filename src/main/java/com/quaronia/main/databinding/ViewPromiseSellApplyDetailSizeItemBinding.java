/*
 * Binds the three views of the view_promise_sell_apply_detail_size_item layout to typed fields: a
 * count container, an OperationalNumView and a size label. inflate builds the layout detached and
 * hands its root to bind. bind finds each child by id in turn and either returns the binding or
 * throws an exception naming the first id it could not find. The root must be a LinearLayout,
 * because bind casts it.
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
import com.quaronia.main.shop.batchtools.views.OperationalNumView;

public final class ViewPromiseSellApplyDetailSizeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout numLayout;

  @NonNull
  public final OperationalNumView operationalNumView;

  /**
   * Backed by tv_size, the same id used in other layouts; the lookup is scoped to this root, so
   * the ids do not clash.
   */
  @NonNull
  public final TextView sizeText;

  private ViewPromiseSellApplyDetailSizeItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout numLayout, @NonNull OperationalNumView operationalNumView,
      @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.numLayout = numLayout;
    this.operationalNumView = operationalNumView;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromiseSellApplyDetailSizeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so layout params on the XML root are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromiseSellApplyDetailSizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view manually, so bind receives the layout root.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_promise_sell_apply_detail_size_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromiseSellApplyDetailSizeItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // The first null lookup breaks out with id still on that view. For example, if
    // operational_num_view is missing, ll_num has been found and the message names
    // operational_num_view.
    missingId: {
      id = R.id.ll_num;
      LinearLayout numLayout = ViewBindings.findChildViewById(rootView, id);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.operational_num_view;
      OperationalNumView operationalNumView = ViewBindings.findChildViewById(rootView, id);
      if (operationalNumView == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all three children
      // exist.
      return new ViewPromiseSellApplyDetailSizeItemBinding((LinearLayout) rootView, numLayout,
          operationalNumView, sizeText);
    }
    // Only reached through a break; converts the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
