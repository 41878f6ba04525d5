/*
 * Pull-to-refresh brand search: the text in searchEdit goes to ShopApi.searchBrand with a paging
 * cursor, and the results stream into a BrandSearchAdapter. onRefresh cancels any pending request
 * and resets the cursor and flags. loadMore runs one request at a time, guarded by loading.
 * successCallback wraps each brand as a type-0 item, tops a first page with a type-2 feedback row,
 * and appends later pages. When no next key comes back, it ends the list with a type-1 tip or
 * shows the no-result header. Text changes and the keyboard action both call reload.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.enumerable.ShopBrand;
import com.quaronia.main.shop.views.SimpleNoResultView_;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.BrandSearchListener;
import io.reactivex.functions.Consumer;
import unnamed.KeyboardUtils;
import unnamed.LineItemDecoration;
import com.quaronia.utils.DebugUtils;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.utils.ScreenUtils;
import unnamed.ShopApi;
import com.quaronia.main.views.ToastUtils;
import unnamed.TypedItem;

@EFragment
public class BrandSearchFragment extends PullToRefreshRecyclerFragment<BrandSearchAdapter> {

    @ViewById
    protected Button cancelButton;

    @ViewById
    protected ImageView clearButton;

    @ViewById
    protected NiceEmojiEditText searchEdit;

    /**
     * Paging cursor sent as searchBrand's second argument. Empty means the next response is a
     * first page; it then takes each response's nextKey.
     */
    private String keyword;
    /**
     * Set once a response has no nextKey, and hasMore reports its inverse; only onRefresh clears
     * it.
     */
    private boolean noMore;
    /**
     * True from the start of a request until either callback runs, so loadMore ignores overlapping
     * calls.
     */
    private boolean loading;
    private Disposable searchDisposable;

    private BrandSearchListener brandListener;

    /**
     * Runs once per page. For example, a first page of three brands with no nextKey becomes
     * [feedback, b1, b2, b3], and because the count of 4 is above 1 an end tip follows.
     */
    private Consumer<ListPage<ShopBrand>> successCallback = brandPageResult -> {
        try {
            List modelList = new ArrayList<>();
            try {
                // A mapping failure is only logged and leaves modelList empty, so the page still
                // finishes and clears the loading state.
                modelList.addAll(
                        (Collection) Observable.fromIterable(brandPageResult.items)
                                .map(sb -> new TypedItem<>(0, sb))
                                .toList().blockingGet()
                );
            } catch (Exception e) {
                DebugUtils.log(e);
            }
            // An empty cursor marks a first page, which replaces the adapter's contents instead of
            // appending to them.
            if (TextUtils.isEmpty(this.keyword)) {
                modelList.add(0, new TypedItem(2, ""));
                adapter.update(modelList);
            } else {
                adapter.append(modelList);
            }


            // With no nextKey the list is complete. If it has more than one row, a type-1 tip is
            // appended. A lone feedback row (count 1) means nothing was found, so the header view
            // is shown instead.
            if (TextUtils.isEmpty(brandPageResult.nextKey)) {
                // 没有更多了
                if (adapter.getItemCount() > 1) {
                    adapter.append(new TypedItem<>(1,
                            getString(R.string.tip_no_more)
                    ));
                } else {
                    showHeaderView();
                }
            }

            // Advanced only after the first-page check above, which must see the cursor that
            // requested this page.
            this.keyword = brandPageResult.nextKey;
            BrandSearchFragment.this.loading = false;
            if (TextUtils.isEmpty(this.keyword)) {
                this.noMore = true;
            }
            setRefreshing(false);
        } catch (Exception e) {
            // Any failure still clears loading and the spinner, so a later load can run.
            DebugUtils.log(e);
            BrandSearchFragment.this.loading = false;
            setRefreshing(false);
        }
    };

    /**
     * Clears loading and the spinner and shows a short toast. The cursor and noMore stay
     * unchanged, so the same page can be requested again.
     */
    private Consumer<Throwable> errorCallback = throwable -> {
        try {
            BrandSearchFragment.this.loading = false;
            setRefreshing(false);
            ToastUtils.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            DebugUtils.log(e);
        }
    };


    private TextWatcher searchWatcher = new TextWatcher() {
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
            // Called on every text change, including when the field is cleared.
            reload();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        try {
            // Reloads only for non-empty text, but hides the keyboard either way and reports the
            // action as handled.
            if (!TextUtils.isEmpty(getKeyword())) {
                reload();
            }
        } catch (Exception e) {
            DebugUtils.log(e);
        }
        KeyboardUtils.hideSoftInput(getActivity(), searchEdit);
        return true;
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateLayout(R.layout.fragment_brand_search, inflater, container, savedInstanceState);
        // This only resets fields and cancels any request; it touches no views, so it can run
        // before the views are bound.
        onRefresh();
        return rootView;
    }

    @AfterViews
    protected void setupViews() {
        // The adapter is created only here, after view binding, so brandListener has to be set
        // before this point to reach the rows.
        adapter = new BrandSearchAdapter();
        adapter.setBrandSearchListener(this.brandListener);
        recyclerView.addItemDecoration(new LineItemDecoration(contextRef.get(), R.color.eee, 1, ScreenUtils.dp2px(16)));
        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setOnEditorActionListener(editorActionListener);
    }

    @Click
    protected void onClearClick() {
        searchEdit.setText("");
    }

    @Click
    protected void onCancelClick() {
        if (this.brandListener != null) {
            brandListener.onClose();
        }
    }

    @Override
    protected void onRefresh() {
        // Disposing drops a pending response, so a page from the old query cannot land after the
        // reset.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        this.keyword = "";
        noMore = false;
        loading = false;
    }

    @Override
    protected boolean hasMore() {
        return !noMore;
    }

    @Override
    protected void loadMore() {
        // A request is already in flight; its callback will clear the flag.
        if (loading) {
            return;
        } else {
            loading = true;
            setRefreshing(true);
        }

        // Sends the current text and the cursor, and keeps the disposable so onRefresh can cancel
        // the request.
        searchDisposable = ShopApi.searchBrand(getKeyword(), this.keyword)
                .subscribe(successCallback, errorCallback);
    }

    private String getKeyword() {
        return searchEdit.getText().toString();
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
        // Builds the header with the "no brand search result" text used when a search finds
        // nothing.
        return SimpleNoResultView_.build(
                getContext(),
                getContext().getResources().getString(R.string.no_brand_search_result)
        );
    }


    public void setBrandSearchListener(BrandSearchListener brandSearchListener) {
        this.brandListener = brandSearchListener;
    }
}
