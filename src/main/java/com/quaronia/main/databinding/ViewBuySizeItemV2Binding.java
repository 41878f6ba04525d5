/*
 * Wraps the view_buy_size_item_v2 layout, whose root is a RelativeLayout, and exposes its price
 * and size text views. Both inflate overloads end in bind. bind takes an already-built root, finds
 * each child by id, and throws NullPointerException naming the first id it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewBuySizeItemV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final NiceEmojiTextView price;

  @NonNull
  public final AppCompatTextView size;

  private ViewBuySizeItemV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull NiceEmojiTextView price,
      @NonNull AppCompatTextView size) {
    this.rootView = rootView;
    this.container = container;
    this.price = price;
    this.size = size;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBuySizeItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBuySizeItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params. Attaching is then
    // done through addView, so the view handed to bind is the inflated layout and not the parent.
    View root = inflater.inflate(R.layout.view_buy_size_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBuySizeItemV2Binding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException instead of the missing-view error.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_price;
      NiceEmojiTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      return new ViewBuySizeItemV2Binding((RelativeLayout) rootView, container, price, size);
    }
    // id still holds the id whose lookup returned null, and it is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
