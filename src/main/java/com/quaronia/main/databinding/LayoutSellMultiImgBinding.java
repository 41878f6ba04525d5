/*
 * Binds layout_sell_multi_img, a RelativeLayout root with a StandaloneIndicator and a
 * NiceRecyclerView. inflate creates the tree and passes it to bind, which requires both children
 * and throws an exception naming the first one it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.horizontal.nicerecyclerview.NiceRecyclerView;
import com.quaronia.main.R;
import com.quaronia.ui.viewpagerindicator.StandaloneIndicator;

public final class LayoutSellMultiImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StandaloneIndicator indicator;

  /**
   * Typed as NiceRecyclerView and bound from the R.id.viewPager ID.
   */
  @NonNull
  public final NiceRecyclerView viewPager;

  private LayoutSellMultiImgBinding(@NonNull RelativeLayout rootView,
      @NonNull StandaloneIndicator indicator, @NonNull NiceRecyclerView viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSellMultiImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSellMultiImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is what gets bound; it is added to parent afterward
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sell_multi_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSellMultiImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The indicator is looked up first, so when both children are missing the message names
    // indicator.
    missingId: {
      id = R.id.indicator;
      StandaloneIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NiceRecyclerView viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutSellMultiImgBinding((RelativeLayout) rootView, indicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
