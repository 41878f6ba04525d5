/*
 * Wraps the buy_detail_v2_tab_view layout, rooted in a LinearLayout, and exposes a title, a
 * description and an indicator view. inflate builds the tree detached, optionally attaches it to
 * parent, and hands the root to bind, which finds the three views by id and throws naming the
 * first missing one.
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

public final class BuyDetailV2TabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTabDesc;

  @NonNull
  public final TextView tvTabTitle;

  @NonNull
  public final View viewIndicator;

  private BuyDetailV2TabViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTabDesc,
      @NonNull TextView tvTabTitle, @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.tvTabDesc = tvTabDesc;
    this.tvTabTitle = tvTabTitle;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyDetailV2TabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyDetailV2TabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root, not parent; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.buy_detail_v2_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyDetailV2TabViewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the view that was not found, so the error names it.
    missingId: {
      id = R.id.tv_tab_desc;
      TextView tvTabDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTabDesc == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // viewIndicator is taken as a plain View, so any view type with this id is accepted.
      id = R.id.view_indicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // The root must be a LinearLayout to match getRoot; another root type throws
      // ClassCastException.
      return new BuyDetailV2TabViewBinding((LinearLayout) rootView, tvTabDesc, tvTabTitle,
          viewIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
