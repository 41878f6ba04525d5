/*
 * Binds the item_trade_detail layout, whose root is a LinearLayout, and four children to typed
 * final fields. Both inflate overloads inflate and then call bind. bind resolves iv_tip,
 * layout_income_list_arrow, tv_sub_title and tv_type in that order and builds the instance only if
 * all four exist. Otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ItemTradeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tipImage;

  /**
   * Typed as ImageView, so the view with ID layout_income_list_arrow must be an ImageView or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView typeText;

  /**
   * Only bind calls this constructor, after all four lookups have succeeded.
   */
  private ItemTradeDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView tipImage,
      @NonNull ImageView arrowImage, @NonNull TextView subTitleText, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.tipImage = tipImage;
    this.arrowImage = arrowImage;
    this.subTitleText = subTitleText;
    this.typeText = typeText;
  }

  /**
   * Unlike a RelativeLayout-rooted binding, this one returns a LinearLayout, matching the cast in
   * bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes are dropped and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; parent is used only to build matching layout params.
    View root = inflater.inflate(R.layout.item_trade_detail, parent, false);
    // A null parent with attachToParent true fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // On a break, id names the failed lookup; if iv_tip and tv_type are both absent, only iv_tip
    // is reported.
    missingId: {
      id = R.id.iv_tip;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = R.id.layout_income_list_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemTradeDetailBinding((LinearLayout) rootView, tipImage, arrowImage, subTitleText,
          typeText);
    }
    // Resolves the numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
