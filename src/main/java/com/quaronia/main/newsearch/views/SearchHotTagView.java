/*
 * Shows a titled list of hot tags through a RecyclerView. setupRecyclerView runs after view
 * injection and installs a NoScrollLinearLayoutManager and an adapter that builds one
 * SearchHotTagItemView per row. bindData reads a HotTagInfo from the base class's item data, sets
 * the title and pushes the items into the adapter, or clears the adapter when there are none. A
 * tap on a row forwards that row's HotTagItem to the listener given to setOnItemOperationListener,
 * and that listener is read at tap time.
 */
package com.quaronia.main.newsearch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.SearchRecommendData;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.newsearch.fragments.DiscoverSearchFragment;
import com.quaronia.main.story.view.NoScrollLinearLayoutManager;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索页推荐-热门标签
 */
@EViewGroup(R.layout.view_search_hot_tag)
public class SearchHotTagView extends BaseItemView {

    @ViewById(R.id.tv_title)
    protected TextView titleView;
    @ViewById(R.id.recycler_view)
    protected RecyclerView recyclerView;

    private DiscoverSearchFragment.OnItemOperationListener listener;
    /**
     * Raw type; created in setupRecyclerView and then reused for every bind.
     */
    private RecyclerViewAdapterBase adapter;
    private SearchRecommendData.HotTagInfo hotTagInfo;


    public SearchHotTagView(Context context) {
        super(context);
    }

    public SearchHotTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchHotTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs once the layout is bound. The adapter is null until then, so bindData must not run
     * earlier.
     */
    @AfterViews
    protected void setupRecyclerView() {
        recyclerView.setLayoutManager(new NoScrollLinearLayoutManager(getContext(), false));
        adapter = new RecyclerViewAdapterBase<SearchRecommendData.HotTagItem, SearchHotTagItemView>() {
            @Override
            protected SearchHotTagItemView onCreateItemView(ViewGroup parent, int viewType) {
                // Rows are built in code, so no layout inflation happens per item.
                return new SearchHotTagItemView(parent.getContext());
            }

            @Override
            public void onBindViewHolder(ViewWrapper<SearchRecommendData.HotTagItem, SearchHotTagItemView> holder, int position) {
                // The click listener is replaced on each bind, so a recycled row reports the
                // position it currently shows rather than an earlier one.
                holder.getItemView().setOnClickListener(v -> onItemClick(position, v));
                super.onBindViewHolder(holder, position);
            }

            private void onItemClick(int position, View v) {
                // Taps before a listener is set are dropped.
                if (listener != null) {
                    // The item is looked up at tap time, using the position captured when the row
                    // was bound.
                    listener.onHotTagClick(getItem(position));
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    public void setOnItemOperationListener(DiscoverSearchFragment.OnItemOperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindData() {
        hotTagInfo = (SearchRecommendData.HotTagInfo) data.getItem();
        try {
            titleView.setText(hotTagInfo.title);

            // Clearing the adapter means an empty or null list removes the previous rows, while
            // the title is still updated.
            if (hotTagInfo.itemList == null || hotTagInfo.itemList.isEmpty()) {
                adapter.clear();
                return;
            }

            adapter.update(hotTagInfo.itemList);
        } catch (Exception e) {
            // If bindData ran before setupRecyclerView, the null adapter would fail here, and the
            // failure is printed and swallowed.
            e.printStackTrace();
        }
    }

}
