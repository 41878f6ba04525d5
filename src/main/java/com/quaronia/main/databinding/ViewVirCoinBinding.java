/*
 * Binds view_vir_coin, exposing a SimpleDraweeView and the price and vir_coin TextViews. Its
 * inflate adds the layout's content to a required parent and binds on that parent, so the parent
 * is the root returned by getRoot. bind fails with a NullPointerException naming the first of
 * coin_bg_mark, price or vir_coin that is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.main.R;

public final class ViewVirCoinBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView coinBgMark;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView virCoin;

  private ViewVirCoinBinding(@NonNull View rootView, @NonNull SimpleDraweeView coinBgMark,
      @NonNull TextView price, @NonNull TextView virCoin) {
    this.rootView = rootView;
    this.coinBgMark = coinBgMark;
    this.price = price;
    this.virCoin = virCoin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVirCoinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Called for its side effect of attaching the content to parent. Its return value is ignored
    // because it would be parent itself.
    inflater.inflate(R.layout.view_vir_coin, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVirCoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      SimpleDraweeView coinBgMark = ViewBindings.findChildViewById(rootView, R.id.coin_bg_mark);
      if (coinBgMark == null) {
        id = R.id.coin_bg_mark;
        break missingId;
      }
      TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
      if (price == null) {
        id = R.id.price;
        break missingId;
      }
      TextView virCoin = ViewBindings.findChildViewById(rootView, R.id.vir_coin);
      if (virCoin == null) {
        id = R.id.vir_coin;
        break missingId;
      }
      // rootView is stored as a plain View with no cast. Unlike the FrameLayout and RelativeLayout
      // bindings, any view type that contains the three ids can be bound.
      return new ViewVirCoinBinding(rootView, coinBgMark, price, virCoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
