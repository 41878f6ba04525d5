/*
 * Binds the register_recommend_brand_layout, a LinearLayout holding a brand RecyclerView and an
 * included title bar, to typed fields. bind finds the RecyclerView first, then the title bar
 * container, which it binds again through TitlebarBinding so callers get the title bar's own
 * children. A missing ID ends in a NullPointerException naming it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class RegisterRecommendBrandLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView brandRecyclerView;

  /**
   * Nested binding built from the titlebar_container view, not the container view itself.
   */
  @NonNull
  public final TitlebarBinding titleBarContainer;

  private RegisterRecommendBrandLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView brandRecyclerView, @NonNull TitlebarBinding titleBarContainer) {
    this.rootView = rootView;
    this.brandRecyclerView = brandRecyclerView;
    this.titleBarContainer = titleBarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterRecommendBrandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterRecommendBrandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the result is the layout root; attaching, when asked for, is a separate
    // addView call.
    View root = inflater.inflate(R.layout.register_recommend_brand_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterRecommendBrandLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null lookup breaks out to the throw below, leaving id set to the failed
    // lookup's ID.
    missingId: {
      id = R.id.recyclerview_for_recommend_brand;
      RecyclerView brandRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (brandRecyclerView == null) {
        break missingId;
      }

      id = R.id.titlebar_container;
      View titleBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleBarContainer == null) {
        break missingId;
      }
      // TitlebarBinding.bind checks the included layout's own children and fails with its own
      // missing-ID error if one is absent.
      TitlebarBinding binding_titleBarContainer = TitlebarBinding.bind(titleBarContainer);

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new RegisterRecommendBrandLayoutBinding((LinearLayout) rootView, brandRecyclerView,
          binding_titleBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
