/*
 * Binds the fragment_sku_search layout to typed fields, either by inflating it or by wrapping an
 * existing root, and checks that each required child exists before it builds the instance. One
 * child is an included layout: its view is found by id and then bound through
 * SearchSkuLayoutBinding, so that field holds a nested binding rather than a view. Callers go
 * through inflate or bind; the constructor is private and only bind calls it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchBottomSuggestItemView_;
import com.quaronia.main.shop.views.SkuSortItem_;

public final class FragmentSkuSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ShopSkuSearchBottomSuggestItemView_ layoutFeedback;

  /**
   * Nested binding for the included search layout, built in bind from the view with id
   * layout_search.
   */
  @NonNull
  public final SearchSkuLayoutBinding layoutSearch;

  @NonNull
  public final SkuSortItem_ layoutSort;

  private FragmentSkuSearchBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull ShopSkuSearchBottomSuggestItemView_ layoutFeedback,
      @NonNull SearchSkuLayoutBinding layoutSearch, @NonNull SkuSortItem_ layoutSort) {
    this.rootView = rootView;
    this.container = container;
    this.layoutFeedback = layoutFeedback;
    this.layoutSearch = layoutSearch;
    this.layoutSort = layoutSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkuSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkuSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching stays manual; with
    // attachToParent true and a null parent, addView below is called on null.
    View root = inflater.inflate(R.layout.fragment_sku_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkuSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_feedback;
      // The generic lookup is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of breaking out.
      ShopSkuSearchBottomSuggestItemView_ layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layout_search;
      View layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }
      // The nested bind runs before layout_sort is looked up, so anything it throws surfaces
      // before a missing layout_sort would be reported.
      SearchSkuLayoutBinding binding_layoutSearch = SearchSkuLayoutBinding.bind(layoutSearch);

      id = R.id.layout_sort;
      SkuSortItem_ layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      return new FragmentSkuSearchBinding((RelativeLayout) rootView, container, layoutFeedback,
          binding_layoutSearch, layoutSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
