/*
 * Binds the view_detail_params layout, a RelativeLayout root holding a description FrameLayout and
 * TextView, a params LinearLayout, a feedback LinearLayout and TextView, RecyclerViews for
 * description images and discounts, and a goods info tips TextView. Four of these views are also
 * exposed under id-based alias names, and flDescription is a further field for the description
 * container. Both inflate methods end in bind, which makes nine lookups in order and throws a
 * NullPointerException naming the first absent id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewDetailParamsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * descriptionContainer is found under fl_description, the same id used again for flDescription.
   */
  @NonNull
  public final FrameLayout descriptionContainer;

  @NonNull
  public final LinearLayout paramsLayout;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final RecyclerView descImages;

  @NonNull
  public final RecyclerView discount;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final TextView goodsInfoTips;

  /** The view of discount, under the name its id gives (rv_discount). */
  @NonNull
  public final RecyclerView rvDiscount;

  /** The view of descImages, under the name its id gives (rv_desc_images). */
  @NonNull
  public final RecyclerView rvDescImages;

  /** The view of feedbackLayout, under the name its id gives (rl_feedback). */
  @NonNull
  public final LinearLayout rlFeedback;

  /**
   * Holds the result of a second fl_description lookup, so it names the same FrameLayout as
   * descriptionContainer and has no separate id of its own.
   */
  @NonNull
  public final FrameLayout flDescription;

  /** The view of description, under the name its id gives (tv_description). */
  @NonNull
  public final TextView tvDescription;

  private ViewDetailParamsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout descriptionContainer, @NonNull LinearLayout paramsLayout,
      @NonNull LinearLayout feedbackLayout, @NonNull RecyclerView descImages,
      @NonNull RecyclerView discount, @NonNull TextView description,
      @NonNull TextView feedbackText, @NonNull TextView goodsInfoTips, @NonNull FrameLayout flDescription) {
    this.rootView = rootView;
    this.descriptionContainer = descriptionContainer;
    this.paramsLayout = paramsLayout;
    this.feedbackLayout = feedbackLayout;
    this.descImages = descImages;
    this.discount = discount;
    this.description = description;
    this.feedbackText = feedbackText;
    this.goodsInfoTips = goodsInfoTips;
    // The alias fields reuse the constructor arguments, so rvDiscount, rvDescImages, rlFeedback
    // and tvDescription each point at the view stored under its other name.
    this.rvDiscount = discount;
    this.rvDescImages = descImages;
    this.rlFeedback = feedbackLayout;
    this.flDescription = flDescription;
    this.tvDescription = description;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind can run on it at once; it joins parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_detail_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailParamsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order fixes the reported id: with tv_feedback missing, the first six checks pass
      // and the exception names tv_feedback.
      id = R.id.fl_description;
      FrameLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.paramsLayout;
      LinearLayout paramsLayout = ViewBindings.findChildViewById(rootView, id);
      if (paramsLayout == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.rv_desc_images;
      RecyclerView descImages = ViewBindings.findChildViewById(rootView, id);
      if (descImages == null) {
        break missingId;
      }

      id = R.id.rv_discount;
      RecyclerView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.tv_goods_info_tips;
      TextView goodsInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoTips == null) {
        break missingId;
      }

      // This repeats the first lookup with the same id on the same tree, so it finds the view
      // already returned as descriptionContainer.
      id = R.id.fl_description;
      FrameLayout flDescription = ViewBindings.findChildViewById(rootView, id);
      if (flDescription == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise, even
      // after every lookup succeeded.
      return new ViewDetailParamsBinding((RelativeLayout) rootView, descriptionContainer,
          paramsLayout, feedbackLayout, descImages, discount, description, feedbackText,
          goodsInfoTips, flDescription);
    }
    // The saved id becomes package:type/name text so the message reads as a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
