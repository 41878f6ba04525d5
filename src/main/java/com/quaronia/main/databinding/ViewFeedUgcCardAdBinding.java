/*
 * Binds the seven views of the view_feed_ugc_card_ad layout to final fields. inflate adds the
 * layout to a given parent and then binds that parent, while bind can also be called directly on
 * an existing hierarchy. Either way the instance is built only after every lookup succeeds;
 * otherwise an exception names the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * A view binding class for the layout view_feed_ugc_card_ad.
 */
public final class ViewFeedUgcCardAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView feedBuyIcon;

  @NonNull
  public final RemoteDraweeView img;

  @NonNull
  public final Button more;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView recommendTitle;

  @NonNull
  public final RelativeLayout titleContainer;

  private ViewFeedUgcCardAdBinding(@NonNull View rootView, @NonNull ImageView feedBuyIcon,
      @NonNull RemoteDraweeView img, @NonNull Button more, @NonNull TextView name,
      @NonNull TextView price, @NonNull TextView recommendTitle,
      @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.feedBuyIcon = feedBuyIcon;
    this.img = img;
    this.more = more;
    this.name = name;
    this.price = price;
    this.recommendTitle = recommendTitle;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the caller's parent, because bind is handed that parent rather than a
    // new view.
    return rootView;
  }

  @NonNull
  public static ViewFeedUgcCardAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Non-null annotations are not enforced at run time, so this explicit check reports a null
    // parent by name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent; the inflater's return value is not used.
    inflater.inflate(R.layout.view_feed_ugc_card_ad, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFeedUgcCardAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves this block and falls through to the error path. A complete set of lookups
    // returns from inside it.
    missingId: {
      id = R.id.feed_buy_icon;
      // The generic lookup casts at this assignment, so a view with this id but another class
      // throws ClassCastException instead of the missing-view message.
      ImageView feedBuyIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedBuyIcon == null) {
        break missingId;
      }

      id = R.id.img;
      RemoteDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.more;
      Button more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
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

      // Parameter order must match the constructor; several arguments are TextViews, so a swap
      // would compile and mix up the fields.
      return new ViewFeedUgcCardAdBinding(rootView, feedBuyIcon, img, more, name, price,
          recommendTitle, titleContainer);
    }
    // id still holds the lookup that failed. If price were missing, for instance, the later
    // lookups never run and the message names price's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
