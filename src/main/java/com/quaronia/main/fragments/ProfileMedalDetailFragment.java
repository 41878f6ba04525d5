/*
 * Shows the current user's medal wall in a three-column grid, with pull-to-refresh and cursor
 * paging. loadMore posts the cursor and the user's uid to "incentive/medalWall". The loading flag
 * guards the call, and the response goes through a MedalWallListener that wraps a request listener
 * bound to this fragment. The static methods showMedals and stopRefreshing end such a load: the
 * first replaces or appends items, and both clear loading and the spinner. showMedalDetail opens a
 * dialog with a medal's ranks. The span lookup, the click listener and the request listener all
 * receive this fragment.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.adapters.ProfileMedalDetailAdapter;
import com.quaronia.main.data.enumerable.Medal;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.profile.ProfileMedalDetailView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.json.JSONObject;

import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import unnamed.DensityUtil;
import unnamed.MedalAlertBuilder;
import unnamed.MedalAlertListener;
import unnamed.MedalClickListener;
import unnamed.MedalRequestListener;
import unnamed.MedalSpanSizeLookup;
import com.quaronia.common.network.ApiTaskFactory;
import unnamed.RequestListener;
import unnamed.MedalWallListener;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import java.util.ArrayList;
import java.util.List;

@EFragment
public class ProfileMedalDetailFragment extends PullToRefreshRecyclerFragment<ProfileMedalDetailAdapter> {

    /**
     * Sent as "nextkey"; empty asks for the first page, and onRefresh restores that value.
     */
    private String nextKey = "";
    private boolean noMoreData = false;
    /**
     * True while a medal-wall request is outstanding.
     */
    private boolean loading = false;
    /**
     * One instance is kept for the fragment's life; each loadMore wraps it in a new
     * MedalWallListener.
     */
    private RequestListener requestListener = new MedalRequestListener(this);

    public static String getNextKey(ProfileMedalDetailFragment fragment) {
        return fragment.nextKey;
    }

    public static String setNextKey(ProfileMedalDetailFragment fragment, String nextKey) {
        fragment.nextKey = nextKey;
        return nextKey;
    }

    /**
     * Handed to the adapter in onCreate.
     */
    private ProfileMedalDetailView.OnMedalDetailViewClickListener medalClickListener = new MedalClickListener(this);

    public static void showMedalDetail(ProfileMedalDetailFragment fragment, final Medal medal) {
        // Shows nothing when there are no ranks: a null medal, a null rank list and an empty list
        // all return here.
        if (medal == null || medal.medalRanks == null || medal.medalRanks.size() <= 0) {
            return;
        }

        FragmentManager fragmentManager = fragment.getFragmentManager();
        MedalAlertBuilder builder = new MedalAlertBuilder(fragmentManager);
        builder.medal = medal;
        // The builder asks for a non-cancelable dialog without a negative button; its click goes
        // to a MedalAlertListener bound to this fragment.
        builder.cancelable = false;
        builder.showNegative = false;
        builder.title = fragment.getString(com.quaronia.main.R.string.profile_medal_detail_fragment_builder_title);
        builder.alertOnClickListener = new MedalAlertListener(fragment);
        // No dialog is shown without a fragment manager. Any exception while building or showing
        // it is printed and swallowed.
        if (builder.fragmentManager != null) {
            try {
                // No negative listener is set, so the dialog shows its OK button only.
                AlertDialogHelper.builderWithManager(builder.fragmentManager)
                        .setTitle(builder.title)
                        .setContent(builder.getRanksText())
                        .setPositiveListener(builder.alertOnClickListener)
                        .setCancelable(builder.cancelable)
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // always marks the list as finished, whatever is passed
    public static boolean setNoMoreData(ProfileMedalDetailFragment fragment, boolean noMoreData) {
        fragment.noMoreData = true;
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ProfileMedalDetailAdapter(contextRef.get());
        adapter.setOnMedalDetailViewClickListener(medalClickListener);


    }

    @AfterViews
    protected final void initViews() {
        // Padding is 16dp on the left, 24dp on top and right, and 0 at the bottom.
        recyclerView.setPadding(DensityUtil.dpToPx(16), DensityUtil.dpToPx(24), DensityUtil.dpToPx(24), 0);
    }

    @Override
    protected void onRefresh() {
        this.nextKey = "";
        this.noMoreData = false;
        this.loading = false;
    }

    @Override
    protected final boolean hasMore() {
        return !noMoreData;
    }

    @Override
    protected final void loadMore() {
        // loading is cleared by onRefresh and when a response ends, so at most one request runs
        // at a time.
        if (!loading) {
            this.loading = true;
            // Once the end is reached, no request is sent.
            if (!noMoreData) {
                String nextKey = this.nextKey;
                // Assumes a signed-in user, because the result of getCurrentUser() is dereferenced
                // directly.
                long uid = Me.getCurrentUser().uid;
                MedalWallListener callback = new MedalWallListener(requestListener);
                JSONObject params = new JSONObject();
                try {
                    // If a put throws, the exception is printed and the request still goes out
                    // with whatever was added.
                    params.put("nextkey", nextKey);
                    params.put("uid", String.valueOf(uid));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ApiTaskFactory.get("incentive/medalWall", params, callback).load(false);
            }
        }
    }

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        // Three columns; MedalSpanSizeLookup, built with this fragment, sets how many spans each
        // item takes.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new MedalSpanSizeLookup(this));
        return layoutManager;
    }

    @Override
    protected final RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    /**
     * Shows a loaded page: the first page replaces the list, later pages are appended. Ends the
     * refresh spinner.
     */
    public static void showMedals(ProfileMedalDetailFragment fragment, List<Medal> medals, boolean firstPage) {
        // A null medals list becomes an empty list: the first page then clears the grid, and a
        // later page appends nothing.
        List<Object> items = new ArrayList<Object>();
        if (medals != null) {
            items.addAll(medals);
        }
        if (firstPage) {
            fragment.adapter.updateData(items);
        } else {
            fragment.adapter.appendData(items);
        }
        // Clearing loading lets the next loadMore send again.
        fragment.loading = false;
        fragment.setRefreshing(false);
    }

    /**
     * Ends a request without touching the adapter data.
     */
    public static void stopRefreshing(ProfileMedalDetailFragment fragment) {
        fragment.loading = false;
        fragment.setRefreshing(false);
    }

    public static ProfileMedalDetailAdapter getAdapter(ProfileMedalDetailFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing fragment; it holds only a title.
     */
    public class ProfileMedalEndTipItem {
        public String title;

        public ProfileMedalEndTipItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

    }
}
