/*
 * Binds the fragment_batch_bid_view layout: an empty-view holder, a RecyclerView list, and a
 * search bar made of a layout, an icon, a cancel button and a NiceEmojiEditText. inflate creates
 * the tree and passes the root to bind. bind resolves seven children by id in a fixed order and
 * builds the binding only when all are present. The root must be a RelativeLayout and is exposed
 * through getRoot.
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

public final class FragmentBatchBidViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Unlike the private rootView, this is a descendant found by R.id.root_view, because
   * findChildViewById never returns the root itself.
   */
  @NonNull
  public final RelativeLayout rootView2;

  @NonNull
  public final ImageButton searchCancel;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final NiceEmojiEditText searchTxt;

  private FragmentBatchBidViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyViewHolder, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rootView2, @NonNull ImageButton searchCancel,
      @NonNull ImageView searchImage, @NonNull RelativeLayout searchLayout,
      @NonNull NiceEmojiEditText searchTxt) {
    this.rootView = rootView;
    this.emptyViewHolder = emptyViewHolder;
    this.recyclerView = recyclerView;
    this.rootView2 = rootView2;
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
  public static FragmentBatchBidViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchBidViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the new root as the value passed to bind. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_batch_bid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatchBidViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      // The RecyclerView is found under the platform id android.R.id.list, so the layout must give
      // it that id.
      id = android.R.id.list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only descendants are searched, so this id must be on a child. A root carrying
      // R.id.root_view would not match and would be reported missing.
      id = R.id.root_view;
      RelativeLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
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
      NiceEmojiEditText searchTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchTxt == null) {
        break missingId;
      }

      return new FragmentBatchBidViewBinding((RelativeLayout) rootView, emptyViewHolder,
          recyclerView, rootView2, searchCancel, searchImage, searchLayout, searchTxt);
    }
    // id holds the first missing id in search order. For example, if the first four resolve but
    // search_image does not, the message names search_image, and search_layout and search_txt are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
