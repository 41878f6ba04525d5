/*
 * Binds the views of the activity_art_buy_size layout to typed fields, so callers reach them
 * without repeated ID lookups. The inflate overloads build the view tree from the layout and hand
 * its root to bind. bind can also take a tree inflated elsewhere: it finds each of 27 required
 * children by ID, casts the root to LinearLayout and builds the holder. If any child is missing,
 * bind throws instead of returning a partly filled object, so every field of a returned binding is
 * non-null. All fields are final and set once in the private constructor.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.buysize.views.BuySizeFloatView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding for the layout {@code R.layout.activity_art_buy_size}.
 * It wraps the root view of the XML layout and holds references to each view with an ID.
 */
public final class ActivityArtBuySizeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; typed LinearLayout because bind casts the root
   * to that class, so the layout must have a LinearLayout at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDraweeView btnClientPurchase;

  @NonNull
  public final RemoteDraweeView btnEntrustList;

  /**
   * Found under the ID buy_iv_refersh, spelled that way in the layout, so a rename in the XML must
   * be matched in bind.
   */
  @NonNull
  public final ImageView buyIvRefresh;

  /**
   * Same object as buySizeLl: the constructor assigns the one buySizeLayout argument to both
   * fields.
   */
  @NonNull
  public final BuySizeFloatView buySizeLayout;

  @NonNull
  public final TextView buyTvRefresh;

  @NonNull
  public final ClassicsFooter classicsFooter;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivPriceFiltrate;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchDelete;

  @NonNull
  public final LinearLayout llPriceFiltrate;

  /**
   * One of four RecyclerView fields in this binding; each maps to its own ID (recyclerView,
   * result_list_view, rv_btn, price_recycler_view), so pick by field name rather than by type.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView resultListView;

  @NonNull
  public final RecyclerView rvBtn;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvPriceFiltrate;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchEmpty;

  @NonNull
  public final TextView tvSellCancel;

  @NonNull
  public final TextView tvSellTitle;

  @NonNull
  public final TextView tvRefreshTip;

  /** The view of buySizeLayout, under the name its id gives (buy_size_ll). */
  @NonNull
  public final BuySizeFloatView buySizeLl;

  @NonNull
  public final ImageView ivPriceSort;

  @NonNull
  public final RecyclerView priceRecyclerView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RemoteDraweeView ivGoods;

  /**
   * Private, so instances come only from bind after every child has been found; it takes 27 views
   * plus the root, and their order must match the call at the end of bind, since many arguments
   * share a type and a swapped pair would still compile.
   */
  private ActivityArtBuySizeBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteDraweeView btnClientPurchase, @NonNull RemoteDraweeView btnEntrustList,
      @NonNull ImageView buyIvRefresh, @NonNull BuySizeFloatView buySizeLayout,
      @NonNull TextView buyTvRefresh, @NonNull ClassicsFooter classicsFooter,
      @NonNull EditText etSearch, @NonNull ImageView ivPriceFiltrate, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSearchDelete, @NonNull LinearLayout llPriceFiltrate,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView resultListView, @NonNull RecyclerView rvBtn,
      @NonNull TextView tvDefault, @NonNull TextView tvPriceFiltrate, @NonNull TextView tvSearch,
      @NonNull TextView tvSearchEmpty, @NonNull TextView tvSellCancel,
      @NonNull TextView tvSellTitle, @NonNull TextView tvRefreshTip, @NonNull ImageView ivPriceSort, @NonNull RecyclerView priceRecyclerView, @NonNull TextView tvEmpty, @NonNull ImageView ivRefresh, @NonNull RemoteDraweeView ivGoods) {
    this.rootView = rootView;
    this.btnClientPurchase = btnClientPurchase;
    this.btnEntrustList = btnEntrustList;
    this.buyIvRefresh = buyIvRefresh;
    this.buySizeLayout = buySizeLayout;
    this.buyTvRefresh = buyTvRefresh;
    this.classicsFooter = classicsFooter;
    this.etSearch = etSearch;
    this.ivPriceFiltrate = ivPriceFiltrate;
    this.ivSearch = ivSearch;
    this.ivSearchDelete = ivSearchDelete;
    this.llPriceFiltrate = llPriceFiltrate;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.resultListView = resultListView;
    this.rvBtn = rvBtn;
    this.tvDefault = tvDefault;
    this.tvPriceFiltrate = tvPriceFiltrate;
    this.tvSearch = tvSearch;
    this.tvSearchEmpty = tvSearchEmpty;
    this.tvSellCancel = tvSellCancel;
    this.tvSellTitle = tvSellTitle;
    this.tvRefreshTip = tvRefreshTip;
    // Reuses the buySizeLayout argument rather than a separate lookup, so there is no second
    // search for buy_size_ll and the two fields always refer to one view.
    this.buySizeLl = buySizeLayout;
    this.ivPriceSort = ivPriceSort;
    this.priceRecyclerView = priceRecyclerView;
    this.tvEmpty = tvEmpty;
    this.ivRefresh = ivRefresh;
    this.ivGoods = ivGoods;
  }

  /**
   * Returns the same LinearLayout object that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtBuySizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtBuySizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: the parent, if given, only supplies the root's
    // layout params, and addView below does the attaching, so the returned view is the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_art_buy_size, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the fresh tree to bind, so a layout that lacks any required ID fails here with the
    // exception from bind.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate; rootView must be a LinearLayout, or the
   * cast at the end throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ActivityArtBuySizeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so when a lookup returns null and break leaves the block, id
    // still holds that child's ID; for example, if et_search is absent, the first six lookups
    // succeed, the seventh returns null and the exception names et_search.
    missingId: {
      id = R.id.btn_client_purchase;
      RemoteDraweeView btnClientPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnClientPurchase == null) {
        break missingId;
      }

      id = R.id.btn_entrust_list;
      RemoteDraweeView btnEntrustList = ViewBindings.findChildViewById(rootView, id);
      if (btnEntrustList == null) {
        break missingId;
      }

      id = R.id.buy_iv_refersh;
      ImageView buyIvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buyIvRefresh == null) {
        break missingId;
      }

      id = R.id.buy_size_ll;
      BuySizeFloatView buySizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (buySizeLayout == null) {
        break missingId;
      }

      id = R.id.buy_tv_refresh;
      TextView buyTvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buyTvRefresh == null) {
        break missingId;
      }

      id = R.id.classicsFooter;
      ClassicsFooter classicsFooter = ViewBindings.findChildViewById(rootView, id);
      if (classicsFooter == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_price_filtrate;
      ImageView ivPriceFiltrate = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceFiltrate == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_delete;
      ImageView ivSearchDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchDelete == null) {
        break missingId;
      }

      id = R.id.ll_price_filtrate;
      LinearLayout llPriceFiltrate = ViewBindings.findChildViewById(rootView, id);
      if (llPriceFiltrate == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.result_list_view;
      RecyclerView resultListView = ViewBindings.findChildViewById(rootView, id);
      if (resultListView == null) {
        break missingId;
      }

      id = R.id.rv_btn;
      RecyclerView rvBtn = ViewBindings.findChildViewById(rootView, id);
      if (rvBtn == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_price_filtrate;
      TextView tvPriceFiltrate = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceFiltrate == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_empty;
      TextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmpty == null) {
        break missingId;
      }

      id = R.id.tv_sell_cancel;
      TextView tvSellCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSellCancel == null) {
        break missingId;
      }

      id = R.id.tv_sell_title;
      TextView tvSellTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSellTitle == null) {
        break missingId;
      }

      id = R.id.tv_refresh_tip;
      TextView tvRefreshTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshTip == null) {
        break missingId;
      }

      id = R.id.iv_price_sort;
      ImageView ivPriceSort = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceSort == null) {
        break missingId;
      }

      id = R.id.price_recycler_view;
      RecyclerView priceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (priceRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      RemoteDraweeView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null views; the cast assumes the root's
      // class as described for bind.
      return new ActivityArtBuySizeBinding((LinearLayout) rootView, btnClientPurchase,
          btnEntrustList, buyIvRefresh, buySizeLayout, buyTvRefresh, classicsFooter, etSearch,
          ivPriceFiltrate, ivSearch, ivSearchDelete, llPriceFiltrate, recyclerView, refreshLayout,
          resultListView, rvBtn, tvDefault, tvPriceFiltrate, tvSearch, tvSearchEmpty, tvSellCancel,
          tvSellTitle, tvRefreshTip, ivPriceSort, priceRecyclerView, tvEmpty, ivRefresh, ivGoods);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/entry, so the
    // message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with a missing view;
    // the message is the fixed text followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
