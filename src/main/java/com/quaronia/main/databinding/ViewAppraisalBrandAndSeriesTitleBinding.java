/*
 * Binds the view_appraisal_brand_and_series_title layout, a RelativeLayout holding a brand label,
 * a series label and a split view, to typed fields. Both inflate overloads finish in bind, which
 * requires all three children and reports the first one missing.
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

public final class ViewAppraisalBrandAndSeriesTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvSeries;

  /**
   * Plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSplit;

  private ViewAppraisalBrandAndSeriesTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvBrand, @NonNull TextView tvSeries, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.tvBrand = tvBrand;
    this.tvSeries = tvSeries;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppraisalBrandAndSeriesTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are generated for the root and the returned view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppraisalBrandAndSeriesTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout's own root reaches bind; addView then attaches it
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_appraisal_brand_and_series_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppraisalBrandAndSeriesTitleBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its resource ID.
    int id;
    missingId: {
      // Checked in the order tv_brand, tv_series, view_split; if tv_series and view_split are both
      // absent, the message names tv_series.
      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_series;
      TextView tvSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvSeries == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // Fails with ClassCastException when the bound root is not a RelativeLayout.
      return new ViewAppraisalBrandAndSeriesTitleBinding((RelativeLayout) rootView, tvBrand,
          tvSeries, viewSplit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
