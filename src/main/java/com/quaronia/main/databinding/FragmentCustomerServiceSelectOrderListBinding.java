/*
 * Binds the order list layout, rooted at a LinearLayout, to typed references for an empty-state
 * holder, a RecyclerView and a SelectOrderSubTabView_ sub tab. inflate builds the tree from
 * R.layout.fragment_customer_service_select_order_list and hands it to bind. bind finds the three
 * views in order, throws naming the first one missing, and otherwise returns a binding with all
 * fields set.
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

import com.quaronia.main.R;
import com.quaronia.main.shop.customerservice.views.SelectOrderSubTabView_;

public final class FragmentCustomerServiceSelectOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SelectOrderSubTabView_ subTab;

  private FragmentCustomerServiceSelectOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout emptyViewHolder, @NonNull RecyclerView list,
      @NonNull SelectOrderSubTabView_ subTab) {
    this.rootView = rootView;
    this.emptyViewHolder = emptyViewHolder;
    this.list = list;
    this.subTab = subTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerServiceSelectOrderListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root keeps default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerServiceSelectOrderListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; when attachToParent is true, the addView below attaches the root, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_customer_service_select_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerServiceSelectOrderListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      // This ID comes from the platform's android.R, not the app's R, so the layout must give its
      // RecyclerView the framework list ID or this lookup fails.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.sub_tab;
      // The lookup is typed to SelectOrderSubTabView_, so the element under sub_tab must be that
      // class or a subclass.
      SelectOrderSubTabView_ subTab = ViewBindings.findChildViewById(rootView, id);
      if (subTab == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new FragmentCustomerServiceSelectOrderListBinding((LinearLayout) rootView,
          emptyViewHolder, list, subTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
