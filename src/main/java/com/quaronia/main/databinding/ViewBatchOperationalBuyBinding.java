/*
 * Binds the view_batch_operational_buy layout, a LinearLayout root with an EditText, a
 * LinearLayout, an OperationalNumView, a RelativeLayout and two TextViews. inflate creates the
 * tree and delegates to bind. bind resolves the six children in field declaration order and
 * constructs the binding only once all are present, throwing NullPointerException with the
 * resource name of the first missing one.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.batchtools.views.OperationalNumView;

public final class ViewBatchOperationalBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed directly; the binding reads nothing from it and adds no listeners, so any input
   * handling belongs to the code holding the binding.
   */
  @NonNull
  public final EditText priceEditText;

  @NonNull
  public final LinearLayout numLayout;

  /**
   * Resolved through the same generic lookup as the framework widgets, so the view under
   * operational_num_view must be an OperationalNumView or bind throws ClassCastException.
   */
  @NonNull
  public final OperationalNumView operationalNumView;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final TextView priceUnitText;

  @NonNull
  public final TextView sizeText;

  private ViewBatchOperationalBuyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText priceEditText, @NonNull LinearLayout numLayout,
      @NonNull OperationalNumView operationalNumView, @NonNull RelativeLayout priceLayout,
      @NonNull TextView priceUnitText, @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.priceEditText = priceEditText;
    this.numLayout = numLayout;
    this.operationalNumView = operationalNumView;
    this.priceLayout = priceLayout;
    this.priceUnitText = priceUnitText;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatchOperationalBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchOperationalBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here; attachToRoot is false so the returned view is
    // this layout's root, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.view_batch_operational_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatchOperationalBuyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.et_price;
      EditText priceEditText = ViewBindings.findChildViewById(rootView, id);
      if (priceEditText == null) {
        break missingId;
      }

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

      id = R.id.rl_price;
      RelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView priceUnitText = ViewBindings.findChildViewById(rootView, id);
      if (priceUnitText == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // The root is cast after every child is found; a root other than a LinearLayout fails with
      // ClassCastException here.
      return new ViewBatchOperationalBuyBinding((LinearLayout) rootView, priceEditText, numLayout,
          operationalNumView, priceLayout, priceUnitText, sizeText);
    }
    // Example: when et_price exists but ll_num does not, the first break fires with id equal to
    // R.id.ll_num, so that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
