/*
 * Holds typed references to the views of the chat_message_good_item_view_else layout. The inflate
 * methods build the view tree from that layout and pass its root to bind, which is also usable on
 * a view inflated elsewhere. bind needs seven descendants, from avatar through txt_time, and stops
 * at the first absent one with a NullPointerException naming it. getRoot returns the LinearLayout
 * root, and the seven children, including icon_good, tv_good_name and tv_good_price, are public
 * final fields set once.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ChatMessageGoodItemViewElseBinding implements ViewBinding {
  /**
   * Private and LinearLayout-typed because bind casts the root to that class and getRoot returns
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final SquareDraweeView iconGood;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvGoodPrice;

  @NonNull
  public final TextView txtTime;

  /**
   * Private, so an instance exists only after all seven lookups in bind have found a view.
   */
  private ChatMessageGoodItemViewElseBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar40View avatar, @NonNull RelativeLayout container,
      @NonNull RelativeLayout contentContainer, @NonNull SquareDraweeView iconGood,
      @NonNull TextView tvGoodName, @NonNull TextView tvGoodPrice, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.contentContainer = contentContainer;
    this.iconGood = iconGood;
    this.tvGoodName = tvGoodName;
    this.tvGoodPrice = tvGoodPrice;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static ChatMessageGoodItemViewElseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageGoodItemViewElseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root rather than parent; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.chat_message_good_item_view_else, parent, false);
    // A true attachToParent with a null parent throws on addView, so a parent must be given
    // whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageGoodItemViewElseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    // @formatter:off
    int id;
    // Breaking out of this block on a failed lookup skips the constructor and reaches the throw.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches below rootView, not rootView itself, and returns null when the
      // id is absent.
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.icon_good;
      SquareDraweeView iconGood = ViewBindings.findChildViewById(rootView, id);
      if (iconGood == null) {
        break missingId;
      }

      id = R.id.tv_good_name;
      TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tv_good_price;
      TextView tvGoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodPrice == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ChatMessageGoodItemViewElseBinding((LinearLayout) rootView, avatar, container,
          contentContainer, iconGood, tvGoodName, tvGoodPrice, txtTime);
    }
    // If tv_good_name is absent, id is R.id.tv_good_name here, so the message names that id even
    // when tv_good_price and txt_time are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // @formatter:on
  }
}
