/*
 * Binds the one tip text view of a search-tip layout. Its children are inflated straight into a
 * caller-supplied parent, so that parent serves as the binding's root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewSkuSearchTipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NiceEmojiTextView tvTip;

  private ViewSkuSearchTipBinding(@NonNull View rootView, @NonNull NiceEmojiTextView tvTip) {
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuSearchTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, if the lookup fails, the code after the block can
      // name the missing resource in the exception message.
      id = R.id.tv_tip;
      NiceEmojiTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ViewSkuSearchTipBinding(rootView, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSkuSearchTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflates with the parent as root and attaches into it, then binds against the parent, so
    // getRoot returns that parent rather than a new view.
    inflater.inflate(R.layout.view_sku_search_tip, parent);
    return bind(parent);
  }
}
