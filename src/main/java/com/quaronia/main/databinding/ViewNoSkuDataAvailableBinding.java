/*
 * Binds the view_no_sku_data_available layout: a RelativeLayout root holding a feedback item view
 * and a description text view. Both inflate methods inflate the layout without attaching it,
 * optionally add it to the parent, and then hand the root to bind. bind looks the two children up
 * in a fixed order and either returns a binding holding both or throws a NullPointerException
 * naming the first ID it could not find.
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

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchBottomSuggestItemView_;

public final class ViewNoSkuDataAvailableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShopSkuSearchBottomSuggestItemView_ layoutFeedback;

  @NonNull
  public final NiceEmojiTextView tvDescription;

  private ViewNoSkuDataAvailableBinding(@NonNull RelativeLayout rootView,
      @NonNull ShopSkuSearchBottomSuggestItemView_ layoutFeedback,
      @NonNull NiceEmojiTextView tvDescription) {
    this.rootView = rootView;
    this.layoutFeedback = layoutFeedback;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoSkuDataAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoSkuDataAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always receives the layout's own root rather than the
    // parent; adding it to the parent is left to the check below.
    View root = inflater.inflate(R.layout.view_no_sku_data_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoSkuDataAvailableBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // layout_feedback is checked before tv_description, so when both are absent the exception
      // names layout_feedback.
      id = R.id.layout_feedback;
      ShopSkuSearchBottomSuggestItemView_ layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.tv_description;
      NiceEmojiTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a RelativeLayout.
      return new ViewNoSkuDataAvailableBinding((RelativeLayout) rootView, layoutFeedback,
          tvDescription);
    }
    // Only the break reaches this line, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
