/*
 * Shows a paged, pull-to-refresh list of tags for one topic and reports the tapped tag as a
 * HashtagSelectedEvent. When the fragment becomes visible with an empty adapter, it resets paging
 * and calls loadMore. loadMore fetches a page from TopicRequests.loadTagList on an io thread,
 * using topicId and the nextPage cursor, and handles the result on the main thread. onDataLoaded
 * replaces the adapter contents for the first page and appends them for later pages. A tap posts
 * the formatted tag name with inputIndex and finishes the activity. requestGeneration, nextPage,
 * noMoreData and loading are the state shared between refresh, load and result handling.
 */
package com.quaronia.main.editor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listener.HideKeyboardListener;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.editor.adapter.TagListAdapter;
import com.quaronia.main.editor.bean.TagListData;
import com.quaronia.main.editor.bean.TopicTabs;
import com.quaronia.main.editor.prvdr.TopicRequests;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;

import events.HashtagSelectedEvent;

@EFragment
public class TagListFragment extends PullToRefreshRecyclerFragment<TagListAdapter> {

    @FragmentArg
    protected TopicTabs.ListBean topicItem;
    @FragmentArg
    protected int inputIndex = -1;
    @FragmentArg
    protected String currentSelectTopic;
    @FragmentArg
    protected String format = TagSearchFragment.HASHTAG_FORMAT;
    /**
     * Filled in initViews from the topic item's title, or null when no topicItem argument was
     * given.
     */
    private String topicId;

    /**
     * Paging cursor sent with each request. An empty value means the next response is treated as
     * the first page.
     */
    private String nextPage = "";
    /**
     * Set when a response has an empty next; hasMore returns its negation.
     */
    private boolean noMoreData = false;
    /**
     * Keeps a second loadMore from starting while a request is in flight; stopLoading clears it.
     */
    private boolean loading = false;
    /**
     * Bumped by onRefresh. Responses from requests started before the latest refresh are dropped.
     */
    private int requestGeneration = 0;
    private HideKeyboardListener hideKeyboardListener;

