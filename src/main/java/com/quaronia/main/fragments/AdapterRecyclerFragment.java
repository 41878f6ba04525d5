/*
 * Base for RecyclerView screens that find their list in a shared layout and refresh and load more
 * pages. onViewCreated binds recyclerView and the empty-view holder, then installs the subclass's
 * layout manager, item animator and the scroll listener. onActivityCreated attaches adapter and
 * refreshes when it is empty. The scroll listener asks for the next page through hasMore and
 * forwards scroll state and first-item offset to hooks. Pause, resume and hidden changes tell
 * logging-aware adapters whether another page is showing.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.adapter.LogSupportAdapter;
import com.quaronia.main.discovery.adapter.LogSupportedRecyclerViewAdapterBase;
import com.quaronia.main.helpers.listeners.ViewClickListener;
import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;
import com.quaronia.utils.Log;

public abstract class AdapterRecyclerFragment<T extends RecyclerView.Adapter<?>> extends BaseFragment implements
        ViewClickListener, Reloadable {

    private static final String TAG = AdapterRecyclerFragment.class.getSimpleName();
    protected View rootView;
    protected RecyclerView recyclerView;
    protected RelativeLayout emptyViewHolder;
    protected T adapter;
    protected EndlessRecyclerScrollListener scrollListener = new EndlessRecyclerScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            onRecyclerScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onFirstVisibleItem(int offset) {
            onScrollOffset(offset);
        }

        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            loadMoreIfNeeded();
        }
    };

    protected static RecyclerView.ItemDecoration createDivider(Context context, int id) {
        // Draws the given drawable resource between the rows of a vertical list.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable dr = context.getResources().getDrawable(id);
        itemDecoration.setDrawable(dr);
        return itemDecoration;
    }

    private void refreshData() {
        // setRefreshing here only logs unless a subclass overrides it. onRefresh then resets
        // before loadMore fetches the first page.
        setRefreshing(true);
        onRefresh();
        loadMore();
    }

    public void onScrollOffset(int verticalOffset) {
    }

    protected void setRefreshing(boolean loading) {
        Log.d(TAG, "setRefreshing " + loading);
    }

    @Override
    public void reload() {
        reloadData(true);
    }

    public void loadMoreIfNeeded() {
        if (hasMore()) {
            loadMore();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // adapter and recyclerView must be non-null here. Unlike the view lookups, this step has
        // no try block, so a null throws.
        recyclerView.setAdapter(adapter);
        // Only notifyDataSetChanged reaches onChanged; item-range notifications do not. On that
        // call, a zero-distance scroll is fed to the scroll listener, so its scroll handling
        // reruns without the user moving the list.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                scrollListener.onScrolled(recyclerView, 0, 0);
            }
        });

        // adapter is empty, then we refresh data
        if (adapter.getItemCount() == 0) {
            // Runs the empty-state hook before the refresh starts.
            onEmptyAdapter();
            refreshData();
        }
    }

    protected void onEmptyAdapter() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflateLayout(R.layout.fragment_recycler_base, inflater, container,
                savedInstanceState);
        // Runs on every view creation, before onViewCreated assigns recyclerView, so on the first
        // pass that field is still null.
        onRefresh();
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        // Only the two logging adapter types are told whether another page covers this one; hidden
        // true means covered.
        if (adapter instanceof LogSupportedRecyclerViewAdapterBase) {
            ((LogSupportedRecyclerViewAdapterBase) adapter).setOtherPage(hidden);
        } else if (adapter instanceof LogSupportAdapter) {
            ((LogSupportAdapter) adapter).setOtherPage(hidden);
        }

        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        // Pausing marks the adapter as being on another page; onResume clears that mark.
        if (adapter instanceof LogSupportedRecyclerViewAdapterBase) {
            ((LogSupportedRecyclerViewAdapterBase) adapter).setOtherPage(true);
        } else if (adapter instanceof LogSupportAdapter) {
            ((LogSupportAdapter) adapter).setOtherPage(true);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adapter instanceof LogSupportedRecyclerViewAdapterBase) {
            ((LogSupportedRecyclerViewAdapterBase) adapter).setOtherPage(false);
        } else if (adapter instanceof LogSupportAdapter) {
            ((LogSupportAdapter) adapter).setOtherPage(false);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewGroup root = (ViewGroup) view;
        try {
            // The layout must give the list the id android.R.id.list. A failure here is printed
            // and leaves the fields that follow unset.
            recyclerView = (RecyclerView) root.findViewById(android.R.id.list);
            emptyViewHolder = (RelativeLayout) root.findViewById(R.id.empty_view_holder);
            recyclerView.setLayoutManager(createLayoutManager());
            recyclerView.setItemAnimator(createItemAnimator());
            recyclerView.addOnScrollListener(scrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reloadData(boolean top) {
        try {

            // The scroll to the top is posted only when the view exists; refreshData runs either
            // way.
            if (getRecyclerView() != null && top) {
                getRecyclerView().post(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            getRecyclerView().scrollToPosition(0);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
            refreshData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected View inflateLayout(int layoutId, LayoutInflater inflater,
                              @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to container and keeps the view in rootView.
        rootView = inflater.inflate(layoutId, container, false);
        return rootView;
    }

    public EndlessRecyclerScrollListener getScrollListener() {
        return scrollListener;
    }

    protected abstract void loadMore();

    protected abstract void onRefresh();

    protected abstract RecyclerView.ItemAnimator createItemAnimator();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract boolean hasMore();

    protected void onRecyclerScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onViewClick(View view) {
        refreshData();
    }
}
