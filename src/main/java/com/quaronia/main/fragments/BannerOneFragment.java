/*
 * Shows a paged, pull-to-refresh list of banner items that loads one page at a time by cursor.
 * onCreate reads the page path, parameters and page id from the arguments, builds the adapter with
 * a list config holding the item listener, and registers the page id for analytics. loadMore sends
 * the current cursor, path and params to a PageRequest along with a page callback bound to this
 * fragment. The static accessors let that callback read and store the cursor, mark the list
 * finished and end the load. onRefresh rewinds the cursor so the next load starts again from the
 * first page.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EFragment;

import unnamed.PageRequest;
import unnamed.BannerOneAdapter;
import unnamed.BannerOneItemListener;
import unnamed.BannerOnePageCallback;
import unnamed.ItemListener;
import unnamed.ListConfig;
import com.quaronia.common.analytics.utils.PageIdConfig;

@EFragment
public class BannerOneFragment extends PullToRefreshListFragment<BannerOneAdapter> {
    /**
     * Exposed to other classes through getLogTag.
     */
    private static final String TAG = BannerOneFragment.class.getSimpleName();

    private String pagePath;
    private String pageParams;

    private String pageId = "";

    /**
     * Weak so this fragment never keeps the attached Context alive; get() returns null once the
     * Context has been collected.
     */
    private WeakReference<Context> contextRef;

    /**
     * Built at field initialisation with this fragment, so it already exists when onCreate puts it
     * into the adapter's list config.
     */
    private ItemListener listener = new BannerOneItemListener(this);

    /**
     * Paging cursor. Empty means the first page, which is the value the first loadMore sends and
     * the value onRefresh restores.
     */
    private String nextKey = "";
    /**
     * hasMore reports false once this is set, and keeps doing so until onRefresh clears it.
     */
    private boolean noMoreData = false;

    /**
     * Stores the cursor and returns it unchanged, so the call can be used as an expression.
     */
    public static String setNextKey(BannerOneFragment fragment, String nextKey) {
        fragment.nextKey = nextKey;
        return nextKey;
    }

    public static WeakReference getContextRef(BannerOneFragment fragment) {
        return fragment.contextRef;
    }

    public static String getNextKey(BannerOneFragment fragment) {
        return fragment.nextKey;
    }

    /**
     * Lets a page callback end the load (spinner, load-more state and footer).
     */
    public static void finishLoading(BannerOneFragment fragment) {
        fragment.onLoadEnd();
    }

    // always marks the list as finished, whatever is passed
    public static boolean setNoMoreData(BannerOneFragment fragment, boolean noMoreData) {
        fragment.noMoreData = true;
        return true;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * onCreate dereferences getArguments() directly, so the bundle must be set; missing keys only
     * leave the matching fields null.
     */
    public static BannerOneFragment newInstance(Bundle bundle) {
        BannerOneFragment fragment = new BannerOneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        contextRef = new WeakReference<>(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is built by the base class helper rather than inflated here.
        return createBaseView(R.layout.banner_one_fragment, inflater, container, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        this.pagePath = bundle.getString("pagePath");
        this.pageParams = bundle.getString("pageParams");
        this.pageId = bundle.getString("pageId");

        // adapter is the base class field; it is set in onCreate, before any view exists, and its
        // config carries the item listener.
        adapter = new BannerOneAdapter(getActivity());
        ListConfig.Builder builder = new ListConfig.Builder();
        builder.itemListener = listener;
        ListConfig listConfig = builder.build();
        adapter.listConfig = listConfig;

        // setPageId is called twice: once keyed by the page id itself and once by this class's
        // name, with both keys mapped to the same pageId.
        PageIdConfig.setPageId(pageId, pageId);

        PageIdConfig.setPageId(PageIdConfig.getClazzName(getClass()), pageId);
    }

    @Override
    protected void onRefresh() {
        // Refresh rewinds the cursor and clears noMoreData, so paging works again after a refresh.
        nextKey = "";
        noMoreData = false;
    }

    @Override
    protected final boolean hasMore() {
        return !noMoreData;
    }

    @Override
    protected void loadMore() {
        // builds the log text only; nothing is printed
        new StringBuilder("load more : ").append(nextKey);
        new PageRequest().loadPage(nextKey, pagePath, pageParams, new BannerOnePageCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page id is reported as current on resume and as previous on pause, both with a false
        // flag.
        setCurrentPageWithFlag(pageId, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        setPreviousPageWithFlag(pageId, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is cleared on destroy; nothing in this class reads it afterwards.
        this.listener = null;
    }
}
