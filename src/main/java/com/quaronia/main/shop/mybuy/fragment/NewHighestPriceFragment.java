/*
 * A pull-to-refresh screen that pages through highest-price SKUs with a cursor and filters them by
 * a search box. loadMore builds a request from the current cursor, the sku type argument and the
 * search text. The result arrives on the main thread, where doOnSuccess marks the end once "next"
 * is empty. The subscriber then wraps each entry as a type 0 IndexedItem and either replaces the
 * list (first page) or appends to it. nextCursor, loading and reachedEnd are shared by these steps
 * and reset together in onRefresh. Every text change or editor action reloads from the first page.
 */
package com.quaronia.main.shop.mybuy.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.toast.Toaster;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.enumerable.HighestPriceSkuData;
import com.quaronia.main.shop.mybuy.NewHighestPriceActivity;
import com.quaronia.main.shop.mybuy.adapter.HightPriceAdapter;
import com.quaronia.main.shop.mybuy.views.SkuGridSpacesItemDecoration;
import com.quaronia.main.shop.provider.HighestPriceProvider;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class NewHighestPriceFragment extends PullToRefreshRecyclerFragment<HightPriceAdapter> {

    /**
     * Filled from the fragment arguments by the generated subclass. Only BID shows the app bar.
     */
    @FragmentArg
    protected NewHighestPriceActivity.NewHighestPriceType skuType;

    @ViewById(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;

    @ViewById(R.id.btn_cancel)
    protected ImageButton cancelButton;

    @ViewById(R.id.et_search)
    protected NiceEmojiEditText searchEditText;

    /**
     * An empty value means the next response is treated as the first page. Each response's "next"
     * is stored here and sent with the following request.
     */
    private String nextCursor;
    /**
     * Set while a request is in flight. It is cleared in the success handler's finally block and
     * in the error handler.
     */
    private boolean loading;
    /**
     * Set once a response has an empty "next". hasMore returns its negation, so paging stops until
     * onRefresh clears it.
     */
    private boolean reachedEnd;

    @AfterViews
    protected void initViews() {
        boolean showAppBar = skuType == NewHighestPriceActivity.NewHighestPriceType.BID;
        appBarLayout.setVisibility(showAppBar ? View.VISIBLE : View.GONE);
        // setType must come before the list creates any rows, so every price row gets the sku
        // type.
        adapter = new HightPriceAdapter();
        adapter.setType(skuType);
        // Zero padding plus SkuGridSpacesItemDecoration leaves the item spacing to the decoration.
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.addItemDecoration(new SkuGridSpacesItemDecoration());
        searchEditText.addTextChangedListener(searchWatcher);
        searchEditText.setOnEditorActionListener(editorActionListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.fragment_new_highest_price, inflater, container, savedInstanceState);
        // Only resets the paging fields, so calling it before the views exist is harmless. The
        // actual request starts later through loadMore.
        onRefresh();
        return view;
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }


    @Override
    protected void onRefresh() {
        // Resetting the cursor to "" makes the next response replace the adapter contents instead
        // of appending.
        nextCursor = "";
        loading = false;
        reachedEnd = false;
    }

    @Override
    protected boolean hasMore() {
        return !reachedEnd;
    }

    @Override
    protected void loadMore() {
        // A second call while a page is loading is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        addDisposable(buildPriceRequest()
                .subscribe(new Consumer<HighestPriceSkuData>() {
                    @Override
                    public void accept(HighestPriceSkuData data) throws Exception {
                        try {
                            // 将请求到的数据转换为 IndexedItem
                            List<IndexedItem> dataList = Flowable.fromIterable(data.getList()).map(this::toIndexedItem).toList().blockingGet();
                            if (TextUtils.isEmpty(nextCursor)) { // 初次加载数据
                                // An empty first page with no further cursor clears the list and
                                // shows the header notice. The early return skips saving the
                                // cursor, but the finally block still clears loading and the
                                // spinner.
                                if (dataList.isEmpty() && TextUtils.isEmpty(data.next)) {
                                    adapter.clear();
                                    showHeaderView();
                                    return;
                                } else {
                                    hideHeaderView();
                                    adapter.update(dataList);
                                }
                            } else { // 分页加载
                                // Pages after the first are appended in arrival order. The loading
                                // guard keeps two pages from overlapping.
                                adapter.append(dataList);
                            }
                            // When "next" is empty, reachedEnd was already set by doOnSuccess,
                            // which runs before this consumer.
                            nextCursor = data.next;

                            // The list can still be empty here, for example when the first page
                            // had no items but a non-empty "next". In that case a centered
                            // empty-list view replaces whatever was in the holder.
                            if (adapter.getItemCount() == 0) {
                                emptyViewHolder.setVisibility(View.VISIBLE);
                                emptyViewHolder.removeAllViews();
                                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_list, null);
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                emptyViewHolder.addView(view, layoutParams);
                            } else {
                                emptyViewHolder.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Always runs, so a failed conversion or a bad response never leaves
                            // paging locked or the spinner showing.
                            loading = false;
                            setRefreshing(false);
                        }
                    }

                    private IndexedItem toIndexedItem(HighestPriceSkuData.ListBean item) throws Exception {
                        return new IndexedItem<>(0, item);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        try {
                            // On error the cursor and reachedEnd are left unchanged, so the next
                            // loadMore asks for the same page again.
                            loading = false;
                            setRefreshing(false);
                            Toaster.show(R.string.network_error);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    private Single<HighestPriceSkuData> buildPriceRequest() {
        // The search text is read each time a request is built, so every page after the first uses
        // the text current at that moment. The provider call runs on the io scheduler and results
        // are delivered on the main thread.
        return HighestPriceProvider.fetchPriceSkuList(nextCursor, skuType, searchEditText.getText().toString())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess((data) -> updateEndFlag(data));
    }


    private void updateEndFlag(HighestPriceSkuData data) throws Exception {
        // Only sets the flag to true. Clearing it is left to onRefresh.
        if (TextUtils.isEmpty(data.next)) {
            reachedEnd = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Replaces the base view wiring with lookups by id in fragment_new_highest_price. It wires
        // the list, the empty-view holder and the refresh layout to the base class's scroll and
        // refresh listeners.
        ViewGroup root = (ViewGroup) view;
        try {
            recyclerView = (RecyclerView) root.findViewById(android.R.id.list);
            emptyViewHolder = (RelativeLayout) root.findViewById(R.id.empty_view_holder);

            recyclerView.setLayoutManager(createLayoutManager());
            recyclerView.setItemAnimator(createItemAnimator());
            recyclerView.addOnScrollListener(this.scrollListener);

            container = root;
            this.refreshLayout = (NiceSwipeRefreshLayout) root.findViewById(R.id.refresh_layout);
            refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
            refreshLayout.setOnRefreshListener(this.refreshListener);
            refreshLayout.setStartDependView(getRecyclerView());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void hideKeyboard() {
        // Focus is cleared only when the keyboard was showing.
        if (SysUtilsNew.isKeyboardShowed(searchEditText)) {
            SysUtilsNew.hideSoftInput(getContext(), searchEditText);
            searchEditText.clearFocus();
        }
    }

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each keystroke shows the clear button only for non-empty text and immediately
            // reloads with the new query, with no delay between keystrokes.
            cancelButton.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            applySearch(searchEditText.getText().toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            try {
                // Pressing the editor action reloads again with the same text and hides the
                // keyboard. Returning true consumes the action.
                applySearch(searchEditText.getText().toString());
                hideKeyboard();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    };

    private void applySearch(String text) {
        // The query is not passed on. The request reads it from the edit field when
        // buildPriceRequest runs.
        setRefreshing(true);
        reload();
    }

    @Override
    protected View createHeaderView() {
        // The header shown when the first page is empty: a full-size centered notice with 16dp
        // side padding, 12sp text and hint colour.
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(ScreenUtils.dp2px(16.0f), 0, ScreenUtils.dp2px(16.0f), 0);
        tv.setText(getString(R.string.empty_list_notify));
        tv.setTextSize(12);
        tv.setTextColor(getResources().getColor(R.color.hint_text_color));
        return tv;
    }

    @Click(R.id.btn_cancel)
    protected void onClearClicked() {
        // Setting empty text fires the watcher, which hides this button and reloads without a
        // filter.
        searchEditText.setText("");
    }

}
