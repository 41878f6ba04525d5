/*
 * Base for ListFragment screens that refresh their rows and page in more. A refresh sets the
 * refreshing flag, then calls onRefresh and loadMore; it runs on first creation with an empty
 * adapter, on reload and on a click. The shared scroll listener asks for later pages through
 * tryLoadMore, which is blocked while that flag is set; subclasses clear it with onLoadEnd or
 * showNoMoreData. The same listener turns scroll direction into alternating onBecameVisible and
 * onBecameHidden calls, and lifecycle callbacks report the page to an AbsActivity host, push and
 * pop it with SceneModuleConfig, and save and restore the scroll position.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;

import com.quaronia.common.analytics.activities.AbsActivity;
import com.quaronia.common.analytics.utils.PageIdConfig;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.R;
import com.quaronia.main.helpers.listeners.ViewClickListener;
import com.quaronia.main.views.listview.NiceListView;
import com.quaronia.ui.helpers.EndlessListViewScrollListener;
import com.quaronia.utils.Log;

/**
 * Fragment with adapter, which allows easy pull to refresh and loading more
 */
public abstract class AdapterListFragment<Adapter extends BaseAdapter>
        extends ListFragment implements ViewClickListener, Reloadable {

    private static final String TAG = "AdapterListFragment";
    protected Adapter adapter;
    /**
     * Set by setWantsVisible(true) while resumed and cleared on each onPause. While it is true,
     * reportCurrentPage reports only if visibility has also been requested.
     */
    public boolean pageVisible = false;

    protected View baseView;
    protected View headerView;
    protected View secondHeaderView;
    /**
     * Record whether each header is on the current ListView, so onViewCreated adds each one once
     * and onDestroyView can reset them for the next view.
     */
    private boolean headerAdded = false;
    private boolean secondHeaderAdded = false;
    /**
     * True from the start of a refresh or page load until updateRefreshState(false). While it is
     * set, tryLoadMore ends at once instead of loading.
     */
    private boolean refreshing = false;
    /**
     * Flipping this flag is what keeps onBecameVisible and onBecameHidden strictly alternating.
     */
    private boolean idle = true;

    private final EndlessListViewScrollListener scrollListener =
            new EndlessListViewScrollListener() {
                @Override
                public void onScrollDirectionChanged(boolean scrollingDown) {
                    // Calls onBecameVisible only on the change from idle to scrolling down, and
                    // onBecameHidden only on the change back when scrolling up. Repeated events in
                    // the same direction do nothing.
                    if (idle && scrollingDown) {
                        idle = false;
                        onBecameVisible();
                    }
                    if (!idle && !scrollingDown) {
                        idle = true;
                        onBecameHidden();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                        int visibleItemCount, int totalItemCount) {
                    super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    onListScrolled(firstVisibleItem, visibleItemCount, totalItemCount);
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    super.onScrollStateChanged(view, scrollState);
                    // Only a finger-driven scroll calls onTouchScroll; flings and the idle state
                    // do not.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                        onTouchScroll();
                    }
                }

                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    // The page number and count passed in are ignored; tryLoadMore decides from
                    // the fragment's own state.
                    tryLoadMore();
                }
            };
    private boolean visibleRequested = false;

    /**
     * Reports the class's simple name with every underscore removed, so a class named
     * FeedFragment_ is reported as FeedFragment. It is skipped when the page is already visible
     * without a visibility request, and it does nothing under a host that is not an AbsActivity.
     */
    private void reportCurrentPage() {
        if (pageVisible && !isVisibleRequested()) {
            return;
        }
        String pageName = this.getClass().getSimpleName();
        pageName = pageName.replace("_", "");
        if (getActivity() instanceof AbsActivity) {
            ((AbsActivity) getActivity()).setCurrentPage(pageName);
        }
    }

    /**
     * Ends the load at once when one is already running, hasMore is false, or the adapter is null
     * or empty; an empty list gets its first rows through doRefresh instead. Otherwise the flag is
     * set before loadMore, so further scroll triggers are turned away until the subclass ends the
     * load.
     */
    private void tryLoadMore() {
        if (isRefreshing() || !hasMore() || adapter == null || adapter.getCount() <= 0) {
            onLoadEnd();
            return;
        }
        updateRefreshState(true);
        loadMore();
    }

    private void doRefresh() {
        // setRefreshing already updates the refresh state. onRefresh then lets the subclass reset
        // before loadMore fetches the first page, and markIdle closes any open visible phase.
        setRefreshing(true);
        updateRefreshState(true);
        onRefresh();
        loadMore();
        markIdle();
    }

    /**
     * Calls onBecameHidden only when a downward scroll had left the fragment non-idle, so a
     * refresh never produces two onBecameHidden calls in a row.
     */
    private void markIdle() {
        if (!idle) {
            idle = true;
            onBecameHidden();
        }
    }

    /**
     * Hide empty view
     */
    public void hideEmptyView() {
        try {
            // getView() is null before the view exists and after it is destroyed; the resulting
            // exception is printed and nothing changes.
            View emptyHolder = getView().findViewById(R.id.empty_view_holder);
            if (emptyHolder != null) {
                emptyHolder.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void reload() {
        reloadData(true);
    }

    /**
     * Reload data
     *
     * @param top whether scroll to top before reloading
     */
    public void reloadData(boolean top) {
        Log.v(TAG, "reload " + top);

        try {
            if (top) {
                // The scroll is posted to run later on the UI thread and places row 0 at 100
                // pixels below the list's top edge. The refresh below starts right away and does
                // not wait for it.
                getListView().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getListView().setSelectionFromTop(0, 100);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
            doRefresh();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    protected void setCurrentPage4(String pageName) {
        if (getActivity() instanceof AbsActivity) {
            ((AbsActivity) getActivity()).setCurrentPage(pageName);
        }
    }

    protected void setCurrentPageWithFlag(String pageName, boolean isTop) {
        if (getActivity() instanceof AbsActivity) {
            ((AbsActivity) getActivity()).setCurrentPage(pageName, isTop);
        }
    }

    protected void setPreviousPage4(String pageName) {
        if (getActivity() instanceof AbsActivity) {
            ((AbsActivity) getActivity()).setPreviousPage(pageName);
        }
    }

    protected void setPreviousPageWithFlag(String pageName, boolean isTop) {
        if (getActivity() instanceof AbsActivity) {
            ((AbsActivity) getActivity()).setPreviousPage(pageName, isTop);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(TAG, "onActivityCreated");

        super.onActivityCreated(savedInstanceState);
        try {
            // The subclass must have created adapter by now. A null adapter makes getCount throw,
            // which is caught, so no first refresh happens. An empty adapter gets
            // prepareEmptyState and a refresh, while a retained non-empty one keeps its rows.
            setListAdapter(adapter);
            if (adapter.getCount() == 0) {
                prepareEmptyState();
                doRefresh();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void prepareEmptyState() {

    }

    @Override
    public void onAttach(Context activity) {
        Log.v(TAG, "onAttach");

        super.onAttach(activity);
        reportCurrentPage();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = createBaseView(R.layout.fragment_base_list, inflater, container,
                savedInstanceState);
        // Also runs on every doRefresh, so subclasses must tolerate repeated calls and a list view
        // that does not exist yet. Skipped while a retained adapter still holds items.
        if (adapter == null || adapter.getCount() == 0) {
            onRefresh();
        }
        return root;
    }

    protected View createBaseView(int layoutId, LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to container, because the fragment manager attaches the
        // returned view itself.
        baseView = inflater.inflate(layoutId, container, false);
        return baseView;
    }

    @Override
    public void onDestroyView() {
        try {
            // Headers, scroll listener and adapter are detached from the old ListView and the
            // header flags are cleared. onViewCreated then adds the headers again to the next
            // view, and the adapter field keeps its data.
            if (headerView != null) {
                Log.v(TAG, "going to remove headerView real2");
                headerAdded = false;
                getListView().removeHeaderView(headerView);
            }
            if (secondHeaderView != null) {
            	secondHeaderAdded = false;
            	getListView().removeHeaderView(secondHeaderView);
            }
            getListView().setOnScrollListener(null);
            setListAdapter(null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroyView();
    }

    protected void onLoadEnd() {
        // Clearing the flag lets tryLoadMore run again. The instanceof check also skips the footer
        // step when getListView returns null.
        setRefreshing(false);
        updateRefreshState(false);
        if (getListView() instanceof NiceListView) {
            ((NiceListView) getListView()).setFooterViewShow(false);
        }
    }

    /** Shows or hides the list's loading footer while a next page loads. */
    protected void setLoadingMore(boolean loadingMore) {
        if (getListView() instanceof NiceListView) {
            ((NiceListView) getListView()).setFooterViewShow(loadingMore);
        }
    }

    /** The last page has come: the load ends and the footer goes. */
    protected void showNoMoreData() {
        onLoadEnd();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records this page as the previous one on leaving; reportCurrentPage makes it current
        // again on resume.
        this.pageVisible = false;
        if (getActivity() instanceof AbsActivity) {
            String pageName = this.getClass().getSimpleName();
            pageName = pageName.replace("_", "");
            ((AbsActivity) getActivity()).setPreviousPage(pageName);
        }

        // Pops the page pushed in onViewCreated, but only while the host activity is finishing.
        if (getActivity() instanceof AbsActivity && getActivity().isFinishing()) {
            SceneModuleConfig.popPage(this.getPageName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reportCurrentPage();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            if (getListView() != null) {
                // Saves the first visible adapter position and the pixel top of the first child,
                // for example index 12 and top -30 when row 12 is scrolled 30 pixels up.
                // onViewStateRestored reapplies them, and failures here are ignored.
                int index = getListView().getFirstVisiblePosition();
                View v = getListView().getChildAt(0);
                int top = (v == null) ? 0 : v.getTop();
                outState.putInt("index", index);
                outState.putInt("top", top);

                Log.d(TAG, "onSaveInstanceState " + index + " " + top);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Log.v(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        ViewGroup root = (ViewGroup) view;
        try {
            // The shared scroll listener goes onto each new ListView, and the footer starts out
            // shown only when hasMore is true.
            getListView().setOnScrollListener(getScrollListener());
            if (getListView() instanceof NiceListView) {
                ((NiceListView) getListView()).setFooterViewShow(hasMore());
            }

            // Headers are added here, before onActivityCreated sets the adapter. The flags stop a
            // second add to the same list.
            if (headerView != null && !headerAdded) {
                Log.v(TAG, "going to add headerView real");
                headerAdded = true;
                getListView().addHeaderView(headerView);
            }

            if (secondHeaderView != null && !secondHeaderAdded) {
                secondHeaderAdded = true;
                getListView().addHeaderView(secondHeaderView);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Pushes the page name on every view creation; onPause pops it only when the activity
        // finishes.
        SceneModuleConfig.pushPage(this.getPageName());
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {

        try {
            if (savedInstanceState != null) {
                // Absent keys read as 0, so a bundle without them scrolls to the top. The position
                // is applied before super runs.
                int index = savedInstanceState.getInt("index");
                int top = savedInstanceState.getInt("top");
                Log.d(TAG, "onViewStateRestored " + index + " " + top);
                getListView().setSelectionFromTop(index, top);
            }
        }
        catch (Exception ex)  {
            ex.printStackTrace();
        }
        super.onViewStateRestored(savedInstanceState);
    }



    protected void updateRefreshState(boolean refreshing) {
        this.refreshing = refreshing;
        scrollListener.setLoading(refreshing);
    }

    public void setWantsVisible(boolean visible) {
        // The request is always stored. pageVisible and onVisibleRequested change only when the
        // fragment is resumed and visible is true; false only clears the request.
        visibleRequested = visible;
        
        if (isResumed() && visible) {
            pageVisible = true;
            onVisibleRequested();
        }
    }


    protected void setRefreshing(boolean refreshing) {
        Log.d(TAG, "setRefreshing " + refreshing);
        updateRefreshState(refreshing);
    }

    public void showEmptyFragment(Fragment fragment) {
        Log.e(TAG, "showBlankTip");
        if (fragment == null) {
            return;
        }
        try {
            // Shows the empty holder, removes its old children and puts the fragment into it
            // through the child fragment manager, on the back stack with no transition. A null
            // view is caught and printed.
            ViewGroup emptyFrame = (ViewGroup) getView()
                    .findViewById(R.id.empty_view_holder);
            emptyFrame.setVisibility(View.VISIBLE);
            emptyFrame.removeAllViews();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.empty_view_holder, fragment);
            ft.addToBackStack(null);
            ft.setTransition(FragmentTransaction.TRANSIT_NONE);
            ft.commit();
            Log.e(TAG, "showBlankTip commit");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        } else {
            super.startActivity(intent);
        }
    }

    protected void onBecameVisible() {

    }

    protected abstract void onRefresh();

    protected abstract boolean hasMore();

    public void onVisibleRequested() {

    }

    protected boolean isRefreshing() {
        return refreshing;
    }

    protected abstract void loadMore();

    @Override
    public ListView getListView() {
        // ListFragment.getListView throws while no content view exists; this returns null instead,
        // so callers must allow for null.
        ListView out = null;
        try {
            out = super.getListView();
        } catch (Exception ex) {

        }

        return out;
    }

    protected String getPageName() {
        return PageIdConfig.getClazzName(this.getClass());
    }

    public EndlessListViewScrollListener getScrollListener() {
        return scrollListener;
    }

    protected void onListScrolled(int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    protected void onTouchScroll() {

    }

    public boolean isVisibleRequested() {
        return visibleRequested;
    }

    @Override
    public void onViewClick(View view) {
        // A click, for example on a retry view, runs a full refresh.
        doRefresh();
    }

    protected void onBecameHidden() {

    }
}
