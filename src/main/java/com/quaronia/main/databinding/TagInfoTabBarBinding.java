/*
 * Finds one IndicatorLayout by id under a root and holds both. inflate requires a parent, inflates
 * the layout's views into it and binds that parent, so getRoot returns the caller's ViewGroup.
 * bind throws naming indicator_layout if that view is not found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorLayout;

public final class TagInfoTabBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IndicatorLayout indicatorLayout;

  private TagInfoTabBarBinding(@NonNull View rootView,
      @NonNull IndicatorLayout indicatorLayout) {
    this.rootView = rootView;
    this.indicatorLayout = indicatorLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagInfoTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The non-null second argument attaches the views to parent. The return value is ignored
    // because parent is what gets bound.
    inflater.inflate(R.layout.tag_info_tab_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static TagInfoTabBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.indicator_layout;
      IndicatorLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any view containing the id can be bound.
      return new TagInfoTabBarBinding(rootView, indicatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
