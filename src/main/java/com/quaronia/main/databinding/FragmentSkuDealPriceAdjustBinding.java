/*
 * Binds the views of the fragment_sku_deal_price_adjust layout to typed final fields, so callers
 * reach the price-adjust screen's buttons, lists and pager without repeated lookups. Both inflate
 * methods end in bind, and bind can also be called on a view tree the caller already holds. bind
 * looks up ten required child views by resource id in a fixed order and builds the object only
 * when every lookup succeeds. The first view that is not found aborts binding with a
 * NullPointerException naming that view's resource. The private constructor sets each field once,
 * so an instance holds exactly the views found when bind ran.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.sell.views.MeasuredViewPager;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.ui.DrawableCenterTextView;

public final class FragmentSkuDealPriceAdjustBinding implements ViewBinding {
  /**
   * Top view of the layout and the value of getRoot. bind casts the passed view to RelativeLayout
   * only after all ten lookups succeed, so a tree with a different root type fails late, with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final IndicatorLayout indicatorLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView descRecyclerView;

  @NonNull
  public final DrawableCenterTextView allDealText;

  @NonNull
  public final View autoTipView;

  @NonNull
  public final MeasuredViewPager viewPager;

  private FragmentSkuDealPriceAdjustBinding(@NonNull RelativeLayout root,
      @NonNull Button cancelButton, @NonNull Button submitButton,
      @NonNull IndicatorLayout indicatorLayout, @NonNull ImageView closeImage,
      @NonNull LinearLayout bottomContainer, @NonNull LinearLayout container,
      @NonNull RecyclerView descRecyclerView, @NonNull DrawableCenterTextView allDealText,
      @NonNull View autoTipView, @NonNull MeasuredViewPager viewPager) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.indicatorLayout = indicatorLayout;
    this.closeImage = closeImage;
    this.bottomContainer = bottomContainer;
    this.container = container;
    this.descRecyclerView = descRecyclerView;
    this.allDealText = allDealText;
    this.autoTipView = autoTipView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSkuDealPriceAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkuDealPriceAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent, when given, only supplies layout params,
    // so the returned view is the layout root and can go straight to bind. Attaching is done by
    // hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_sku_deal_price_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkuDealPriceAdjustBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block. Falling past its end is impossible,
    // because the last statement inside returns, so code after the block runs only on a missing
    // view.
    missingId: {
      id = R.id.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      IndicatorLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rv_desc;
      RecyclerView descRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (descRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_all_deal;
      DrawableCenterTextView allDealText = ViewBindings.findChildViewById(rootView, id);
      if (allDealText == null) {
        break missingId;
      }

      id = R.id.view_auto_tip;
      View autoTipView = ViewBindings.findChildViewById(rootView, id);
      if (autoTipView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      MeasuredViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentSkuDealPriceAdjustBinding((RelativeLayout) rootView, cancelButton,
          submitButton, indicatorLayout, closeImage, bottomContainer, container, descRecyclerView,
          allDealText, autoTipView, viewPager);
    }
    // Turns the numeric id into its full resource name for the message. For example, if btn_cancel
    // and btn_submit are found but indicator_layout is not, id still holds R.id.indicator_layout
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
