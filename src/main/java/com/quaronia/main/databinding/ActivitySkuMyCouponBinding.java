/*
 * Binds the activity_sku_my_coupon layout to typed fields. inflate builds the view tree from that
 * layout without attaching it, optionally adds it to a parent, and then passes the root to bind.
 * bind looks up six views by id in a fixed order and stops at the first one it does not find,
 * throwing a NullPointerException that names that id. When all six are found, it builds a holder
 * whose fields are all final and whose getRoot returns the root RelativeLayout. Two extra fields
 * hold existing views again under names taken from their ids.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.notice.SegmentControllerWithRedDot;

public final class ActivitySkuMyCouponBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final SegmentControllerWithRedDot indicatorLayout;

  @NonNull
  public final ImageView returnImage;

  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final TextView centerTitleText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final ViewPager viewPager;

  /** The view of returnImage, under the name its id gives (iv_return). */
  @NonNull
  public final ImageView ivReturn;

  /** The view of helpText, under the name its id gives (tv_help). */
  @NonNull
  public final TextView tvHelp;

  /**
   * Private, so instances come only from bind, and only after bind has found every view. ivReturn
   * and tvHelp get the same objects as returnImage and helpText.
   */
  private ActivitySkuMyCouponBinding(@NonNull RelativeLayout rootLayout,
      @NonNull SegmentControllerWithRedDot indicatorLayout, @NonNull ImageView returnImage,
      @NonNull RelativeLayout tabLayout, @NonNull TextView centerTitleText,
      @NonNull TextView helpText, @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.indicatorLayout = indicatorLayout;
    this.returnImage = returnImage;
    this.tabLayout = tabLayout;
    this.centerTitleText = centerTitleText;
    this.helpText = helpText;
    this.viewPager = viewPager;
    // Same instance as returnImage, not a second view, so a change made through either field
    // affects one ImageView.
    this.ivReturn = returnImage;
    this.tvHelp = helpText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySkuMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkuMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the tree, but a non-null parent still
    // supplies layout params for the root. Attaching is done separately below, so the caller
    // decides.
    View root = inflater.inflate(R.layout.activity_sku_my_coupon, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkuMyCouponBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, with id
    // still holding the id that failed. Reaching the return inside means all six views were found.
    // For example, if iv_return is absent, id equals R.id.iv_return at the break, and the message
    // names that resource.
    missingId: {
      id = R.id.indicator_layout;
      SegmentControllerWithRedDot indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView returnImage = ViewBindings.findChildViewById(rootView, id);
      if (returnImage == null) {
        break missingId;
      }

      id = R.id.rl_tab;
      RelativeLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView centerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (centerTitleText == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySkuMyCouponBinding((RelativeLayout) rootView, indicatorLayout, returnImage,
          tabLayout, centerTitleText, helpText, viewPager);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
