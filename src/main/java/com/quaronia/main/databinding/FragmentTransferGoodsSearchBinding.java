/*
 * Binds the goods search screen's layout to typed fields. inflate creates the view tree and hands
 * it to bind, which looks up six required children in order and, on the first one missing, throws
 * an exception naming its id. The search bar is an included layout, so its view is wrapped in its
 * own SearchSkuLayoutBinding and exposed as a nested binding rather than as a plain view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentTransferGoodsSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button btnBatchImport;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  /**
   * A nested binding, not a view; its own fields reach the children of the included search layout.
   */
  @NonNull
  public final SearchSkuLayoutBinding layoutSearch;

  @NonNull
  public final RecyclerView list;

  /**
   * The child found under the id root_view. It is a different view from the private root that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvHistory;

  private FragmentTransferGoodsSearchBinding(@NonNull RelativeLayout root,
      @NonNull Button btnBatchImport, @NonNull RelativeLayout emptyViewHolder,
      @NonNull SearchSkuLayoutBinding layoutSearch, @NonNull RecyclerView list,
      @NonNull RelativeLayout rootView, @NonNull TextView tvHistory) {
    this.root = root;
    this.btnBatchImport = btnBatchImport;
    this.emptyViewHolder = emptyViewHolder;
    this.layoutSearch = layoutSearch;
    this.list = list;
    this.rootView = rootView;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTransferGoodsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferGoodsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off in the inflater call and done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_transfer_goods_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferGoodsSearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_batch_import;
      Button btnBatchImport = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchImport == null) {
        break missingId;
      }

      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      id = R.id.layout_search;
      View layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }
      // The included view is wrapped before the remaining lookups run, so this binding is created
      // even when a later id turns out to be missing.
      SearchSkuLayoutBinding binding_layoutSearch = SearchSkuLayoutBinding.bind(layoutSearch);

      // This id comes from the platform's android.R, not the app's R, so the layout must declare
      // it as @android:id/list.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootView_ because the parameter already uses the name rootView; the two refer to
      // different views.
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      return new FragmentTransferGoodsSearchBinding((RelativeLayout) rootView, btnBatchImport,
          emptyViewHolder, binding_layoutSearch, list, rootView_, tvHistory);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
