/*
 * Binds the views of the fragment_discover_search layout, including an included search layout
 * wrapped in its own LayoutDiscoverSearchBinding. bind finds that child by id, hands it to the
 * nested binding's bind, and then looks up the list, refresh layout and dependent container. It
 * throws on the first id not found, and inflate routes through bind after inflating.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;

public final class FragmentDiscoverSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View, so callers reach the included layout's views through it.
   */
  @NonNull
  public final LayoutDiscoverSearchBinding layoutSearch;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NiceSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout viewDependent;

  private FragmentDiscoverSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDiscoverSearchBinding layoutSearch, @NonNull RecyclerView list,
      @NonNull NiceSwipeRefreshLayout refreshLayout, @NonNull RelativeLayout viewDependent) {
    this.rootView = rootView;
    this.layoutSearch = layoutSearch;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.viewDependent = viewDependent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.layout_search;
      // Found as a plain View, since its type is fixed by the included layout rather than here.
      View layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }
      // Binding of the included layout's own views is left to LayoutDiscoverSearchBinding.bind; it
      // runs before the remaining lookups of this layout.
      LayoutDiscoverSearchBinding binding_layoutSearch = LayoutDiscoverSearchBinding.bind(layoutSearch);

      // Uses the platform android.R.id.list id rather than an app id.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      NiceSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_dependent;
      RelativeLayout viewDependent = ViewBindings.findChildViewById(rootView, id);
      if (viewDependent == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only after every lookup succeeds.
      return new FragmentDiscoverSearchBinding((LinearLayout) rootView, binding_layoutSearch, list,
          refreshLayout, viewDependent);
    }
    // Example: a missing view_dependent leaves id at R.id.view_dependent, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
