/*
 * Lists campaigns in a pull-to-refresh list under a carousel header, paging with a string cursor.
 * loadMore posts the current nextKey to "feed/customActivity". CampaignResponseHandler and
 * CampaignLoadListener receive the result and can read initialLoad, the header and the adapter,
 * and move the cursor, through the static accessors. reload and onRefresh reset the cursor to
 * empty. The header is built once in onCreate and outlives each list view, so it is attached in
 * onViewCreated and detached in onDestroyView.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.views.CarouselImagesView;
import com.quaronia.main.views.DiscoverSquareHeaderView_;

import java.lang.ref.WeakReference;

import unnamed.AppUtils;
import unnamed.CampaignListAdapter;
import unnamed.CampaignLoadListener;
import unnamed.CampaignResponseHandler;
import unnamed.LikeRequest;
import unnamed.RefreshableView;

public class CampaignFragment extends PullToRefreshListFragment implements RefreshableView {

    static final String TAG = CampaignFragment.class.getSimpleName();
    private WeakReference<Context> contextRef;
    private View headerView;
    private boolean initialLoad = true;
    private boolean headerAdded;
    private boolean refreshing = false;
    /**
     * An empty string asks for the first page. Any other value continues from wherever the last
     * response left off.
     */
    private String nextKey = "";

    public CampaignFragment() {
        super();
    }

    // 供外部监听类访问私有成员
    public static boolean isInitialLoad(CampaignFragment fragment) {
        return fragment.initialLoad;
    }

    public static View getHeaderView(CampaignFragment fragment) {
        return fragment.headerView;
    }

    public static CampaignListAdapter getAdapter(CampaignFragment fragment) {
        return (CampaignListAdapter) fragment.adapter;
    }

    public static void setNextKey(CampaignFragment fragment, String nextKey) {
        fragment.nextKey = nextKey;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        contextRef = new WeakReference<>((Context) activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the context stored in onAttach, which runs before onCreate in the fragment
        // lifecycle.
        this.adapter = new CampaignListAdapter(contextRef.get());
        headerView = DiscoverSquareHeaderView_.build(contextRef.get());
        // Runs before any view exists, so it only clears the cursor and refresh state.
        reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.createBaseView(R.layout.fragment_campaign_list, inflater, container, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag keeps the current list view from getting the single header view a second time.
        if (!headerAdded) {
            headerAdded = true;
            try {
                this.getListView().addHeaderView(headerView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the next onViewCreated attaches the header to the new list view.
        headerAdded = false;
        // The header must leave the old list first, because Android rejects adding a view that
        // still has a parent. removeViewInLayout detaches it without requesting a layout pass.
        if (headerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) headerView.getParent()).removeViewInLayout(headerView);
        }
    }

    @Override
    public final void reload() {
        nextKey = "";
        refreshing = false;
        setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        nextKey = "";
    }

    @Override
    protected final boolean hasMore() {
        // Returns true no matter what nextKey holds.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel scrolls only between onResume and onPause. A lookup failure is logged, and
        // the lifecycle continues.
        try {
            ((CarouselImagesView) headerView.findViewById(R.id.carousel_campaign_widget)).startAutoScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            ((CarouselImagesView) headerView.findViewById(R.id.carousel_campaign_widget)).stopAutoScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void loadMore() {
        LikeRequest request = new LikeRequest();
        request.listener = new CampaignLoadListener(this);
        // The handler gets the request and the cursor that this page was asked with.
        CampaignResponseHandler listener = new CampaignResponseHandler(request, nextKey);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("nextkey", nextKey);
        AppUtils.request("feed/customActivity", params, listener).start(false);
    }
}
