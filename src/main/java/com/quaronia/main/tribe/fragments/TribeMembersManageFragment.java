/*
 * Pages through a club's members. loadMore posts the club id and nextKey to clubmember/getmembers
 * through a MembersListHandler, whose MembersLoadListener reports back through the static helpers.
 * Those helpers store the next key, mark the list finished, or end the refresh and load-more
 * states. onRefresh only resets nextKey and finished and ends both indicators. The adapter
 * receives a weak reference to the host activity as its operation callback.
 */
package com.quaronia.main.tribe.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.main.R;
import com.quaronia.main.fragments.PullToRefreshListFragment;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.MembersAdapter;
import unnamed.MembersListHandler;
import unnamed.MembersLoadListener;
import unnamed.MemberOperationListener;
import unnamed.TribeCreateParams;

/**
 * Paged member list for the club whose id arrives in the "cid" argument. The host activity must
 * implement MemberOperationListener.
 */
public class TribeMembersManageFragment extends PullToRefreshListFragment {

    private boolean finished = false;
    private long clubId;
    private String nextKey;

    /**
     * Held weakly, so the fragment does not keep the activity alive; set in onAttach.
     */
    private WeakReference<MemberOperationListener> activityRef;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createBaseView(R.layout.tribe_members_manage_fragment, inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new MembersAdapter(getActivity());
        MembersAdapter membersAdapter = (MembersAdapter) this.adapter;
        // Relies on onAttach having run first, which the fragment lifecycle ensures, because
        // activityRef is set there.
        MemberOperationListener callback = this.activityRef.get();
        membersAdapter.callbackRef = new WeakReference<>(callback);
    }
    
    @Override
     public void onAttach(Activity activity) {
         super.onAttach(activity);
         // getArguments must not be null. getLong yields 0 when "cid" is absent, and the cast
         // throws ClassCastException if the activity does not implement MemberOperationListener.
         this.clubId = getArguments().getLong("cid");
         this.activityRef = new WeakReference<>((MemberOperationListener) activity);
     }

    @Override
    protected final void onRefresh() {
        this.nextKey = "";
        this.finished = false;
        onLoadEnd();
        setRefreshing(false);
    }

    @Override
    protected final boolean hasMore() {
        return !this.finished;
    }

    @Override
    protected final void loadMore() {
        TribeCreateParams tribeCreateParams = new TribeCreateParams();
        tribeCreateParams.listener = new MembersLoadListener(this);
        long clubId = this.clubId;
        String nextKey = this.nextKey;
        MembersListHandler handler = new MembersListHandler(tribeCreateParams);
        JSONObject object = new JSONObject();
        try {
            // Example: clubId 42 and an empty nextKey give {"cid":"42","nextkey":""}. Before
            // onRefresh has run, nextKey is null and org.json's put leaves nextkey out.
            object.put("cid", String.valueOf(clubId));
            object.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.request("clubmember/getmembers", object, handler).send();
    }

    /**
     * finishRefreshList stops the pull indicator and finishLoadList ends the load-more state.
     * Neither reads its boolean argument.
     */
    public static void finishRefreshList(TribeMembersManageFragment fragment, boolean v) {
        fragment.setRefreshing(false);
    }

    public static void finishLoadList(TribeMembersManageFragment fragment, boolean v) {
        fragment.onLoadEnd();
    }

    /**
     * Once set, hasMore stays false until onRefresh runs.
     */
    public static boolean markFinished(TribeMembersManageFragment fragment, boolean v) {
        fragment.finished = true;
        return true;
    }

    public static void reload(TribeMembersManageFragment fragment) {
        fragment.reload();
    }

    public static String getNextKey(TribeMembersManageFragment fragment) {
        return fragment.nextKey;
    }

    public static String setNextKey(TribeMembersManageFragment fragment, String nextKey) {
        fragment.nextKey = nextKey;
        return nextKey;
    }

    public static BaseAdapter getMembersAdapter(TribeMembersManageFragment fragment) {
        return fragment.adapter;
    }
}
