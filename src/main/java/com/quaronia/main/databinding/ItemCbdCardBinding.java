/*
 * Binds the item_cbd_card layout: a CardView, a remote cover image, and title and subtitle texts
 * under a RelativeLayout root. inflate and bind follow the same route as the other item bindings
 * in this package. bind looks up cardView, img_cover, tv_sub_title and tv_title in that order and
 * throws a NullPointerException with the resource name of the first absent id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ItemCbdCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * This is found by id as a descendant of root, so it is a different view from the RelativeLayout
   * that getRoot() returns.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RemoteDraweeView imgCover;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the five views as given; it is reached only from bind once all four lookups have
   * succeeded.
   */
  private ItemCbdCardBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull RemoteDraweeView imgCover, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.cardView = cardView;
    this.imgCover = imgCover;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCbdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCbdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only provides layout params and the attach step
    // below stays under the caller's control.
    View root = inflater.inflate(R.layout.item_cbd_card, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCbdCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // For example, if only tv_sub_title is missing, cardView and img_cover are found, and the
    // third lookup breaks out with id set to tv_sub_title.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_cover;
      RemoteDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; other root types throw ClassCastException here after the
      // lookups.
      return new ItemCbdCardBinding((RelativeLayout) rootView, cardView, imgCover, tvSubTitle,
          tvTitle);
    }
    // Reached only by a break, so id names a real lookup, and getResourceName converts it for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
