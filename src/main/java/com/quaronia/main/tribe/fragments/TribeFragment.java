/*
 * Shows the user's tribes in a two-column pull-to-refresh grid. Pages are loaded through a
 * TribeCreateParams loader, whose TribeListLoadListener reports back through the static callbacks
 * onTribesLoaded, onLoadDone and onLoadFailed. Paging state is held in three fields: nextKey
 * (empty means the first page), hasMore and loading. loadData starts a request only when more
 * pages remain and none is running, and stopRefreshing clears loading once a callback arrives.
 * While resumed, the fragment also listens on EventBus: creation, profile-complete and
 * update-notice events trigger a refresh, an exit event drops one tribe locally, and a
 * list-refresh event refetches the first page through a separate loader.
 */
package com.quaronia.main.tribe.fragments;

import com.quaronia.main.R;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.quaronia.common.events.ExitTribeEvent;
import com.quaronia.common.events.TribeListRefreshEvent;
import com.quaronia.common.events.TribeProfileCompleteEvent;
import com.quaronia.common.events.TribeUpdateNoticeEvent;
import com.quaronia.main.fragments.AdapterGridFragment;
import com.quaronia.main.fragments.PullToRefreshGridFragment;
import com.quaronia.main.helpers.events.CreateTribeEvent;
import com.quaronia.main.tribe.data.Tribe;
import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.TribeCreateParams;
import unnamed.TribeGridAdapter;
import unnamed.TribeItemClickListener;
import unnamed.TribeItemLongClickListener;
import unnamed.TribeListLoadListener;
import unnamed.TribeListRefreshListener;

public class TribeFragment extends PullToRefreshGridFragment implements AdapterGridFragment.GridCallback {
    
    private static final String TAG = TribeFragment.class.getSimpleName();

    private GridViewWithHeaderAndFooter gridView;

    /**
     * Holds the loaded tribes. After a first page this is the very list the adapter shows, so
     * pages appended here appear in the adapter too.
     */
    public List<Tribe> tribes = new ArrayList();


    private TribeCreateParams tribeLoader;

