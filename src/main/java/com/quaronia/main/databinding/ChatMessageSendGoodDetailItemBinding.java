/*
 * Binds the views of the chat_message_send_good_detail_item layout, whose root is a LinearLayout,
 * to typed public fields. Both inflate overloads lead into bind. bind looks up five child views by
 * id in a fixed order, and either builds the binding or throws on the first id it cannot find. The
 * constructor is private and only bind calls it, so every field of a returned binding holds a view
 * that was found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ChatMessageSendGoodDetailItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final SquareDraweeView iconGood;

  @NonNull
  public final TextView goodNameText;

  @NonNull
  public final TextView goodPriceText;

  @NonNull
  public final TextView timeText;

  private ChatMessageSendGoodDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button sendButton, @NonNull SquareDraweeView iconGood,
      @NonNull TextView goodNameText, @NonNull TextView goodPriceText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.sendButton = sendButton;
    this.iconGood = iconGood;
    this.goodNameText = goodNameText;
    this.goodPriceText = goodPriceText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageSendGoodDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view is inflated without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageSendGoodDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets a non-null parent supply layout params, and the explicit addView
    // below does the attaching. A null parent with attachToParent true makes that addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.chat_message_send_good_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageSendGoodDetailItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw. The block ends in a return, so the
    // throw is reached only through a break. Only the first missing id in lookup order is
    // reported: if tv_good_price and txt_time are both absent, the message names tv_good_price.
    missingId: {
      id = R.id.btn_send;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.icon_good;
      SquareDraweeView iconGood = ViewBindings.findChildViewById(rootView, id);
      if (iconGood == null) {
        break missingId;
      }

      id = R.id.tv_good_name;
      TextView goodNameText = ViewBindings.findChildViewById(rootView, id);
      if (goodNameText == null) {
        break missingId;
      }

      id = R.id.tv_good_price;
      TextView goodPriceText = ViewBindings.findChildViewById(rootView, id);
      if (goodPriceText == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after all five
      // lookups have succeeded.
      return new ChatMessageSendGoodDetailItemBinding((LinearLayout) rootView, sendButton,
          iconGood, goodNameText, goodPriceText, timeText);
    }
    // getResourceName gives the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
