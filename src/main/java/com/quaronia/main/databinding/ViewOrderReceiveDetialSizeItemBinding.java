/*
 * Binds the view_order_receive_detial_size_item layout, a RelativeLayout root holding a
 * LinearLayout and four TextViews. Both inflate methods inflate without attaching, optionally add
 * the root to the parent, and hand it to bind. bind resolves llContent, tvBottomTips, tvPrice,
 * tvSize and tvTopRightTips in that order and returns a binding only when all five are present;
 * otherwise it throws a NullPointerException naming the first ID it could not find. Field names
 * are derived from but differ from the IDs, for example contentLayout comes from llContent and
 * bottomTipsText from tvBottomTips.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewOrderReceiveDetialSizeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Looked up by R.id.tvBottomTips.
   */
  @NonNull
  public final TextView bottomTipsText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView sizeText;

  /**
   * Looked up by R.id.tvTopRightTips, the last of the five lookups.
   */
  @NonNull
  public final TextView topRightTipsText;

  private ViewOrderReceiveDetialSizeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView bottomTipsText,
      @NonNull TextView priceText, @NonNull TextView sizeText,
      @NonNull TextView topRightTipsText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.bottomTipsText = bottomTipsText;
    this.priceText = priceText;
    this.sizeText = sizeText;
    this.topRightTipsText = topRightTipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderReceiveDetialSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderReceiveDetialSizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; attaching to a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_order_receive_detial_size_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderReceiveDetialSizeItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which ID is reported: with both llContent and tvSize absent, the
      // message names llContent.
      id = R.id.llContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvBottomTips;
      TextView bottomTipsText = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipsText == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Uses the same tvSize constant as other layouts; matching is limited to views under this
      // rootView.
      id = R.id.tvSize;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.tvTopRightTips;
      TextView topRightTipsText = ViewBindings.findChildViewById(rootView, id);
      if (topRightTipsText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ViewOrderReceiveDetialSizeItemBinding((RelativeLayout) rootView, contentLayout,
          bottomTipsText, priceText, sizeText, topRightTipsText);
    }
    // Reached only by a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
