/*
 * Binds the four views of the view_live_gift_item layout after it is inflated into a caller's
 * parent, and uses that parent as the root. bind resolves the four IDs in order and constructs the
 * binding only if all of them resolve; otherwise it throws, naming the first missing ID.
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
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ViewLiveGiftItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView actionIcon;

  @NonNull
  public final TextView gifPrice;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final SquareDraweeView giftPic;

  private ViewLiveGiftItemBinding(@NonNull View rootView, @NonNull SimpleDraweeView actionIcon,
      @NonNull TextView gifPrice, @NonNull TextView giftName, @NonNull SquareDraweeView giftPic) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.gifPrice = gifPrice;
    this.giftName = giftName;
    this.giftPic = giftPic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflating with parent as the root attaches the layout at once, and parent is then passed to
   * bind. A null parent throws a NullPointerException with message "parent" before inflation.
   */
  @NonNull
  public static ViewLiveGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_gift_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveGiftItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // Each lookup first records its ID, so a break leaves id on the view that failed. For example,
    // a missing gift_name means action_icon and gif_price were already found and gift_name's ID is
    // reported; gift_pic is never checked.
    missingId: {
      id = R.id.action_icon;
      SimpleDraweeView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.gif_price;
      TextView gifPrice = ViewBindings.findChildViewById(rootView, id);
      if (gifPrice == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_pic;
      SquareDraweeView giftPic = ViewBindings.findChildViewById(rootView, id);
      if (giftPic == null) {
        break missingId;
      }

      return new ViewLiveGiftItemBinding(rootView, actionIcon, gifPrice, giftName, giftPic);
    }
    // Converts the failed ID to its resource name for the exception text. Only one missing view is
    // reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
