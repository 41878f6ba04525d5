/*
 * Binds the SKU search fragment layout to typed fields. The layout has a RelativeLayout root
 * holding a FrameLayout, two custom item views, a RecyclerView and a search section that gets its
 * own binding. bind checks five IDs in order. The view under layout_search is found as a plain
 * View and then handed to SearchSkuLayoutBinding.bind, so callers reach the search section's
 * children through layoutSearch and not through fields of this class.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchBottomSuggestItemView_;
import com.quaronia.main.shop.views.SkuSortItem_;

public final class FragmentSkuSearchV2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ShopSkuSearchBottomSuggestItemView_ layoutFeedback;

    /**
     * Holds a binding object, not a view, made from the view found under layout_search.
     */
    @NonNull
    public final SearchSkuLayoutBinding layoutSearch;

    @NonNull
    public final SkuSortItem_ layoutSort;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentSkuSearchV2Binding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout container, @NonNull ShopSkuSearchBottomSuggestItemView_ layoutFeedback,
            @NonNull SearchSkuLayoutBinding layoutSearch, @NonNull SkuSortItem_ layoutSort,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.container = container;
        this.layoutFeedback = layoutFeedback;
        this.layoutSearch = layoutSearch;
        this.layoutSort = layoutSort;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSkuSearchV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSkuSearchV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params; the view joins it solely through the addView
        // call below.
        View root = inflater.inflate(R.layout.fragment_sku_search_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSkuSearchV2Binding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.layout_feedback;
            ShopSkuSearchBottomSuggestItemView_ layoutFeedback = rootView.findViewById(id);
            if (layoutFeedback == null) {
                break missingId;
            }

            id = R.id.layout_search;
            // Typed as plain View because only its existence is checked here; its children are
            // left to SearchSkuLayoutBinding.bind.
            View layoutSearch = rootView.findViewById(id);
            if (layoutSearch == null) {
                break missingId;
            }
            // Runs before layout_sort and recyclerView are looked up, so any exception thrown by
            // this nested bind surfaces ahead of the checks for those views.
            SearchSkuLayoutBinding binding_layoutSearch = SearchSkuLayoutBinding.bind(layoutSearch);

            id = R.id.layout_sort;
            SkuSortItem_ layoutSort = rootView.findViewById(id);
            if (layoutSort == null) {
                break missingId;
            }

            // FragmentTrendListBinding uses the same recyclerView ID. The lookup is scoped to this
            // root, so it finds the one in this tree.
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            return new FragmentSkuSearchV2Binding((RelativeLayout) rootView, container, layoutFeedback,
                    binding_layoutSearch, layoutSort, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
