/*
 * Binds the views of the fragment_direct_bid_search_list layout, whose root is a RelativeLayout,
 * to final, typed fields. inflate produces the tree and passes its root to bind. bind resolves
 * seven children by id, two of them with ids that stand out. The list uses the platform list id,
 * and rootView1 comes from a lookup of root_view rather than from the root itself.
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

public final class FragmentDirectBidSearchListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the incoming view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final ImageButton ivClear;

  @NonNull
  public final RecyclerView list;

  /**
   * Filled by looking up root_view among the children, not by casting the root, so it is a
   * separate field from the private rootView that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView1;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final NiceEmojiEditText searchTxt;

  /**
   * Private; reachable only through bind, after every lookup has passed its null check.
   */
  private FragmentDirectBidSearchListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyViewHolder, @NonNull ImageButton ivClear,
      @NonNull RecyclerView list, @NonNull RelativeLayout rootView1,
      @NonNull ImageView searchImage, @NonNull RelativeLayout searchLayout,
      @NonNull NiceEmojiEditText searchTxt) {
    this.rootView = rootView;
    this.emptyViewHolder = emptyViewHolder;
    this.ivClear = ivClear;
    this.list = list;
    this.rootView1 = rootView1;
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
  public static FragmentDirectBidSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflating with attach false, so a true attachToParent needs
   * a non-null parent.
   */
  @NonNull
  public static FragmentDirectBidSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_direct_bid_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectBidSearchListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any break from this labeled block skips the return, leaving id at the lookup that came back
    // null for the message below.
    missingId: {
      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageButton ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // Looks up the platform's android.R.id.list rather than an app id, so the RecyclerView must
      // carry that id or binding stops here.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.root_view;
      RelativeLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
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

      // The root is cast only after all seven lookups succeed, so a wrong root type surfaces only
      // once every child is present.
      return new FragmentDirectBidSearchListBinding((RelativeLayout) rootView, emptyViewHolder,
          ivClear, list, rootView1, searchImage, searchLayout, searchTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