    private void hideTipView() {
        try {
            emptyViewHolder.removeAllViews();
            emptyViewHolder.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean onTouchHideKeyboard(View view, MotionEvent motionEvent) {
        if (hideKeyboardListener != null) {
            hideKeyboardListener.onHideKeyboard();
        }
        // Returning false leaves the touch unconsumed, so the list still scrolls after the
        // keyboard hides.
        return false;
    }


    private void onDataLoaded(TagListData data) throws Exception {
        // A response with an empty next is taken as the last page, whatever it contains.
        noMoreData = TextUtils.isEmpty(data.next);
        stopLoading();
        List<IndexedItem> results = new ArrayList<>();
        if (data.brands != null && !data.brands.isEmpty()) {
            // The source is an in-memory list with no scheduler, so blockingGet finishes on the
            // calling thread. Each brand becomes an IndexedItem tagged 0.
            results = Flowable.fromIterable(data.brands).map(TagListFragment::toTagItem).toList().blockingGet();
        }

        // nextPage still holds the cursor this request was sent with, because it is only
        // overwritten after this branch.
        if (TextUtils.isEmpty(nextPage)) {
            //第一页
            if (results != null && !results.isEmpty()) {
                //当前已选话题时,添加不参与任何话题选项
                if (!TextUtils.isEmpty(currentSelectTopic)) {
                    Brand brand = new Brand();
                    brand.name = "不参与任何话题";
                    brand.isClearTopic = true;
                    // The extra entry goes at index 0, ahead of the loaded tags. Tapping it posts
                    // an empty tag; with the default "#%s#" format that gives "##".
                    results.add(0, new IndexedItem(0, brand));
                }
                adapter.update(results);
            } else {
                // An empty first page clears the adapter, so items from before a refresh do not
                // stay on screen.
                adapter.clear();
            }
        } else {
            //加载更多
            if (results != null && !results.isEmpty()) {
                // An empty later page adds nothing and keeps the existing items.
                adapter.append(results);
            }
        }
        // Stored after the first-page check, because that check must see the cursor the request
        // was sent with.
        nextPage = data.next;
        if (adapter.getItemCount() == 0) {
            showNoDataView();
        } else {
            hideTipView();
        }

    }

    /**
     * Only an empty list shows the no-network view; loaded items stay visible. nextPage is not
     * advanced, so the next loadMore asks for the same page again.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        stopLoading();
        //第一次加载出错，则显示无网络界面
        if (adapter.getItemCount() == 0) {
            showNoNetworkView();
        }
    }

    private static IndexedItem toTagItem(Brand.Pojo pojo) throws Exception {
        // Tag-list items are tagged 0, whereas TagSearchFragment tags its results 1.
        return new IndexedItem<>(0, Brand.valueOf(pojo));
    }

    private void onBrandClicked(Brand brand) {
        String tag = brand.name;
        if (brand.isClearTopic) {
            // The clear-topic entry reports an empty tag instead of its display name.
            tag = "";
        }
        EventBus.getDefault().post(new HashtagSelectedEvent(String.format(this.format, tag), inputIndex));
        // Finishing is skipped when the activity is gone or already finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    private void stopLoading() {
        loading = false;
        setRefreshing(false);
    }

    private void showNoDataView() {
        try {
            emptyViewHolder.removeAllViews();
            TextView noDataText;
            // Inflated with no parent, so the match-parent layout params are set by hand below;
            // showNoNetworkView follows the same steps.
            View rootView = LayoutInflater.from(ActivityHolder.get()).inflate(R.layout.tag_no_data_layout, null);
            noDataText = rootView.findViewById(R.id.tv_no_data_tip);
            noDataText.setText(getString(R.string.empty_list_notify));
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyViewHolder.addView(rootView);
            emptyViewHolder.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNoNetworkView() {
        try {
            emptyViewHolder.removeAllViews();
            TextView noDataText;
            View rootView = LayoutInflater.from(ActivityHolder.get()).inflate(R.layout.no_data_tip_layout, null);
            noDataText = rootView.findViewById(R.id.tv_no_data_tip);
            noDataText.setText(getString(R.string.no_network_tip_msg));
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyViewHolder.addView(rootView);
            emptyViewHolder.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @AfterViews
    protected void initViews() {
        if (topicItem != null) {
            topicId = topicItem.getTopicTitle();
        } else {
            topicId = null;
        }
        // A 30dp bottom padding is added in pixels via ScreenUtils.dp2px.
        getRecyclerView().setPadding(0, 0, 0, ScreenUtils.dp2px(30.0F));
        getRecyclerView().setOnTouchListener((v, event) -> onTouchHideKeyboard(v, event));
    }

    @Override
    protected void loadMore() {
        // Nothing loads while the fragment is hidden; setUserVisibleHint starts loading once it is
        // shown.
        if (loading || !getUserVisibleHint()) {
            return;
        }
        loading = true;
        // The generation is captured so a response that arrives after an onRefresh is ignored,
        // instead of mixing an old page into the new list.
        final int generation = requestGeneration;
        addDisposable(
                TopicRequests.loadTagList(topicId, nextPage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                                    if (generation == requestGeneration) {
                                        onDataLoaded(data);
                                    }
                                },
                                error -> {
                                    if (generation == requestGeneration) {
                                        onLoadError(error);
                                    }
                                })
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here, and not with the views, so setUserVisibleHint can attach it
        // once the RecyclerView exists.
        this.adapter = new TagListAdapter();
        this.adapter.setItemClickListener(this.itemClickListener);
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void onRefresh() {
        // Only resets state and invalidates in-flight responses; the caller must call loadMore
        // afterwards to fetch page one.
        this.requestGeneration++;
        this.nextPage = "";
        this.noMoreData = false;
        this.loading = false;
    }

    @Override
    protected boolean hasMore() {
        return !this.noMoreData;
    }

    /**
     * Instance field initializers run during construction, so this is non-null by the time
     * onCreate hands it to the adapter.
     */
    private TagListAdapter.BrandClickListener itemClickListener = (brand) -> onBrandClicked(brand);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This can be called before the view or adapter exists; in that case nothing happens
            // until a later visible call.
            if (this.recyclerView != null && this.adapter != null) {
                if (this.recyclerView.getAdapter() == null) {
                    this.recyclerView.setAdapter(adapter);
                }
                if (this.adapter.getItemCount() == 0) {
                    setRefreshing(true);
                    // onRefresh runs first to clear loading and nextPage; otherwise loadMore could
                    // return early or request a stale page.
                    onRefresh();
                    loadMore();
                }
            }
        }
    }

    /**
     * The listener is invoked on every touch of the list, not only on taps.
     */
    public void setHideKeyBoardListener(HideKeyboardListener listener) {
        this.hideKeyboardListener = listener;
    }
}
