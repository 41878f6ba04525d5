/*
 * Shows a paged, two-column grid of feed items with a header view, filled from the endpoint named
 * by the "api" argument. loadData asks FriendRequest for the page after nextKey. showList then
 * replaces the adapter data when nextKey was empty, or appends to it, and stores the new cursor;
 * showList and onLoadError both clear isLoading. The static accessors let other classes holding
 * this fragment read and set its private paging and view state. When the fragment is in visitor
 * mode, initViews reads a refresh counter from preferences and can ask the host to show a login
 * prompt. loadData raises that counter on each "feed/guestpage" request.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.login.activities.LoginWithVisitorActivity;
import in.srain.cube.views.GridViewWithHeaderAndFooter;
import com.quaronia.main.views.VisitorHeaderView_;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.CardCallback;
import unnamed.DisplayUtils;
import unnamed.FriendHost;
import unnamed.FriendRequest;
import unnamed.FriendRequestCallback;
import unnamed.VisitorAdapter;
import unnamed.VisitorAdapterListener;
import unnamed.VisitorScrollListener;

public class VisitorFragment extends PullToRefreshGridFragment
        implements AdapterGridFragment.GridCallback {
    private final static String TAG = VisitorFragment.class.getSimpleName();

    /**
     * Guards against adding the header twice to the same grid; reset in onDestroyView.
     */
    private boolean headerAdded;

    private WeakReference<Context> contextRef;

    private WeakReference<FriendHost> callbackRef;

    private View headerView;

    private RelativeLayout rootLayout;

    private boolean isVisitor;

    private boolean isLoading;

    private int pageIndex;

    /**
     * Passed to each load request; setFreshLoad only ever sets it to false.
     */
    private boolean freshLoad = true;

    private boolean noMoreData;

    /**
     * An empty string means the next result is the first page, so showList replaces the data
     * instead of appending.
     */
    private String nextKey = "";

    private CardCallback adapterListener = new VisitorAdapterListener(this);

    private boolean pageLoaded = false;

    /**
     * Replaced in onAttach by the "api" argument.
     */
    private String apiPath = "feed/timeline";

    public static int setPageIndex(VisitorFragment fragment, int pageIndex) {
        fragment.pageIndex = pageIndex;
        return pageIndex;
    }

    /**
     * Clearing isLoading lets the next loadData call send a new request.
     */
    public static void onLoadError(VisitorFragment fragment, Exception e) {
        try {
            fragment.setRefreshing(false);
            fragment.isLoading = false;
        } catch (Exception e1) {
            e.printStackTrace();
        }
    }

    /**
     * An empty list keeps the current data and cursor and only stops the refresh. Example: with
     * nextKey "" a list arrives with key "k1", so the data is replaced and nextKey becomes "k1";
     * the next list is appended.
     */
    public static void showList(VisitorFragment fragment, List list, String nextKey) {
        new StringBuilder("showListsize:").append(list.size());
        if (list.size() != 0) {
            if (fragment.nextKey.equals("")) {
                ((VisitorAdapter) fragment.adapter).setData(list);
            } else {
                ((VisitorAdapter) fragment.adapter).appendData(list);
            }
            fragment.nextKey = nextKey;
        }
        fragment.setRefreshing(false);
        fragment.isLoading = false;
    }

    public static boolean isVisitor(VisitorFragment fragment) {
        return fragment.isVisitor;
    }

    /**
     * The argument is not read: the flag is set to true and true is returned.
     */
    public static boolean setPageLoaded(VisitorFragment fragment, boolean loaded) {
        fragment.pageLoaded = true;
        return true;
    }

    public static WeakReference getContextRef(VisitorFragment fragment) {
        return fragment.contextRef;
    }

    /**
     * The argument is not read: noMoreData becomes true, which stops loadData until initViews
     * clears it.
     */
    public static boolean setNoMoreData(VisitorFragment fragment, boolean noMore) {
        fragment.noMoreData = true;
        return true;
    }

    public static String getNextKey(VisitorFragment fragment) {
        return fragment.nextKey;
    }

    /**
     * The argument is not read: freshLoad becomes false and false is returned.
     */
    public static boolean setFreshLoad(VisitorFragment fragment, boolean fresh) {
        fragment.freshLoad = false;
        return false;
    }

    public static WeakReference getCallbackRef(VisitorFragment fragment) {
        return fragment.callbackRef;
    }

    public static int getPageIndex(VisitorFragment fragment) {
        return fragment.pageIndex;
    }

    public static boolean isPageLoaded(VisitorFragment fragment) {
        return fragment.pageLoaded;
    }

    // Scrolled distance relative to half the screen size
    public static float getScrollRatio(VisitorFragment fragment) {
        // Example: first visible position 2, child height 300 and top -100 give 100 + 600 = 700;
        // with a screen height of 1400 the ratio is 700 / 700 = 1.0. Every row is taken to be as
        // tall as the first visible child.
        int scrollY = 0;
        View firstChild = fragment.getGridView().getChildAt(0);
        if (firstChild != null) {
            int offset = -firstChild.getTop();
            int firstVisiblePosition = fragment.getGridView().getFirstVisiblePosition();
            scrollY = offset + firstChild.getHeight() * firstVisiblePosition;
        }
        return scrollY / (DisplayUtils.getScreenHeight(fragment.contextRef.get()) / 2.0F);
    }

    public static String getLogTag() {
        return TAG;
    }

    public static RelativeLayout getRootLayout(VisitorFragment fragment) {
        return fragment.rootLayout;
    }

    public static View getHeaderView(VisitorFragment fragment) {
        return fragment.headerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflateLayout(R.layout.visitor_fragment_m_root_view, inflater, container, null);
        // The header is added once per view; headerAdded is reset when the view is destroyed.
        if (!headerAdded) {
            headerAdded = true;
            // contextRef is set in onAttach, which runs before onCreateView in the fragment
            // lifecycle.
            headerView = VisitorHeaderView_.build(contextRef.get());
            GridViewWithHeaderAndFooter gridView = (GridViewWithHeaderAndFooter) mRootView.findViewById(android.R.id.list);
            gridView.addHeaderView(headerView);
        }
        // Each new view resets paging through initViews.
        initViews();
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a LoginWithVisitorActivity; rl_pop_root is looked up in the activity,
        // not in this fragment's view.
        rootLayout = (RelativeLayout) ((LoginWithVisitorActivity) contextRef.get()).findViewById(R.id.rl_pop_root);

        if (isVisitor) {
            getGridView().setOnScrollListener(new VisitorScrollListener(this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so the next onCreateView adds the header to its new grid.
        headerAdded = false;
    }

    /**
     * Runs on each new view and before every reload (AdapterGridFragment.reloadData).
     */
    @Override
    public final void initViews() {
        // Resetting the cursor makes the next showList replace the data; clearing noMoreData lets
        // loadData request again.
        nextKey = "";
        noMoreData = false;
        try {
            if (isVisitor) {
                // Both values are stored as strings; a value that is not a number throws
                // NumberFormatException, which the catch logs. Example: max 5 and count 6 show the
                // prompt with 2, while a count of 5 does not.
                int maxTime = Integer.valueOf(AppPrefs.getString("GUEST_PAGE_REFRESH_MAX_TIME", "0"));
                int times = Integer.valueOf(AppPrefs.getString("GUEST_PAGE_REFRESH_TIME", "0"));
                new StringBuilder(" times is: ").append(times).append(" refreshTime is: ").append(maxTime);

                if (times > maxTime) {
                    //刷新超过最大值
                    if (contextRef.get() != null && contextRef.get() instanceof LoginWithVisitorActivity) {
                        ((LoginWithVisitorActivity) contextRef.get()).showLoginPrompt(2);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean isEmpty() {
        // A missing adapter counts as empty, the same as one with no items.
        return adapter == null || adapter.getCount() == 0;
    }

    public final boolean hasMoreData() {
        return !noMoreData;
    }

    @Override
    public final void loadData() {
        // isLoading blocks overlapping requests. showList and onLoadError clear it. After the last
        // page nothing more is asked until a refresh (initViews) clears noMoreData.
        if (!isLoading && hasMoreData()) {
            isLoading = true;
            FriendRequest mFriendRequest = new FriendRequest();
            mFriendRequest.callback = new FriendRequestCallback(this);
            //每次刷新次数加1
            try {
                // Only the guest page path is counted; example: a stored "3" becomes "4".
                if (apiPath.equals("feed/guestpage")) {
                    int times = Integer.valueOf(AppPrefs.getString("GUEST_PAGE_REFRESH_TIME", "0"));
                    AppPrefs.putString("GUEST_PAGE_REFRESH_TIME", String.valueOf(times + 1));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            new StringBuilder("nextKey is: ").append(nextKey).append(" freshLoad is: ").append(freshLoad);
            mFriendRequest.load(apiPath, nextKey, freshLoad);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here, before any view exists. Setting callback to this fragment
        // registers it as the GridCallback.
        adapter = new VisitorAdapter(getActivity());
        ((VisitorAdapter) adapter).setListener(adapterListener);
        callback = this;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the host is not a FriendHost the cast throws, and contextRef on the next line is
            // not set either.
            callbackRef = new WeakReference<>((FriendHost) activity);
            contextRef = new WeakReference<>(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // With no arguments the NullPointerException is logged, and isVisitor stays false
            // while apiPath keeps its default.
            isVisitor = getArguments().getBoolean("isVisitor");
            apiPath = getArguments().getString("api");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onGridAvailable(GridView gridView) {
        // Two columns with 3 dp spacing, converted to pixels for the current screen density.
        gridView.setNumColumns(2);
        gridView.setHorizontalSpacing(DisplayUtils.dpToPx(getActivity(), 3.0f));
        gridView.setVerticalSpacing(DisplayUtils.dpToPx(getActivity(), 3.0f));
    }

}
