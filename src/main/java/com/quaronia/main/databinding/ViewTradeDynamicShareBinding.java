/*
 * Gives typed access to the view_trade_dynamic_share layout, a RelativeLayout root with a cover
 * image, a name, two label and price text pairs, a line view and a bottom LinearLayout. inflate
 * produces the tree and defers to bind, which resolves the eight children in a fixed order and
 * fails on the first one absent. Every field is final, so one binding stays tied to the view tree
 * it was built from.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewTradeDynamicShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by the iv_cover ID, though the field is named cover.
   */
  @NonNull
  public final ImageView cover;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvLabelLeft;

  @NonNull
  public final TextView tvLabelRight;

  @NonNull
  public final TextView tvName;

  /**
   * Declared as AppCompatTextView, so the layout must use that type or a subclass at tv_price_left
   * and tv_price_right, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvPriceLeft;

  @NonNull
  public final AppCompatTextView tvPriceRight;

  /**
   * Typed as plain View, so any widget may back v_line_label.
   */
  @NonNull
  public final View vLineLabel;

  private ViewTradeDynamicShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cover,
      @NonNull LinearLayout llBottom, @NonNull TextView tvLabelLeft,
      @NonNull TextView tvLabelRight, @NonNull TextView tvName,
      @NonNull AppCompatTextView tvPriceLeft, @NonNull AppCompatTextView tvPriceRight,
      @NonNull View vLineLabel) {
    this.rootView = rootView;
    this.cover = cover;
    this.llBottom = llBottom;
    this.tvLabelLeft = tvLabelLeft;
    this.tvLabelRight = tvLabelRight;
    this.tvName = tvName;
    this.tvPriceLeft = tvPriceLeft;
    this.tvPriceRight = tvPriceRight;
    this.vLineLabel = vLineLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTradeDynamicShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTradeDynamicShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the view is added to it below only when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_trade_dynamic_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTradeDynamicShareBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its ID left in id.
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call to the
    // error path, with id still set to the view that was missing.
    missingId: {
      id = R.id.iv_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_label_left;
      TextView tvLabelLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLeft == null) {
        break missingId;
      }

      id = R.id.tv_label_right;
      TextView tvLabelRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price_left;
      AppCompatTextView tvPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLeft == null) {
        break missingId;
      }

      id = R.id.tv_price_right;
      AppCompatTextView tvPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRight == null) {
        break missingId;
      }

      id = R.id.v_line_label;
      View vLineLabel = ViewBindings.findChildViewById(rootView, id);
      if (vLineLabel == null) {
        break missingId;
      }

      return new ViewTradeDynamicShareBinding((RelativeLayout) rootView, cover, llBottom,
          tvLabelLeft, tvLabelRight, tvName, tvPriceLeft, tvPriceRight, vLineLabel);
    }
    // Example: if iv_cover and ll_bottom resolve but tv_label_left does not, id equals
    // R.id.tv_label_left and getResourceName turns it into its full package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
