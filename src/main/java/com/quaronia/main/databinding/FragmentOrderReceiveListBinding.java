/*
 * Binds the fragment_order_receive_list layout, rooted at a LinearLayout, to its search field,
 * clear button, order list, refresh layout, empty text and search hint. inflate creates the view
 * tree and passes it to bind, which resolves seven children by id in a fixed order and builds the
 * binding through the private constructor. Each child is reachable through two public fields, the
 * id-based name and a longer alias, and both refer to one view object. searchEditText is typed as
 * EditText while etSearch keeps the NiceEmojiEditText type, so code that needs that subclass's own
 * methods must use etSearch.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentOrderReceiveListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NiceEmojiEditText etSearch;

  @NonNull
  public final ImageButton ivClearBtn;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final NiceEmojiTextView tvEmptyView;

  @NonNull
  public final TextView tvSearchHint;

  /** The view of smartRefreshLayout, under the name its users give. */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /** The view of rvOrder, under the name its users give. */
  @NonNull
  public final RecyclerView orderRecyclerView;

  /** The view of llSearch, under the name its users give. */
  @NonNull
  public final LinearLayout searchLayout;

  /** The view of etSearch, under the name its users give. */
  @NonNull
  public final EditText searchEditText;

  /** The view of tvSearchHint, under the name its users give. */
  @NonNull
  public final TextView searchHintTextView;

  /** The view of ivClearBtn, under the name its users give. */
  @NonNull
  public final ImageButton clearButton;

  /** The view of tvEmptyView, under the name its users give. */
  @NonNull
  public final NiceEmojiTextView emptyView;

  /**
   * Stores every view once under its id name and again under its alias. The aliases copy
   * references, not views, so text set through searchEditText shows up through etSearch.
   */
  private FragmentOrderReceiveListBinding(@NonNull LinearLayout rootView,
      @NonNull NiceEmojiEditText etSearch, @NonNull ImageButton ivClearBtn,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView rvOrder,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull NiceEmojiTextView tvEmptyView,
      @NonNull TextView tvSearchHint) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClearBtn = ivClearBtn;
    this.llSearch = llSearch;
    this.rvOrder = rvOrder;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvEmptyView = tvEmptyView;
    this.tvSearchHint = tvSearchHint;
    this.refreshLayout = smartRefreshLayout;
    this.orderRecyclerView = rvOrder;
    this.searchLayout = llSearch;
    this.searchEditText = etSearch;
    this.searchHintTextView = tvSearchHint;
    this.clearButton = ivClearBtn;
    this.emptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderReceiveListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes from the XML are not applied by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderReceiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent value of true needs a non-null parent: the view is inflated unattached and
    // then added by addView, which would throw on null.
    View root = inflater.inflate(R.layout.fragment_order_receive_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderReceiveListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still holding the missing id. For example, if
    // tvEmptyView is absent, the first five lookups succeed and id is R.id.tvEmptyView when the
    // block ends.
    missingId: {
      id = R.id.etSearch;
      NiceEmojiEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClearBtn;
      ImageButton ivClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivClearBtn == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rvOrder;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvEmptyView;
      NiceEmojiTextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      id = R.id.tvSearchHint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; bind on another root type throws a
      // ClassCastException even if all seven children exist.
      return new FragmentOrderReceiveListBinding((LinearLayout) rootView, etSearch, ivClearBtn,
          llSearch, rvOrder, smartRefreshLayout, tvEmptyView, tvSearchHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
