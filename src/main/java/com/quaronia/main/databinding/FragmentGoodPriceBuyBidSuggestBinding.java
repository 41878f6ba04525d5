/*
 * Binds the fragment_good_price_buy_bid_suggest layout, exposing its RelativeLayout root and seven
 * required children. These are three RelativeLayouts, a RecyclerView under the platform list ID,
 * an ImageButton, an ImageView and a NiceEmojiEditText. inflate creates the tree and hands it to
 * bind, which resolves each ID in order and calls the private constructor only when every view is
 * present. The first missing view ends binding with a NullPointerException naming its resource.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

public final class FragmentGoodPriceBuyBidSuggestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final RecyclerView list;

  /**
   * Holds the view with R.id.root_view, found below the root passed to bind, so it is a separate
   * RelativeLayout from the one getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView0;

  @NonNull
  public final ImageButton searchCancel;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final NiceEmojiEditText searchTxt;

  private FragmentGoodPriceBuyBidSuggestBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyViewHolder, @NonNull RecyclerView list,
      @NonNull RelativeLayout rootView0, @NonNull ImageButton searchCancel,
      @NonNull ImageView searchImage, @NonNull RelativeLayout searchLayout,
      @NonNull NiceEmojiEditText searchTxt) {
    this.rootView = rootView;
    this.emptyViewHolder = emptyViewHolder;
    this.list = list;
    this.rootView0 = rootView0;
    this.searchCancel = searchCancel;
    this.searchImage = searchImage;
    this.searchLayout = searchLayout;
    this.searchTxt = searchTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodPriceBuyBidSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodPriceBuyBidSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation, and attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_good_price_buy_bid_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodPriceBuyBidSuggestBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      // Matching uses the platform list ID, so a view tagged with an app-defined list ID would not
      // be found here. The view must also be a RecyclerView.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The search starts at the root's children, so a root that itself carries root_view would
      // not satisfy this lookup, and bind would throw.
      RelativeLayout rootView0 = ViewBindings.findChildViewById(rootView, id);
      if (rootView0 == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      ImageButton searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_image;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_txt;
      // The view with this ID must be a NiceEmojiEditText or a subclass, or the unchecked
      // assignment throws ClassCastException.
      NiceEmojiEditText searchTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchTxt == null) {
        break missingId;
      }

      // Throws ClassCastException unless the view passed to bind is a RelativeLayout.
      return new FragmentGoodPriceBuyBidSuggestBinding((RelativeLayout) rootView, emptyViewHolder,
          list, rootView0, searchCancel, searchImage, searchLayout, searchTxt);
    }
    // For example, if empty_view_holder and the list are found but root_view is not, id holds
    // R.id.root_view and the message names root_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
