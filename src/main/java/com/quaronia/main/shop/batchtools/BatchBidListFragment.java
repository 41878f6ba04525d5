/*
 * Paged, searchable list of batch purchase orders. onCreateView resets paging state through
 * onRefresh, and each loadMore requests one page with the current cursor and search text. The
 * response sets the search bar's visibility, then its orders replace the list on the first page or
 * are appended on later ones. A missing next cursor ends paging, showing either an empty
 * placeholder or an end marker. Text edits and BatchRefreshEvent on the default EventBus both
 * trigger reload, and the loading flag keeps requests from overlapping.
 */
package com.quaronia.main.shop.batchtools;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.enumerable.MyBulkPurchaseData;
import com.quaronia.main.shop.provider.SneakerOrderApi;
import com.quaronia.utils.SysUtilsNew;

import io.reactivex.functions.Consumer;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.BatchRefreshEvent;

@EFragment
public class BatchBidListFragment extends PullToRefreshRecyclerFragment<BatchBidListAdapter> {

    @ViewById(R.id.search_cancel)
    ImageView searchCancel;

    @ViewById(R.id.search_txt)
    NiceEmojiEditText searchText;

    @ViewById(R.id.search_layout)
    RelativeLayout searchLayout;

    /**
     * Cursor for the next page; empty means the next response is the first page and replaces the
     * list.
     */
    private String nextCursor;
    /**
     * Set once a response carries no next cursor; hasMore reports its inverse.
     */
    private boolean loadedAll;
    /**
     * Guards loadMore against overlapping requests; cleared by both consumers and by onRefresh.
     */
    private boolean loading;

    private TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit, including clearing through the cancel button, toggles the cancel icon
            // and reloads, so the request uses the current text as keyword.
            searchCancel.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            reload();
        }

    };


    /**
     * Consumes every editor action; its only effect is hiding the keyboard, since searching is
     * driven by the text watcher.
     */
    private TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        onEditorAction(v, actionId, event);
        return true;
    };

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected boolean hasMore() {
        return !loadedAll;
    }

    @Override
    protected void onRecyclerScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Any scroll state change hides the keyboard.
        hideKeyboard();
    }

    private void hideKeyboard() {
        // Acts only while the keyboard is showing, and also drops focus from the search box.
        if (SysUtilsNew.isKeyboardShowed(searchText)) {
            SysUtilsNew.hideSoftInput(getContext(), searchText);
            searchText.clearFocus();
        }
    }

    @Click(R.id.search_cancel)
    protected void onClearClick() {
        searchText.setText("");
        hideKeyboard();
    }

    @AfterViews
    protected void initViews() {
        // The adapter is created once views are bound, before any page arrives.
        adapter = new BatchBidListAdapter();
        searchText.addTextChangedListener(searchWatcher);
        searchText.setOnEditorActionListener(editorActionListener);
    }

    @Override
    protected void loadMore() {
        // A call while a request is in flight is dropped; the flag is set before requestPage and
        // cleared when a consumer runs.
        if (loading) {
            return;
        }
        loading = true;
        if (!loadedAll) {
            requestPage();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroyView unregisters, so a recreated view registers again; the isRegistered check
        // avoids registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        View mView = inflateLayout(R.layout.fragment_batch_bid_view, inflater, parent, bundle);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 触发refresh
        onRefresh();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private Single<MyBulkPurchaseData> buildSearchRequest() {
        // doOnSuccess applies the showSearch flag before dataConsumer receives the page.
        return SneakerOrderApi.getSummaryList(nextCursor, getKeyword()).doOnSuccess(
                data -> toggleSearchLayout(data));
    }

    private void toggleSearchLayout(MyBulkPurchaseData data) throws Exception{
        if (data.showSearch) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
    }

    private void requestPage() {
        addDisposable(buildSearchRequest().subscribe(dataConsumer, errorConsumer));
    }

    private Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable error) {
            // Clears loading and the refresh indicator so a later loadMore can retry; the cursor
            // is unchanged, so the retry asks for the same page.
            try {
                loading = false;
                setRefreshing(false);
                Toaster.show(R.string.network_error);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Consumer<MyBulkPurchaseData> dataConsumer = new Consumer<MyBulkPurchaseData>() {
        @Override
        public void accept(MyBulkPurchaseData data) throws Exception {
            try {
               // fromIterable over an in-memory list completes at once, so blockingGet returns
               // without waiting; a null orders list throws into the catch below.
               List<IndexedItem> dataList = Flowable.fromIterable(data.orders)
                        .map(order -> new IndexedItem(BatchBidListAdapter.TYPE_BATCH_SEARCH_RESULT_SKU, order)).toList().blockingGet();
                // Relies on onRefresh having set the cursor to empty; only that first page updates
                // the host title and replaces the list.
                if (TextUtils.isEmpty(nextCursor)) {
                    // 第一页 直接赋值
                    updateActivityTitle(data.title);
                    adapter.update(dataList);
                } else {
                    adapter.append(dataList);
                }
                // Example: a first page with next set replaces the list and keeps paging; a later
                // page with an empty next sets loadedAll and appends the end marker.
                nextCursor = data.next;
                if (TextUtils.isEmpty(nextCursor)) {
                    loadedAll = true;
                    // When the whole list is empty, a fresh placeholder is inflated and centered,
                    // replacing any earlier one.
                    if (adapter.getItemCount() == 0) {
                        emptyViewHolder.setVisibility(View.VISIBLE);
                        emptyViewHolder.removeAllViews();
                        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_list, null);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        emptyViewHolder.addView(emptyView, params);
                    } else {
                        emptyViewHolder.setVisibility(View.GONE);
                        // The end marker is appended only after at least one order row.
                        adapter.append(new IndexedItem<>(BatchBidListAdapter.TYPE_BATCH_SEARCH_RESULT_END,
                                getString(R.string.tip_no_more)));
                    }
                } else {
                    emptyViewHolder.setVisibility(View.GONE);
                }
                loading = false;
                setRefreshing(false);
            } catch (Exception e) {
                // Any failure while applying the page still clears both flags so paging is not
                // stuck; the cursor may already have advanced if the failure came after it was
                // set.
                e.printStackTrace();
                loading = false;
                setRefreshing(false);
            }
        }
    };

    private void updateActivityTitle(String title) {
        // The response title is applied only when the host is BatchBidListActivity.
        if (getActivity() instanceof BatchBidListActivity) {
            ((BatchBidListActivity)getActivity()).updateTitle(title);
        }
    }

    @Override
    protected void onRefresh() {
        // Empty cursor makes the next response count as the first page.
        nextCursor = "";
        loading = false;
        loadedAll = false;
    }

    private String getKeyword() {
        return searchText.getText().toString();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        SysUtilsNew.hideSoftInput(getActivity(), searchText);
        return true;
    }

    @Subscribe
    public void onEvent(BatchRefreshEvent event) {
        // Any BatchRefreshEvent posted to the default bus while this view exists triggers reload.
        reload();
    }
}
