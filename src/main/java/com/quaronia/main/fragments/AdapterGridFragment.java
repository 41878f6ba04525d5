/*
 * Base for grid screens. It inflates fragment_grid, finds its GridView, attaches the subclass's
 * adapter, and drives loading through the abstract initViews, loadData and isEmpty. When the
 * adapter is empty at onActivityCreated, onEmptyData runs and a load starts. Pull-to-refresh posts
 * a GridRefreshTask and reloads. Scrolling goes through a PauseOnScrollListener so image loading
 * pauses during flings, and onResume resumes the image loader.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.quaronia.main.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.quaronia.main.fragments.BaseFragment;
import unnamed.GridRefreshTask;
import unnamed.GridScrollCallback;
import unnamed.GridScrollListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import unnamed.RefreshableView;

public abstract class AdapterGridFragment extends BaseFragment implements RefreshableView {
    private GridScrollCallback scrollCallback = new GridScrollListener(this);

    /**
     * Must be set by the subclass before onActivityCreated, which attaches it and calls getCount
     * on it.
     */
    public BaseAdapter adapter;
    private GridView gridView;

    /**
     * Optional. If set before onViewCreated, it receives the GridView as soon as the grid is
     * found.
     */
    public GridCallback callback;

    /**
     * Loads only when the subclass reports no items.
     */
    public static void refreshIfEmpty(AdapterGridFragment fragment) {
        if (fragment.isEmpty()) {
            fragment.loadData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the first visible position and that row's top edge in pixels. For example, with
        // row 12 scrolled 40px off the top this stores index 12 and top -40. When no child is laid
        // out, top is 0.
        try {
            if (this.gridView != null) {
                int index = gridView.getFirstVisiblePosition();
                View firstView = gridView.getChildAt(0);
                int top = firstView == null ? 0 : firstView.getTop();
                outState.putInt("index", index);
                outState.putInt("top", top);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.fragment_grid, inflater, container);

        // initViews runs here, before the view is attached, and runs again on every reload.
        initViews();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup group = (ViewGroup) view;

        try {
            this.gridView = (GridView) group.findViewById(android.R.id.list);
            if (this.callback != null) {
                this.callback.onGridAvailable(gridView);
            }

            // pauseOnScroll is false and pauseOnFling is true, so images keep loading during slow
            // drags but pause during flings. scrollCallback still receives the scroll events.
            gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, this.scrollCallback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.gridView.setAdapter(adapter);

        // An empty adapter triggers the empty-data hook and a first load.
        if (adapter.getCount() == 0) {
            onEmptyData();
            reloadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ImageLoader.getInstance().resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onEmptyData() {
    }

    public final void refresh() {
        reloadData();
    }

    /**
     * Order: mark as refreshing, rebuild the views, then fetch.
     */
    private void reloadData() {
        setRefreshing(true);
        initViews();
        loadData();
    }

    /**
     * 刷新
     */
    @Override
    public final void onRefresh() {
        try {
            // The task is queued to run later on the grid's thread, after reloadData has already
            // been called below.
            gridView.post(new GridRefreshTask(this));
            reloadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setRefreshing(boolean b) {
        new StringBuilder("setRefreshing ").append(b);
    }

    public abstract void initViews();

    public abstract void loadData();

    public abstract boolean isEmpty();

    public interface GridCallback {

        void onGridAvailable(GridView grid);
    }

    public final GridView getGridView() {
        return gridView;
    }

}
