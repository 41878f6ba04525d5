/*
 * Binds a recommend-brands feed tip layout that has a RelativeLayout root and one image button.
 * inflate creates the root, attaches it to a parent only on request, and passes it to bind. bind
 * finds the button and casts the root.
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

/**
 * A view binding class for the layout file view_tips_recommend_brands_feed.xml.
 */
public final class ViewTipsRecommendBrandsFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  private ViewTipsRecommendBrandsFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTipsRecommendBrandsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that gives a root with no parent, so there is nothing to build layout params from
    // and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTipsRecommendBrandsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tips_recommend_brands_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTipsRecommendBrandsFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only btn_close is required; if it is missing, id names it in the exception and no binding
      // is built.
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ViewTipsRecommendBrandsFeedBinding((RelativeLayout) rootView, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
