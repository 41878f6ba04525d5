/*
 * Binds the register_recommend_brand_header_view layout, a RelativeLayout holding an action button
 * and a description text, to typed fields. inflate creates the view tree and optionally attaches
 * it; bind then finds both children and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class RegisterRecommendBrandHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionAllButton;

  @NonNull
  public final TextView descText;

  private RegisterRecommendBrandHeaderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actionAllButton, @NonNull TextView descText) {
    this.rootView = rootView;
    this.actionAllButton = actionAllButton;
    this.descText = descText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterRecommendBrandHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterRecommendBrandHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps root as the inflated view, so bind receives the layout root
    // even when parent is given.
    View root = inflater.inflate(R.layout.register_recommend_brand_header_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterRecommendBrandHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, skipping the return, with id still holding the ID
    // that was not found.
    missingId: {
      id = R.id.btn_action_all;
      Button actionAllButton = ViewBindings.findChildViewById(rootView, id);
      if (actionAllButton == null) {
        break missingId;
      }

      // Reached only once btn_action_all is found, so if both are absent btn_action_all is the ID
      // reported.
      id = R.id.desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new RegisterRecommendBrandHeaderViewBinding((RelativeLayout) rootView,
          actionAllButton, descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