    /**
     * Paging cursor sent with each request. An empty value means the first page, which makes
     * onTribesLoaded replace the list instead of appending to it.
     */
    private String nextKey = "";
    public boolean hasMore = true;
    public TribeCreateParams.Permission permission = TribeCreateParams.Permission.no_permission;
    public int tribeCount;
    /**
     * True from the start of loadData until stopRefreshing, so scroll-driven calls cannot issue
     * overlapping requests.
     */
    private boolean loading = false;
    private View headerView;


    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter, loader and grid callback are set here, before any view exists, so loadData
        // and onGridAvailable can use them. Assigning callback to this fragment connects it as the
        // AdapterGridFragment.GridCallback it implements.
        this.adapter = new TribeGridAdapter(getActivity());
        this.tribeLoader = new TribeCreateParams();
        this.tribeLoader.listener = new TribeListLoadListener(this);
        this.callback = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.tribe_fragment_view, inflater, container, savedInstanceState);
        // headerView outlives the view, so the header is built only on this instance's first
        // onCreateView and is added to each new grid.
        if (this.headerView == null) {
            this.headerView = inflater.inflate(R.layout.tribe_fragment_header_view, container, false);
        } else if (this.headerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.headerView.getParent()).removeView(this.headerView);
        }
        this.gridView = (GridViewWithHeaderAndFooter) view.findViewById(android.R.id.list);
        // add the header view to the grid
        this.gridView.addHeaderView(this.headerView);
        return view;
    }

    /**
     * Clears the cursor and hasMore before loading, so the request asks for the first page and its
     * result replaces the list. TribeFragment_ calls this each time its view is created.
     */
    protected final void refreshView() {
        this.nextKey = "";
        this.hasMore = true;
        loadData();
    }

    @Override
    public void onResume() {
        // Registering on resume and unregistering on pause means the onEvent handlers run only
        // while the fragment is in the foreground. POSTING mode runs them on the thread that
        // posted the event.
        EventBus.getDefault().register(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(CreateTribeEvent event){
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ExitTribeEvent event){
        // Removes only the first item whose tid matches. Breaking right after the removal also
        // keeps the loop from stepping past the shifted element.
        TribeGridAdapter tribeAdapter = (TribeGridAdapter) this.adapter;
        long tribeId = event.tribeId;
        for (int i = 0; i < tribeAdapter.items.size(); i++) {
            if (tribeAdapter.items.get(i).tid == tribeId) {
                tribeAdapter.items.remove(i);
                tribeAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(TribeProfileCompleteEvent event){
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(TribeUpdateNoticeEvent event){
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(TribeListRefreshEvent event){
        // Uses its own loader and a TribeListRefreshListener instead of tribeLoader, and leaves
        // loading and hasMore untouched. nextKey is cleared so the request asks for the first
        // page.
        TribeCreateParams tribeCreateParams = new TribeCreateParams();
        this.nextKey = "";
        tribeCreateParams.listener = new TribeListRefreshListener(this);
        tribeCreateParams.loadTribes(this.nextKey, "no", false);
    }
    
    @Override
    public final void initViews() {
        // Only resets paging state; nothing is fetched until loadData runs with the cleared
        // cursor.
        this.nextKey = "";
        this.hasMore = true;
    }

    @Override
    public final boolean isEmpty() {
        return this.hasMore;
    }

    @Override
    public final void loadData() {
        // No load while one runs or after the last page (the grid's scroll asks on every move near
        // its end); a refresh starts over from the first page through initViews.
        if (!this.hasMore || this.loading) {
            return;
        }
        this.loading = true;
        try {
            // On a first-page load into a grid holding at most one item, the refresh indicator is
            // switched off before the request is sent.
            if (TextUtils.isEmpty(this.nextKey) && this.adapter.getCount() <= 1) {
                setRefreshing(false);
            }
            // The tribe_from_notice flag is one-shot. A "yes" goes with exactly one request and is
            // reset to "no" as soon as that request is issued, before its result arrives.
            if (AppUtils.getPreference("tribe_from_notice", "no").equals("yes")) {
                this.tribeLoader.loadTribes(this.nextKey, "yes", false);
                AppUtils.setPreference("tribe_from_notice", "no");
            } else {
                this.tribeLoader.loadTribes(this.nextKey, "no", false);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onGridAvailable(GridView view) {
        // The -10 dp horizontal spacing, converted to pixels, pulls the two columns 10 dp closer
        // together.
        view.setNumColumns(2);
        view.setHorizontalSpacing(DisplayUtils.dipToPx(contextRef.get(), -10.0f));
        view.setVerticalSpacing(0);
        view.setOnItemClickListener(new TribeItemClickListener(this));
        view.setOnItemLongClickListener(new TribeItemLongClickListener(this));
    }

    /**
     * Every load outcome ends here, and it is the only place in this class that sets loading back
     * to false.
     */
    private void stopRefreshing() {
        setRefreshing(false);
        this.loading = false;
    }

    /**
     * Example: a first page of 10 with key "k1" makes tribes and adapter.items one shared list of
     * 10 and stores "k1". A second page of 10 is added once to that shared list; the identity
     * check skips a second addAll, giving 20. An empty page changes neither the list nor nextKey
     * but still ends loading.
     */
    public static void onTribesLoaded(TribeFragment fragment, List tribes, String nextKey) {
        if (tribes.size() != 0) {
            if (fragment.nextKey.equals("")) {
                fragment.tribes = tribes;
                TribeGridAdapter tribeAdapter = (TribeGridAdapter) fragment.adapter;
                tribeAdapter.items = tribes;
                tribeAdapter.refresh();
            } else {
                fragment.tribes.addAll(tribes);
                TribeGridAdapter tribeAdapter = (TribeGridAdapter) fragment.adapter;
                if (tribeAdapter.items != fragment.tribes) {
                    tribeAdapter.items.addAll(tribes);
                }
                tribeAdapter.refresh();
            }
            fragment.nextKey = nextKey;
        }
        fragment.stopRefreshing();
    }

    public static void onLoadDone(TribeFragment fragment) {
        fragment.stopRefreshing();
    }

    public static void onLoadFailed(TribeFragment fragment, Throwable throwable) {
        try {
            fragment.stopRefreshing();
        } catch (Exception e) {
            throwable.printStackTrace();
        }
    }

    /**
     * getFeedAdapter, getItemAdapter, getTribeAdapter and getDataAdapter all return the same
     * adapter instance.
     */
    public static BaseAdapter getFeedAdapter(TribeFragment fragment) {
        return fragment.adapter;
    }

    public static BaseAdapter getItemAdapter(TribeFragment fragment) {
        return fragment.adapter;
    }

    public static BaseAdapter getTribeAdapter(TribeFragment fragment) {
        return fragment.adapter;
    }

    public static BaseAdapter getDataAdapter(TribeFragment fragment) {
        return fragment.adapter;
    }
}
