/*
 * Shows a paged, pull-to-refresh banner list like the first banner fragment, but its adapter takes
 * the item listener directly instead of through a list config. onCreate reads path, params and
 * page id from the arguments, sets up the adapter and registers the page id for analytics.
 * loadMore passes the current cursor to a PageRequest with a callback bound to this fragment. The
 * static accessors let that callback read the path, params and cursor, store the next cursor, mark
 * the end and finish the load. onRefresh rewinds to the first page.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EFragment;

import unnamed.PageRequest;
import unnamed.BannerThreeAdapter;
import unnamed.BannerThreeItemListener;
import unnamed.BannerThreePageCallback;
import unnamed.ItemListener;
import com.quaronia.common.analytics.utils.PageIdConfig;

@EFragment
public class BannerThreeFragment extends PullToRefreshListFragment<BannerThreeAdapter> {
    private static final String TAG = BannerThreeFragment.class.getSimpleName();

    /**
     * Filled from the arguments in onCreate and reported on every resume and pause.
     */
    private String pageId = "";

    /**
     * Cursor for the next page. An empty value asks for the first page; onRefresh resets the
     * cursor to that value.
     */
    private String nextKey = "";
    private boolean noMoreData = false;

    /**
     * Built at field initialisation with this fragment, before onCreate hands it to the adapter.
     */
    private ItemListener listener = new BannerThreeItemListener(this);

    private String pagePath;
    private String pageParams;

    /**
     * Weak so the Context is not held after detach; get() may return null.
     */
    private WeakReference<Context> contextRef;

    public static String getLogTag() {
        return TAG;
    }

    public static BannerThreeFragment newInstance(Bundle bundle) {
        BannerThreeFragment fragment = new BannerThreeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static String getNextKey(BannerThreeFragment fragment) {
        return fragment.nextKey;
    }

    /**
     * Returns the stored value so the assignment can be used as an expression.
     */
    public static String setNextKey(BannerThreeFragment fragment, String nextKey) {
        fragment.nextKey = nextKey;
        return nextKey;
    }

    // always marks the list as finished, whatever is passed
    public static boolean setNoMoreData(BannerThreeFragment fragment, boolean noMoreData) {
        fragment.noMoreData = true;
        return true;
    }

    public static String getPagePath(BannerThreeFragment fragment) {
        return fragment.pagePath;
    }

    public static String getPageParams(BannerThreeFragment fragment) {
        return fragment.pageParams;
    }

    public static WeakReference getContextRef(BannerThreeFragment fragment) {
        return fragment.contextRef;
    }

    /**
     * Lets a page callback end the load (spinner, load-more state and footer).
     */
    public static void finishLoading(BannerThreeFragment fragment) {
        fragment.onLoadEnd();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.contextRef = new WeakReference<>(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() must be non-null here; a missing key leaves its field null, and that null
        // is then passed to PageRequest as is.
        this.pagePath = bundle.getString("pagePath");
        this.pageParams = bundle.getString("pageParams");
        this.pageId = bundle.getString("pageId");

        adapter = new BannerThreeAdapter(getActivity());

        // The adapter field comes from the base class and is created here, before any view exists.
        adapter.itemListener = listener;

        // The same pageId is registered under two keys: the id itself and this class's name.
        PageIdConfig.setPageId(pageId, pageId);
        PageIdConfig.setPageId(PageIdConfig.getClazzName(getClass()), pageId);
    }

    @Override
    protected void onRefresh() {
        // The cursor and noMoreData are reset.
        nextKey = "";
        noMoreData = false;
    }

    @Override
    protected final boolean hasMore() {
        return !noMoreData;
    }

    @Override
    protected void loadMore() {
        // The request is keyed by nextKey, so after onRefresh it asks for the first page again.
        new PageRequest().loadPage(nextKey, pagePath, pageParams, new BannerThreePageCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume reports this page as current and pause reports it as previous, both with a false
        // flag.
        setCurrentPageWithFlag(pageId, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        setPreviousPageWithFlag(pageId, false);
    }
}
