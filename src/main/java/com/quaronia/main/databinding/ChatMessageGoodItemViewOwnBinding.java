/*
 * Holds typed references to the views of the chat_message_good_item_view_own layout. It has the
 * same views as ChatMessageGoodItemViewElseBinding plus img_status, looked up between icon_good
 * and tv_good_name. Both inflate methods build the view tree and pass its root to bind, and bind
 * can also be called directly on an existing view. bind checks eight ids in a fixed order and
 * either returns an object whose fields all refer to live views or throws naming the first missing
 * id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ChatMessageGoodItemViewOwnBinding implements ViewBinding {
  /**
   * LinearLayout-typed to match the cast in bind and the return type of getRoot.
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
  public final ImageView imgStatus;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvGoodPrice;

  @NonNull
  public final TextView txtTime;

  /**
   * Only bind calls this, after all eight lookups succeed, so no public field is null.
   */
  private ChatMessageGoodItemViewOwnBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar40View avatar, @NonNull RelativeLayout container,
      @NonNull RelativeLayout contentContainer, @NonNull SquareDraweeView iconGood,
      @NonNull ImageView imgStatus, @NonNull TextView tvGoodName, @NonNull TextView tvGoodPrice,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.contentContainer = contentContainer;
    this.iconGood = iconGood;
    this.imgStatus = imgStatus;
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
   * No parent is given, so the root is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static ChatMessageGoodItemViewOwnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageGoodItemViewOwnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind needs, instead of
    // the parent.
    View root = inflater.inflate(R.layout.chat_message_good_item_view_own, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it throws if parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageGoodItemViewOwnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    // @formatter:off
    int id;
    // Any null lookup breaks out of this block, skipping the return below.
    missingId: {
      id = R.id.avatar;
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

      // img_status is required here; if it is absent, bind fails even when every other view is
      // present.
      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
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

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ChatMessageGoodItemViewOwnBinding((LinearLayout) rootView, avatar, container,
          contentContainer, iconGood, imgStatus, tvGoodName, tvGoodPrice, txtTime);
    }
    // id still holds the id of the lookup that broke out; for example, with img_status missing,
    // getResourceName gives its full name in the form package:id/img_status.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the resource name appended to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // @formatter:on
  }
}
