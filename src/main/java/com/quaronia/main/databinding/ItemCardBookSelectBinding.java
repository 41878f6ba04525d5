/*
 * Binds the item_card_book_select layout: a remote cover image, an OperationalNumView and four
 * text views under a RelativeLayout root. inflate builds the tree, and bind checks the six ids in
 * order and stores the children in final fields. The result is a fixed set of references that
 * callers fill with data. OperationalNumView is held as its concrete type, so its own methods can
 * be called without a cast.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.batchtools.views.OperationalNumView;

/**
 * Only bind creates instances, so the six child fields and root are non-null for the object's
 * whole lifetime.
 */
public final class ItemCardBookSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RemoteDraweeView imgCover;

  @NonNull
  public final OperationalNumView operationalNumView;

  @NonNull
  public final TextView tvSelectNum;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  /**
   * Stores its arguments without checks. It relies on bind having found each view first.
   */
  private ItemCardBookSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView imgCover, @NonNull OperationalNumView operationalNumView,
      @NonNull TextView tvSelectNum, @NonNull TextView tvSize, @NonNull TextView tvTitle,
      @NonNull TextView tvTotal) {
    this.root = rootView;
    this.imgCover = imgCover;
    this.operationalNumView = operationalNumView;
    this.tvSelectNum = tvSelectNum;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCardBookSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBookSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, and parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.item_card_book_select, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBookSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The search order is img_cover, operational_num_view, tv_select_num, tv_size, tv_title,
    // tv_total. For example, if only tv_size is missing, three lookups succeed and the fourth
    // breaks out with id set to tv_size.
    missingId: {
      id = R.id.img_cover;
      RemoteDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.operational_num_view;
      OperationalNumView operationalNumView = ViewBindings.findChildViewById(rootView, id);
      if (operationalNumView == null) {
        break missingId;
      }

      id = R.id.tv_select_num;
      TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Assumes a RelativeLayout root; another root type throws ClassCastException here after
      // every lookup has passed.
      return new ItemCardBookSelectBinding((RelativeLayout) rootView, imgCover, operationalNumView,
          tvSelectNum, tvSize, tvTitle, tvTotal);
    }
    // id still holds the failing lookup's value, and getResourceName turns it into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
