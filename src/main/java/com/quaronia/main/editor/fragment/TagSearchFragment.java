/*
 * Searches tags for a keyword and reports the tapped result as a HashtagSelectedEvent. setKeyword
 * stores the keyword and calls reload. loadMore sends it to TagDataProvider.searchShowTopic on the
 * Worker executor, flattens the response's recTags into IndexedItems tagged 1, and delivers them
 * as one list on the main thread. A successful response sets resultLoaded, so hasMore turns false
 * and each search is fetched once. Tapping a TagListItemView posts its formatted name with
 * inputIndex and finishes the activity.
 */
package com.quaronia.main.editor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.R;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.editor.adapter.HashtagResultAdapter;
import com.quaronia.main.editor.bean.BrandSearchResult;
import com.quaronia.main.editor.view.TagListItemView;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.listeners.RecyclerItemClickListener;
import com.quaronia.main.shop.views.SimpleNoResultView_;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

import events.HashtagSelectedEvent;

@EFragment
public class TagSearchFragment extends PullToRefreshRecyclerFragment<HashtagResultAdapter> {

    private static final String LOG_TAG = "AddingHashtagFragment";
    /**
     * Turns a name "cat" into "cat#"; HASHTAG_FORMAT below turns it into "#cat#" and is the
     * default format.
     */
    public static final String HASHTAG_SUFFIX_FORMAT = "%s#";
    public static final String HASHTAG_FORMAT = "#%s#";

    private boolean loading;
    /**
     * Set by a successful search; it stops further loads through hasMore and is cleared by
     * onRefresh.
     */
    private boolean resultLoaded;
    private String keyword;
    /**
     * Only onRefresh assigns this, always to the empty string, so onSearchResult receives an empty
     * keyword and replaces the adapter contents.
     */
    private String lastKeyword;

    @FragmentArg
    protected int inputIndex = -1;
    @FragmentArg
    protected String format = TagSearchFragment.HASHTAG_FORMAT;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Search state is reset each time the view is created.
        this.onRefresh();
        return this.inflateLayout(R.layout.fragment_tag_list_search, inflater, container, savedInstanceState);
    }

    @Override
    protected void onRefresh() {
        this.lastKeyword = "";
        this.resultLoaded = false;
        this.loading = false;
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this.getContext());
    }

    @Override
    protected boolean hasMore() {
        return !this.resultLoaded;
    }

    @Override
    protected View createHeaderView() {
        return SimpleNoResultView_.build(
                this.getContext(),
                this.getContext().getResources().getString(R.string.no_brand_search_result));
    }

    private String getKeyword() {
        return this.keyword;
    }

    private void markResultLoaded(BrandSearchResult result) throws Exception {
        // doOnSuccess runs before any items are emitted, so even an empty recTags ends paging.
        this.resultLoaded = true;
    }

    private static Publisher<Brand> flattenBrands(BrandSearchResult result) throws Exception {
        return Flowable.fromIterable(result.recTags);
    }

    private static IndexedItem toSearchItem(Brand brand) throws Exception {
        return new IndexedItem<>(1, brand);
    }

    private Flowable<IndexedItem> searchBrands(String key) {
        return TagDataProvider.searchShowTopic(key, "", "")
                .doOnSuccess(this::markResultLoaded)
                .flatMapPublisher(TagSearchFragment::flattenBrands)
                .map(TagSearchFragment::toSearchItem);
    }

    private void onBrandItemClick(View view, int position) {
        // Taps on any other view type are ignored.
        if (view instanceof TagListItemView) {
            TagListItemView itemView = (TagListItemView) view;
            // Cast to Brand because toSearchItem wraps each Brand directly.
            Brand item = (Brand) itemView.getData2().getItem();
            EventBus.getDefault().post(new HashtagSelectedEvent(String.format(this.format, item.name), inputIndex));
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private void onSearchResult(String keyword, List<IndexedItem> items) throws Exception {
        this.loading = false;
        this.setRefreshing(false);
        // With an empty keyword the list is replaced rather than extended.
        if (TextUtils.isEmpty(keyword)) {
            this.adapter.update(items);
        } else {
            this.adapter.append(items);
        }
    }

    /**
     * Only the loading and refreshing flags are cleared; resultLoaded stays false, so hasMore
     * stays true and a later loadMore can retry.
     */
    private void onSearchError(Throwable throwable) throws Exception {
        try {
            this.loading = false;
            this.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // The keyword is stored first, because loadMore reads it and returns early while it is
        // null or empty.
        this.reload();
    }

    @AfterViews
    protected void initViews() {
        // Unlike TagListFragment, the adapter is created here, after the views exist.
        this.adapter = new HashtagResultAdapter();
        this.getRecyclerView().setPadding(0, 0, 0, 0);
        this.getRecyclerView().addOnItemTouchListener(
                new RecyclerItemClickListener(this.getActivity(), this::onBrandItemClick)
        );
    }

    @Override
    protected void loadMore() {
        String keyword = this.getKeyword();
        if (this.loading || TextUtils.isEmpty(keyword)) {
            return;
        }
        this.loading = true;
        Log.e(LOG_TAG, "loadMore");
        // A local copy is made so the callback uses the value from when the request started.
        String lastKeyword = this.lastKeyword;
        addDisposable(
                this.searchBrands(keyword)
                        .subscribeOn(Schedulers.from(Worker.getExecutorService()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .toList()
                        .subscribe(
                                (items) -> onSearchResult(lastKeyword, items),
                                errorConsumer
                        )
        );
    }

    /**
     * Initialized during construction, so it is ready before any loadMore subscribes with it.
     */
    private Consumer<Throwable> errorConsumer = (throwable) -> onSearchError(throwable);
}
