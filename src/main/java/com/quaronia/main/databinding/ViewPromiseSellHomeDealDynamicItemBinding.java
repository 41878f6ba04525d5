/*
 * Inflates view_promise_sell_home_deal_dynamic_item and holds typed references to its image, its
 * RecyclerView and four text views. Either inflate overload returns through bind, which resolves
 * the ids one by one and throws on the first absent one, so a binding that exists always has all
 * six views. The RecyclerView is only located; no adapter or layout manager is set here, so
 * callers must configure it before it shows rows.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewPromiseSellHomeDealDynamicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView goodsImage;

  @NonNull
  public final RecyclerView sizeList;

  @NonNull
  public final TextView averagePriceText;

  @NonNull
  public final TextView dealNumText;

  @NonNull
  public final TextView dealTimeText;

  @NonNull
  public final TextView goodsNameText;

  private ViewPromiseSellHomeDealDynamicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView goodsImage, @NonNull RecyclerView sizeList,
      @NonNull TextView averagePriceText, @NonNull TextView dealNumText,
      @NonNull TextView dealTimeText, @NonNull TextView goodsNameText) {
    this.rootView = rootView;
    this.goodsImage = goodsImage;
    this.sizeList = sizeList;
    this.averagePriceText = averagePriceText;
    this.dealNumText = dealNumText;
    this.dealTimeText = dealTimeText;
    this.goodsNameText = goodsNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromiseSellHomeDealDynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root whose layout_ attributes were not resolved against any parent; the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromiseSellHomeDealDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching picks LayoutParams that match the parent, while
    // the separate addView keeps the inflated root as what bind receives. Passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_promise_sell_home_deal_dynamic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromiseSellHomeDealDynamicItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookup order matters only for the error: the first missing id in the sequence below is the
    // one named in the exception, so rv_size is reported even if tv_deal_time is also missing.
    missingId: {
      id = R.id.iv_goods;
      RemoteDraweeView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.rv_size;
      RecyclerView sizeList = ViewBindings.findChildViewById(rootView, id);
      if (sizeList == null) {
        break missingId;
      }

      id = R.id.tv_average_price;
      TextView averagePriceText = ViewBindings.findChildViewById(rootView, id);
      if (averagePriceText == null) {
        break missingId;
      }

      id = R.id.tv_deal_num;
      TextView dealNumText = ViewBindings.findChildViewById(rootView, id);
      if (dealNumText == null) {
        break missingId;
      }

      id = R.id.tv_deal_time;
      TextView dealTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dealTimeText == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView goodsNameText = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, matching getRoot's return
      // type; otherwise ClassCastException is thrown here.
      return new ViewPromiseSellHomeDealDynamicItemBinding((RelativeLayout) rootView, goodsImage,
          sizeList, averagePriceText, dealNumText, dealTimeText, goodsNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
