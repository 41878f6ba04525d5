/*
 * Binds the eight views of the view_feed_ugc_card_ad_v2 layout to final fields, in the same way as
 * ViewFeedUgcCardAdBinding. Compared with that class it has no button lookup, and it looks up two
 * more views. inflate attaches the layout to a parent and binds that parent, or bind can be called
 * on an existing hierarchy. An instance is created only when every id is found; otherwise bind
 * throws with the first missing id's resource name.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * A view binding class for the layout view_feed_ugc_card_ad_v2.
 */
public final class ViewFeedUgcCardAdV2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView doubtIcon;

  @NonNull
  public final ImageView feedBuyIcon;

  @NonNull
  public final RemoteDraweeView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout priceAndBuy;

  @NonNull
  public final TextView recommendTitle;

  @NonNull
  public final RelativeLayout titleContainer;

  private ViewFeedUgcCardAdV2Binding(@NonNull View rootView, @NonNull ImageView doubtIcon,
      @NonNull ImageView feedBuyIcon, @NonNull RemoteDraweeView img, @NonNull TextView name,
      @NonNull TextView price, @NonNull RelativeLayout priceAndBuy,
      @NonNull TextView recommendTitle, @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.doubtIcon = doubtIcon;
    this.feedBuyIcon = feedBuyIcon;
    this.img = img;
    this.name = name;
    this.price = price;
    this.priceAndBuy = priceAndBuy;
    this.recommendTitle = recommendTitle;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind searched, which after inflate is the caller's parent.
    return rootView;
  }

  @NonNull
  public static ViewFeedUgcCardAdV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the parameter name, since the non-null annotation alone does not reject null at
    // run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views to parent after any children it already has. If parent already held
    // views with these ids, later lookups may resolve to those earlier views.
    inflater.inflate(R.layout.view_feed_ugc_card_ad_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFeedUgcCardAdV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the error code below. The success path returns from within the
    // block, so that code runs only on failure.
    missingId: {
      id = R.id.doubt_icon;
      // The generic lookup casts to ImageView here, so a view with this id but another class
      // throws ClassCastException rather than the missing-view error.
      ImageView doubtIcon = ViewBindings.findChildViewById(rootView, id);
      if (doubtIcon == null) {
        break missingId;
      }

      id = R.id.feed_buy_icon;
      ImageView feedBuyIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedBuyIcon == null) {
        break missingId;
      }

      id = R.id.img;
      RemoteDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_and_buy;
      RelativeLayout priceAndBuy = ViewBindings.findChildViewById(rootView, id);
      if (priceAndBuy == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      TextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only after all eight lookups found a view. Argument order must follow the
      // constructor's parameters, several of which share a type.
      return new ViewFeedUgcCardAdV2Binding(rootView, doubtIcon, feedBuyIcon, img, name, price,
          priceAndBuy, recommendTitle, titleContainer);
    }
    // id is the last one assigned before the break. For example, if price_and_buy were absent, the
    // message names it and the two lookups after it are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
