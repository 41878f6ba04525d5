/*
 * Binds eight views of the view_sku_filter_item layout after merging that layout into a parent the
 * caller supplies. The views include two NiceEmojiEditText fields, two RelativeLayout containers
 * and a RecyclerView. The parent becomes the binding's root, and inflate passes it on to bind.
 * bind looks each id up in a fixed order. It returns a complete instance or throws an exception
 * naming the first id it could not find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewSkuFilterItemBinding implements ViewBinding {
  /**
   * For instances from inflate this is the caller's parent, so getRoot hands back that container
   * rather than a freshly inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NiceEmojiEditText etMaxPrice;

  @NonNull
  public final NiceEmojiEditText etMinPrice;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout rlPriceContainer;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final RecyclerView rvFilterItem;

  @NonNull
  public final NiceEmojiTextView tvName;

  @NonNull
  public final NiceEmojiTextView tvSelectedNames;

  /**
   * Private, so every instance comes from bind with all eight views already checked for null.
   */
  private ViewSkuFilterItemBinding(@NonNull View rootView, @NonNull NiceEmojiEditText etMaxPrice,
      @NonNull NiceEmojiEditText etMinPrice, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout rlPriceContainer, @NonNull RelativeLayout rlTitleContainer,
      @NonNull RecyclerView rvFilterItem, @NonNull NiceEmojiTextView tvName,
      @NonNull NiceEmojiTextView tvSelectedNames) {
    this.rootView = rootView;
    this.etMaxPrice = etMaxPrice;
    this.etMinPrice = etMinPrice;
    this.ivArrow = ivArrow;
    this.rlPriceContainer = rlPriceContainer;
    this.rlTitleContainer = rlTitleContainer;
    this.rvFilterItem = rvFilterItem;
    this.tvName = tvName;
    this.tvSelectedNames = tvSelectedNames;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required: the layout is merged into it and it becomes the root that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent. The
    // returned view is not needed.
    inflater.inflate(R.layout.view_sku_filter_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSkuFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves the failing id in
    // it. findChildViewById returns null instead of throwing, including when rootView is not a
    // ViewGroup.
    missingId: {
      // et_max_price is checked before et_min_price, so a layout lacking both is reported as
      // missing et_max_price.
      id = R.id.et_max_price;
      NiceEmojiEditText etMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (etMaxPrice == null) {
        break missingId;
      }

      id = R.id.et_min_price;
      NiceEmojiEditText etMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (etMinPrice == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rl_price_container;
      RelativeLayout rlPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPriceContainer == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_filter_item;
      RecyclerView rvFilterItem = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterItem == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NiceEmojiTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_selected_names;
      NiceEmojiTextView tvSelectedNames = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedNames == null) {
        break missingId;
      }

      return new ViewSkuFilterItemBinding(rootView, etMaxPrice, etMinPrice, ivArrow, rlPriceContainer,
          rlTitleContainer, rvFilterItem, tvName, tvSelectedNames);
    }
    // getResourceName converts the integer id into its full resource name for the message. For
    // example, if every view through rv_filter_item resolves but tv_name does not, the exception
    // reports tv_name and tv_selected_names is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
