/*
 * Binds the sale calendar header layout, a RelativeLayout whose one required child is a ViewPager,
 * and exposes that pager as a field. The inflate overloads build the view tree and pass it to
 * bind. bind either returns the binding or throws a NullPointerException that names the absent
 * view_pager id.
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
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;

public final class ViewSkuSaleCalendarHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager pager;

  private ViewSkuSaleCalendarHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuSaleCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuSaleCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params, and attaching happens below. With attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_sku_sale_calendar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuSaleCalendarHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required child view when it is missing.
    int id;
    missingId: {
      id = R.id.view_pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast even though the pager was found.
      return new ViewSkuSaleCalendarHeaderBinding((RelativeLayout) rootView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
