/*
 * Binds the view_sku_rank_sku layout to final fields: a RelativeLayout root holding a nested
 * RelativeLayout, a square cover and six emoji texts. Every instance comes from bind. The inflate
 * overloads create the layout detached, attach it only on request and hand the root to bind, which
 * resolves eight child ids one after another and throws on the first missing one. No field is
 * reassigned, so a binding stays tied to the views it found and a new view tree needs a new bind
 * call.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewSkuRankSkuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout centerTipLayout;

  @NonNull
  public final SquareDraweeView cover;

  @NonNull
  public final NiceEmojiTextView bigText;

  @NonNull
  public final NiceEmojiTextView bottomText;

  @NonNull
  public final NiceEmojiTextView nameText;

  @NonNull
  public final NiceEmojiTextView rightText;

  @NonNull
  public final NiceEmojiTextView rightPrefixText;

  @NonNull
  public final NiceEmojiTextView smallText;

  /**
   * Private, so only bind can create an instance, and only after every lookup has succeeded; the
   * argument order matches the field order.
   */
  private ViewSkuRankSkuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout centerTipLayout, @NonNull SquareDraweeView cover,
      @NonNull NiceEmojiTextView bigText, @NonNull NiceEmojiTextView bottomText,
      @NonNull NiceEmojiTextView nameText, @NonNull NiceEmojiTextView rightText,
      @NonNull NiceEmojiTextView rightPrefixText, @NonNull NiceEmojiTextView smallText) {
    this.rootView = rootView;
    this.centerTipLayout = centerTipLayout;
    this.cover = cover;
    this.bigText = bigText;
    this.bottomText = bottomText;
    this.nameText = nameText;
    this.rightText = rightText;
    this.rightPrefixText = rightPrefixText;
    this.smallText = smallText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuRankSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached and without
    // parent-derived layout params, for the caller to add later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuRankSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, because inflating with attach true would
    // return parent rather than the layout root that bind must receive.
    View root = inflater.inflate(R.layout.view_sku_rank_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuRankSkuBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The eight lookups run in a fixed order. If only tv_small is missing, the seven earlier
    // lookups succeed, id ends at R.id.tv_small and the exception names it. If several are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.ll_center_tip;
      RelativeLayout centerTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerTipLayout == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      SquareDraweeView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tv_big;
      NiceEmojiTextView bigText = ViewBindings.findChildViewById(rootView, id);
      if (bigText == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      NiceEmojiTextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NiceEmojiTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_right;
      NiceEmojiTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_right_prefix;
      NiceEmojiTextView rightPrefixText = ViewBindings.findChildViewById(rootView, id);
      if (rightPrefixText == null) {
        break missingId;
      }

      id = R.id.tv_small;
      NiceEmojiTextView smallText = ViewBindings.findChildViewById(rootView, id);
      if (smallText == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout and throws ClassCastException
      // otherwise, even though all eight children were found.
      return new ViewSkuRankSkuBinding((RelativeLayout) rootView, centerTipLayout, cover, bigText,
          bottomText, nameText, rightText, rightPrefixText, smallText);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
