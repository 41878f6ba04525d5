/*
 * Shows the SKUs of one brand that match the search box, loaded page by page from
 * ShopApi.searchBrandSku with a cursor. onRefresh disposes any pending request and resets the
 * paging fields. loadMore sends a request for the current cursor, and the loading flag keeps it
 * from sending a second one while the first is still pending. skuLoadAction receives each page. It
 * replaces the list on the first page and appends on later pages, and after the last page it adds
 * a tip or shows the empty header. Typing in the box, the search key and the clear button all call
 * reload(), and back or cancel is passed to the host's BrandSearchListener.
 */
package com.quaronia.main.shop.brandsearch;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.enumerable.ShopBrand;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.views.SimpleNoResultView_;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.BrandSearchListener;
import unnamed.LineItemDecoration;
import com.quaronia.utils.DebugUtils;
import unnamed.KeyboardUtils;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.utils.ScreenUtils;
import unnamed.ShopApi;
import com.quaronia.main.views.ToastUtils;
import unnamed.TypedItem;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 品牌内SKU搜索页面
 *
 */

@EFragment
public class BrandSkuSearchFragment extends PullToRefreshRecyclerFragment<BrandSkuSearchAdapter> {
	/**
	 * Its id goes into every search request, so it must be set before loadMore runs, either as a
	 * fragment argument or through setShopBrand.
	 */
	@FragmentArg
	public ShopBrand shopBrand;

	@ViewById(R.id.tv_brand)
	protected NiceEmojiTextView brandNameView;

	@ViewById(R.id.iv_clear_search)
	protected ImageView clearButton;

	@ViewById(R.id.et_search)
	protected NiceEmojiEditText searchEditText;

	/**
	 * setupViews passes this value to the adapter, so a listener set later only reaches
	 * onBackClick and not the adapter.
	 */
	private BrandSearchListener brandSearchListener;
	/**
	 * Holds the next-page key from the last response, and an empty string means the next request
	 * asks for the first page. skuLoadAction uses it to choose between replacing and appending.
	 */
	private String cursor;
	/**
	 * Set once a response comes back with an empty nextKey, and hasMore reports its inverse until
	 * onRefresh clears it.
	 */
	private boolean noMore = false;
	/**
	 * Is true while a request is pending. The success, error and exception paths each set it back
	 * to false.
	 */
	private boolean loading;
	/**
	 * Holds the subscription of the latest request, so that both a new refresh and the teardown of
	 * the view can cancel it.
	 */
	private Disposable searchDisposable;

	@Override
	public void onDestroyView() {
		// Disposing before the view goes away stops a late response from running skuLoadAction
		// against views that no longer exist.
		if (searchDisposable != null) {
			searchDisposable.dispose();
		}
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflateLayout(R.layout.fragment_brand_sku_search, inflater, container, savedInstanceState);
		// onRefresh only resets fields and the subscription, so calling it before the views are
		// bound does not touch a null view.
		onRefresh();
		return view;
	}

	@AfterViews
	protected void setupViews() {
		adapter = new BrandSkuSearchAdapter();
		adapter.setBrandSearchListener(brandSearchListener);
		recyclerView.addItemDecoration(new LineItemDecoration(getContext(), R.color.eee, 1, ScreenUtils.dp2px(16f)));
		// The watcher calls reload() on every text change, including changes made with setText in
		// code.
		searchEditText.addTextChangedListener(searchTextWatcher);
		searchEditText.setOnEditorActionListener(editorActionListener);
		searchEditText.requestFocus();
		if (shopBrand != null) {
			brandNameView.setText(shopBrand.name);
		}
	}

	@Click(R.id.iv_clear_search)
	protected void onClearClick() {
		searchEditText.setText("");
		reload();
	}

	@Override
	protected void onRefresh() {
		if (searchDisposable != null) {
			searchDisposable.dispose();
		}
		// An empty cursor makes the next loadMore fetch the first page.
		cursor = "";
		noMore = false;
		loading = false;
	}

	@Override
	protected boolean hasMore() {
		return !noMore;
	}

	@Override
	protected void loadMore() {
		// Calls that arrive while a request is pending are ignored.
		if (!loading) {
			loading = true;
			setRefreshing(true);
			try {
				// If building the request throws, for example a NullPointerException when
				// shopBrand is null, the catch clears loading so a later call can try again.
				searchDisposable = ShopApi.searchBrandSku(shopBrand.id, getSearchText(), cursor)
						.subscribe(skuLoadAction, errorAction);
			} catch (Exception e) {
				DebugUtils.log(e);
				loading = false;
				setRefreshing(false);
			}
		}
	}

