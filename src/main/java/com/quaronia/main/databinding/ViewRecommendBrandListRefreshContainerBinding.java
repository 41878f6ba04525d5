/*
 * Binds view_recommend_brand_list_refresh_container, a RelativeLayout whose only required child is
 * a refresh ImageButton. Both inflate overloads pass the inflated root to bind, which throws
 * naming imgbtn_refresh if that button is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewRecommendBrandListRefreshContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton refreshButton;

  private ViewRecommendBrandListRefreshContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton refreshButton) {
    this.rootView = rootView;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendBrandListRefreshContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Gives a detached root without LayoutParams from any parent type.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendBrandListRefreshContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only determines LayoutParams; attaching is done by addView so bind gets the root.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_recommend_brand_list_refresh_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendBrandListRefreshContainerBinding bind(@NonNull View rootView) {
    // A single lookup needs no labeled block; the id is checked and reported directly.
    ImageButton refreshButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.imgbtn_refresh);
    if (refreshButton == null) {
      String missingId = rootView.getResources().getResourceName(R.id.imgbtn_refresh);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a RelativeLayout.
    return new ViewRecommendBrandListRefreshContainerBinding((RelativeLayout) rootView, refreshButton);
  }
}
