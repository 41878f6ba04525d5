/*
 * Binds the fragment_brand_sku_search layout's views to typed public fields: a back button, the
 * search field with its icons, a sort control, a list, the header and the empty-view holder, and a
 * brand label. inflate creates the view tree and passes it to bind. bind resolves the eleven
 * children by id in a fixed order and constructs the binding only after all of them are found. The
 * outer root must be a LinearLayout, and getRoot returns it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.views.SkuSortItem_;

public final class FragmentBrandSkuSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final NiceEmojiEditText etSearch;

  @NonNull
  public final ImageButton ivClearSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final SkuSortItem_ layoutSort;

  /**
   * This view is found under the platform id android.R.id.list, not under an id defined by the
   * app.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * This is a child view whose id is root_view. It is separate from the outer root that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rootView1;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final NiceEmojiTextView tvBrand;

  /**
   * The constructor is reachable only through bind, so every field is non-null once the object
   * exists.
   */
  private FragmentBrandSkuSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull RelativeLayout emptyViewHolder,
      @NonNull NiceEmojiEditText etSearch, @NonNull ImageButton ivClearSearch,
      @NonNull ImageView ivSearch, @NonNull SkuSortItem_ layoutSort, @NonNull RecyclerView list,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rootView1,
      @NonNull RelativeLayout searchLayout, @NonNull NiceEmojiTextView tvBrand) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.emptyViewHolder = emptyViewHolder;
    this.etSearch = etSearch;
    this.ivClearSearch = ivClearSearch;
    this.ivSearch = ivSearch;
    this.layoutSort = layoutSort;
    this.list = list;
    this.rlHeader = rlHeader;
    this.rootView1 = rootView1;
    this.searchLayout = searchLayout;
    this.tvBrand = tvBrand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandSkuSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params come only from the layout file, and the view
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandSkuSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false while still passing parent keeps parent-derived layout
    // params; any attaching happens in the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_brand_sku_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandSkuSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in a fixed order, from btn_back through tv_brand. Changing this order changes
    // which id is reported when more than one view is absent.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      id = R.id.et_search;
      NiceEmojiEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ImageButton ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      SkuSortItem_ layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      // The layout must declare this view with the platform list id; an app-defined id that is
      // also named list would not match here.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.root_view;
      RelativeLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      NiceEmojiTextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every lookup has succeeded. A root of
      // another type therefore passes all the id checks and then throws ClassCastException.
      return new FragmentBrandSkuSearchBinding((LinearLayout) rootView, btnBack, emptyViewHolder,
          etSearch, ivClearSearch, ivSearch, layoutSort, list, rlHeader, rootView1, searchLayout,
          tvBrand);
    }
    // Only the first missing view is reported. For example, if a layout lacks both iv_search and
    // tv_brand, id still holds iv_search's value here, so the message names iv_search alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