	@Override
	protected RecyclerView.LayoutManager createLayoutManager() {
		return new LinearLayoutManager(getContext());
	}

	@Override
	protected RecyclerView.ItemAnimator createItemAnimator() {
		return null;
	}

	@Override
	protected View createHeaderView() {
		// The header shown when a search finds nothing uses the no_sku_search_result text.
		return SimpleNoResultView_.build(getContext(), getContext().getResources().getString(R.string.no_sku_search_result));
	}

	@Click({R.id.btn_back, R.id.btn_cancel})
	protected void onBackClick() {
		if (brandSearchListener != null) {
			brandSearchListener.onBack();
		}
	}

	/**
	 * Reuses this fragment for another brand. It sets the new name, clears the box and the list,
	 * and reloads. If the views are not bound yet, the exception is logged and the remaining steps
	 * are skipped.
	 */
	public void setShopBrand(ShopBrand shopBrand) {
		this.shopBrand = shopBrand;
		try {
			// Setting loading first makes any loadMore reached while the box and list are being
			// cleared do nothing, until onRefresh clears the flag again.
			this.loading = true;
			if (shopBrand != null) {
				brandNameView.setText(shopBrand.name);
			}
			// Clearing the text also fires searchTextWatcher, which calls reload() as well.
			searchEditText.setText("");
			searchEditText.requestFocus();
			adapter.clear();
			reload();
		} catch (Exception e) {
			DebugUtils.log(e);
		}
	}

	public void setBrandSearchListener(BrandSearchListener brandSearchListener) {
		this.brandSearchListener = brandSearchListener;
	}

	/**
	 * The cursor read here is the one the request was sent with, because it is only replaced near
	 * the end of this block.
	 */
	private Consumer<ListPage<SkuDetail>> skuLoadAction =
			result -> {
				try {
					List models = null;
					try {
						// Wraps each SkuDetail in a type-0 TypedItem. blockingGet runs over an
						// in-memory list, and a failure here goes to errorAction.
						models = (List) Flowable.fromIterable(result.items).map(skuDetail -> new TypedItem<>(0, skuDetail)).toList().blockingGet();
					} catch (Exception e) {
						DebugUtils.log(e);
						this.errorAction.accept(e);
						return;
					}

					// first page: prepend the header item and replace the content
					if (TextUtils.isEmpty(cursor)) {
						// For example, a first page of three SKUs becomes [type-2 item, sku, sku,
						// sku] and replaces whatever the adapter held before.
						models.add(0, new TypedItem(2, ""));
						adapter.update(models);
					} else {
						adapter.append(models);
					}

					// An empty nextKey marks the last page.
					if (TextUtils.isEmpty(result.nextKey)) {
						// A count above 1 means at least one SKU is shown next to the type-2 item.
						// A first page with no SKUs leaves the count at 1, so the no-result header
						// is shown instead of the tip.
						if (adapter.getItemCount() > 1) {
							adapter.append(new TypedItem(1, getString(R.string.tip_no_more)));
						} else {
							showHeaderView();
						}
					}

					// Saving the cursor must come after the first-page check above, which has to
					// see the cursor this request used.
					cursor = result.nextKey;
					loading = false;
					if (TextUtils.isEmpty(cursor)) {
						noMore = true;
					}
					setRefreshing(false);
				} catch (Exception e) {
					DebugUtils.log(e);
					loading = false;
					setRefreshing(false);
				}
			};

	private Consumer<Throwable> errorAction =
			throwable -> {
				try {
					loading = false;
					setRefreshing(false);
					ToastUtils.makeText(getContext(), R.string.network_error, 0).show();
				} catch (Exception e) {
					DebugUtils.log(e);
				}
			};

	private TextWatcher searchTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (TextUtils.isEmpty(s.toString())) {
				clearButton.setVisibility(View.GONE);
			} else {
				clearButton.setVisibility(View.VISIBLE);
			}
			// Every edit starts a new search, so typing one character at a time reloads after each
			// one.
			reload();
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	private TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
		try {
			// The search key reloads only for non-empty text. The keyboard is hidden either way,
			// and returning true marks the action as handled.
			if (!TextUtils.isEmpty(getSearchText())) {
				reload();
			}
		} catch (Exception e) {
			DebugUtils.log(e);
		}
		KeyboardUtils.hideSoftInput(getActivity(), searchEditText);
		return true;
	};

	private String getSearchText() {
		return searchEditText.getText().toString();
	}
}
