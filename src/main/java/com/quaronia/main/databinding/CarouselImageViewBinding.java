/*
 * Wraps the carousel_image_view layout, whose views are inflated straight into a caller-given
 * parent, and exposes a page indicator and a ViewPager. inflate puts the views into parent, then
 * bind finds both under parent, so parent is what getRoot returns.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

public final class CarouselImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecycleBlockIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  private CarouselImageViewBinding(@NonNull View rootView,
      @NonNull RecycleBlockIndicator indicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails immediately with the argument name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.carousel_image_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CarouselImageViewBinding bind(@NonNull View rootView) {
    int id;
    // indicator is looked up first, so if both are missing the message names indicator; viewPager
    // is checked only once indicator is found.
    missingId: {
      id = R.id.indicator;
      RecycleBlockIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is kept uncast, since here it is whatever parent the caller passed to inflate.
      return new CarouselImageViewBinding(rootView, indicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
