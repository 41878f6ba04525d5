/*
 * Binds the view_sku_own_share_container layout, which holds two images, a LinearLayout, a
 * ScrollView and three emoji texts. inflate attaches the layout's views to a caller-supplied
 * parent and then binds the parent itself, so getRoot returns that parent rather than a view
 * created by the layout. bind checks the seven ids in field order and throws naming the first one
 * that is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewSkuOwnShareContainerBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever container was passed to inflate or bind, not an element
   * the layout defines.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final LinearLayout skuContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final NiceEmojiTextView nameText;

  @NonNull
  public final NiceEmojiTextView qrTipText;

  @NonNull
  public final NiceEmojiTextView shareTipText;

  private ViewSkuOwnShareContainerBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull ImageView qrCode, @NonNull LinearLayout skuContainer,
      @NonNull ScrollView scrollView, @NonNull NiceEmojiTextView nameText,
      @NonNull NiceEmojiTextView qrTipText, @NonNull NiceEmojiTextView shareTipText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.qrCode = qrCode;
    this.skuContainer = skuContainer;
    this.scrollView = scrollView;
    this.nameText = nameText;
    this.qrTipText = qrTipText;
    this.shareTipText = shareTipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuOwnShareContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, since @NonNull is not enforced at runtime; a null parent fails here with
    // the message parent instead of somewhere inside inflation or lookup.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored: with a non-null root the two-argument inflate attaches the
    // views and returns that same root, which is already in hand.
    inflater.inflate(R.layout.view_sku_own_share_container, parent);
    // Lookups search below parent, so they find the views just attached along with any other
    // parent children that carry these ids.
    return bind(parent);
  }

  @NonNull
  public static ViewSkuOwnShareContainerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Order matters only for the error: if iv_avatar and iv_qr exist but ll_sku_container does
    // not, id holds R.id.ll_sku_container at the break and the four later views are never looked
    // up.
    missingId: {
      id = R.id.iv_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.ll_sku_container;
      LinearLayout skuContainer = ViewBindings.findChildViewById(rootView, id);
      if (skuContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NiceEmojiTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_qr_tip;
      NiceEmojiTextView qrTipText = ViewBindings.findChildViewById(rootView, id);
      if (qrTipText == null) {
        break missingId;
      }

      id = R.id.tv_share_tip;
      NiceEmojiTextView shareTipText = ViewBindings.findChildViewById(rootView, id);
      if (shareTipText == null) {
        break missingId;
      }

      return new ViewSkuOwnShareContainerBinding(rootView, avatar, qrCode, skuContainer, scrollView,
          nameText, qrTipText, shareTipText);
    }
    // Reached only through a break; the resource name lets the exception say which of the seven
    // views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
