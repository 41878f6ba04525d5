/*
 * Binds the view_order_receive_detail_select_size_item layout, a LinearLayout root holding ten
 * required children: two LinearLayouts, a ContentLoadingProgressBar, three RelativeLayouts, three
 * TextViews and an OperationalNumView. Both inflate methods inflate the layout unattached,
 * optionally add it to the parent, and then call bind. bind resolves the children one by one in a
 * fixed order and returns a binding only when every lookup succeeds, throwing a
 * NullPointerException that names the first missing ID otherwise. Field names differ from the IDs
 * they come from, so a field such as numLayout is found in the layout under llNum.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.batchtools.views.OperationalNumView;

public final class ViewOrderReceiveDetailSelectSizeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.llNum.
   */
  @NonNull
  public final LinearLayout numLayout;

  /**
   * Looked up by R.id.llPriceDetail.
   */
  @NonNull
  public final LinearLayout priceDetailLayout;

  /**
   * Looked up by R.id.loadingProgressbar, with a lowercase b, unlike the field name.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  /**
   * Looked up by R.id.rlDetail.
   */
  @NonNull
  public final RelativeLayout detailLayout;

  /**
   * Looked up by R.id.rlLoading.
   */
  @NonNull
  public final RelativeLayout loadingLayout;

  /**
   * Looked up by R.id.rlPrice.
   */
  @NonNull
  public final RelativeLayout priceLayout;

  /**
   * Looked up by R.id.tvPrice; the same ID constant is used by other bindings, which is harmless
   * because each searches only under its own root.
   */
  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceUnitText;

  @NonNull
  public final TextView sizeText;

  /**
   * Looked up by R.id.viewOperationalNum; the view there must be an OperationalNumView or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final OperationalNumView operationalNumView;

  private ViewOrderReceiveDetailSelectSizeItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout numLayout, @NonNull LinearLayout priceDetailLayout,
      @NonNull ContentLoadingProgressBar loadingProgressBar,
      @NonNull RelativeLayout detailLayout, @NonNull RelativeLayout loadingLayout,
      @NonNull RelativeLayout priceLayout, @NonNull TextView priceText,
      @NonNull TextView priceUnitText, @NonNull TextView sizeText,
      @NonNull OperationalNumView operationalNumView) {
    this.rootView = rootView;
    this.numLayout = numLayout;
    this.priceDetailLayout = priceDetailLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.detailLayout = detailLayout;
    this.loadingLayout = loadingLayout;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.priceUnitText = priceUnitText;
    this.sizeText = sizeText;
    this.operationalNumView = operationalNumView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderReceiveDetailSelectSizeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderReceiveDetailSelectSizeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.view_order_receive_detail_select_size_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderReceiveDetailSelectSizeItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The ten lookups run in the order the fields are declared, and the first null stops the
      // search; if llNum is missing, none of the later IDs are checked.
      id = R.id.llNum;
      LinearLayout numLayout = ViewBindings.findChildViewById(rootView, id);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.llPriceDetail;
      LinearLayout priceDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailLayout == null) {
        break missingId;
      }

      id = R.id.loadingProgressbar;
      ContentLoadingProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.rlDetail;
      RelativeLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.rlLoading;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.rlPrice;
      RelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tvPriceUnit;
      TextView priceUnitText = ViewBindings.findChildViewById(rootView, id);
      if (priceUnitText == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all ten children were found under rootView.
      id = R.id.viewOperationalNum;
      OperationalNumView operationalNumView = ViewBindings.findChildViewById(rootView, id);
      if (operationalNumView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException.
      return new ViewOrderReceiveDetailSelectSizeItemBinding((LinearLayout) rootView, numLayout,
          priceDetailLayout, loadingProgressBar, detailLayout, loadingLayout, priceLayout,
          priceText, priceUnitText, sizeText, operationalNumView);
    }
    // Reached only through a break, with id set to the lookup that failed, for example the
    // resource name of tvPriceUnit when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
