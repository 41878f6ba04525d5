/*
 * Gathers the five views of the item_art_sell_size layout under its LinearLayout root: two remote
 * images, a preview image, a price text and a size text. inflate creates the view tree and hands
 * its root to bind. bind looks each id up in a fixed order and either returns a fully populated
 * binding or throws. Every field is final, so an instance never changes after construction.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * Binds R.layout.item_art_sell_size for ArtBuySizeAdapter, ArtSellSizeAdapter, WantedArtAdapter.
 */
public final class ItemArtSellSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDraweeView ivImage;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final RemoteDraweeView ivSizeImg;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSize;

  private ItemArtSellSizeBinding(@NonNull LinearLayout rootView, @NonNull RemoteDraweeView ivImage, @NonNull ImageView ivPreview, @NonNull RemoteDraweeView ivSizeImg, @NonNull TextView tvPrice, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivPreview = ivPreview;
    this.ivSizeImg = ivSizeImg;
    this.tvPrice = tvPrice;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtSellSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout parameters of the root are not resolved against any
    // container, and the caller must add the returned root to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtSellSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout parameters.
    // Attaching afterwards by hand keeps the returned view the item root rather than parent.
    View root = inflater.inflate(R.layout.item_art_sell_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ItemArtSellSizeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from iv_image to tv_size, and the first null stops the search. For example, if
    // iv_image and iv_preview exist but iv_size_img does not, id still holds iv_size_img when the
    // block is left, and tv_price and tv_size are never looked up.
    missingId: {
      id = R.id.iv_image;
      RemoteDraweeView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_size_img;
      RemoteDraweeView ivSizeImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSizeImg == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded, so no field of the new binding is null.
      return new ItemArtSellSizeBinding((LinearLayout) rootView, ivImage, ivPreview, ivSizeImg, tvPrice, tvSize);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
