/*
 * Binds R.layout.view_coupon_stamp_tab and exposes its one required child, an IndicatorLayout with
 * id indicator. Both inflate overloads end in bind, which throws a NullPointerException naming
 * that id if no such view exists below the root.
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
import com.quaronia.main.views.IndicatorLayout;

public final class ViewCouponStampTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndicatorLayout indicator;

  private ViewCouponStampTabBinding(@NonNull RelativeLayout rootView,
      @NonNull IndicatorLayout indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root on every call, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ViewCouponStampTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCouponStampTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the inflated layout rather than the parent. A true attachToParent
    // then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.view_coupon_stamp_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCouponStampTabBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.indicator;
      // The result is assigned to IndicatorLayout, so a view with this id of another class fails
      // with ClassCastException here, not with the missing-id exception.
      IndicatorLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The root is cast only after indicator was found; a non-RelativeLayout root throws
      // ClassCastException at this point.
      return new ViewCouponStampTabBinding((RelativeLayout) rootView, indicator);
    }
    // indicator is the only id looked up, so it is the one named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
