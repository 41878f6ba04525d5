package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.PaperPlane;
import com.quaronia.common.views.horizontal.nicerecyclerview.NiceRecyclerView;

import java.util.List;

import unnamed.FetchInboxRunnable;
import unnamed.HandlerUtils;
import unnamed.InboxAdapter;

/**
 * The list part of the paper plane inbox: its title bar, the count of new planes and the list of
 * planes, which loads its next page when scrolled to its end. The subclass makes the adapter in
 * onCreate and loads the first page.
 */
public abstract class PaperPlaneInboxBaseFragment extends TitledFragment {

    public InboxAdapter adapter;
    public NiceRecyclerView recyclerView;
    public TextView countText;

    /** A page is being loaded; no other page is asked for meanwhile. */
    public volatile boolean loading;
    /** The last page answered had planes, so there may be more after it. */
    public volatile boolean hasMore = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_paper_plane_inbox, container, false);
        recyclerView = (NiceRecyclerView) root.findViewById(android.R.id.list);
        countText = (TextView) root.findViewById(R.id.count_text);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return root;
    }

    protected final void prepareTitleBar() {
        initTitleBar();
        removeAllActionViews();
    }

    protected final void addTitleButton(View button) {
        addActionView(button);
    }

    /** A page of planes has been shown. */
    protected abstract void onLoadingFinished();

    /** Shows a page of planes: the first page replaces the list, a next page is added to it. */
    public final void showInbox(List<PaperPlane.PaperPlaneEntity> planes, boolean nextPage) {
        loading = false;
        hasMore = !planes.isEmpty();
        if (adapter != null) {
            if (nextPage) {
                adapter.addItems(planes);
            } else {
                adapter.setItems(planes, true);
            }
        }
        showCount();
        onLoadingFinished();
    }

    /** The number of planes not opened yet, shown above the list while there are any. */
    public final void showCount() {
        if (countText == null || adapter == null) {
            return;
        }
        int unread = adapter.getUnreadCount();
        countText.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        countText.setText(String.valueOf(unread));
    }

    /** Scrolled to the end of the list: the planes after the last one shown are asked for. */
    public class LoadMoreListener implements NiceRecyclerView.OnLoadMoreListener {
        @Override
        public void onLoadMore() {
            if (loading || !hasMore || adapter == null || adapter.getLastId() <= 0) {
                return;
            }
            loading = true;
            HandlerUtils.runAsync(new FetchInboxRunnable(PaperPlaneInboxBaseFragment.this, adapter.getLastId()));
        }
    }
}
