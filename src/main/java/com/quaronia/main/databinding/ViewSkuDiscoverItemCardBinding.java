/*
 * Binds the view_sku_discover_item_card layout, a RelativeLayout root with a plain line View and a
 * BannerViewPager, to typed fields. Both inflate overloads end in bind, which looks up line, then
 * viewpager. It calls the private constructor only when both are found; otherwise it throws a
 * NullPointerException with the missing id's resource name.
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

import com.quaronia.main.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ViewSkuDiscoverItemCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final View line;

  @NonNull
  public final BannerViewPager viewpager;

  private ViewSkuDiscoverItemCardBinding(@NonNull RelativeLayout root, @NonNull View line,
      @NonNull BannerViewPager viewpager) {
    this.root = root;
    this.line = line;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewSkuDiscoverItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuDiscoverItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here; attaching happens in addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_sku_discover_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuDiscoverItemCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.viewpager;
      BannerViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout, even after both
      // lookups succeeded.
      return new ViewSkuDiscoverItemCardBinding((RelativeLayout) rootView, line, viewpager);
    }
    // With both children absent, line is the one named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
