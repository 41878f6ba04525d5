/*
 * Binds the views of the view_profit_detail_item layout to typed fields, so callers never look
 * children up by hand. Either inflate overload builds the layout and passes its root to bind. bind
 * finds the three required children by id and then builds the binding. If a child is absent, it
 * throws an exception that names the first missing id. The root must be a RelativeLayout, because
 * bind casts it to one.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewProfitDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView starArrow;

  /**
   * Private, so the only way to get an instance is through bind, which checks every view before
   * calling this.
   */
  private ViewProfitDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemDesc, @NonNull TextView itemTitle, @NonNull ImageView starArrow) {
    this.rootView = rootView;
    this.itemDesc = itemDesc;
    this.itemTitle = itemTitle;
    this.starArrow = starArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfitDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params on the XML root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfitDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added by hand afterwards, so bind receives the
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.view_profit_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfitDetailItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks out of this block with id still set to that view, so only the first
    // missing view in lookup order is reported.
    missingId: {
      id = R.id.item_desc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.star_arrow;
      ImageView starArrow = ViewBindings.findChildViewById(rootView, id);
      if (starArrow == null) {
        break missingId;
      }

      return new ViewProfitDetailItemBinding((RelativeLayout) rootView, itemDesc, itemTitle,
          starArrow);
    }
    // Converts the numeric id into its resource name so the message shows the layout id rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
