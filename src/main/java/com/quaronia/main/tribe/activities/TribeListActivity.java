/*
 * Lists tribes in a TribeFragment, tracks a pending invite id, and turns a
 * "workerservice_new_tribe_notice" broadcast into a TribeListRefreshEvent on the default EventBus.
 * onCreate only builds the receiver and its filter. initFragment places the fragment and title.
 * onResume registers the receiver and, when tribeInviteId is non-empty, starts a join by that id.
 * onStop unregisters the receiver. The static helpers give outside code the fragment and a way to
 * post an invite task to a handler.
 */
package com.quaronia.main.tribe.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.quaronia.common.events.TribeListRefreshEvent;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.tribe.fragments.TribeFragment;
import com.quaronia.main.tribe.fragments.TribeFragment_;

import org.greenrobot.eventbus.EventBus;
import unnamed.HandlerUtils;
import unnamed.InviteJoinCallback;
import unnamed.TribeCreateParams;
import unnamed.TribeInviteTask;

public class TribeListActivity
        extends TitledActivity
{

    private static final String logTag = TribeListActivity.class
            .getSimpleName();

    private TribeFragment tribeFragment;

    /**
     * Empty means no invite is pending; onResume skips the join in that case.
     */
    public String tribeInviteId = "";

    private NewTribeNoticeReceiver noticeReceiver;
    private IntentFilter noticeFilter;

    /**
     * Returns null until initFragment has run.
     */
    public static TribeFragment getFragment(TribeListActivity activity) {
        return activity.tribeFragment;
    }

    public static void postTribeInvite(
            TribeListActivity activity, String params, String inviteId) {

        // Null or empty params post nothing.
        if (!TextUtils.isEmpty(params)) {
            HandlerUtils.post(new TribeInviteTask(
                    activity, params, inviteId));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once here and reused by every onResume and onStop pair.
        this.noticeFilter = new IntentFilter();
        this.noticeFilter.addAction("workerservice_new_tribe_notice");
        this.noticeReceiver = new NewTribeNoticeReceiver();
    }

    protected final void initFragment() {
        tribeFragment = TribeFragment_
                .createBuilder()
                .build();

        // The container id must exist in the layout set before this runs.
        replaceFragment(R.id.id_user_follow_friends_activity, tribeFragment);
        setLeftButtonVisible(true);
        setTitle(getResources().getString(
                R.string.tribe_list_activity_string));
    }

    @Override
    protected void onResume() {
        super.onResume();

        registerReceiver(this.noticeReceiver, this.noticeFilter);

        StringBuilder sb = new StringBuilder();
        sb.append("tribeInviteId is: ").append(tribeInviteId);

        // tribeInviteId is not cleared here, so every resume starts the join again while it stays
        // non-empty.
        if (!TextUtils.isEmpty(tribeInviteId)) {
            TribeCreateParams createParams = new TribeCreateParams();
            // The callback is given this activity.
            createParams.callback = new InviteJoinCallback(TribeListActivity.this);
            createParams.joinByInviteId(tribeInviteId);
        }
    }

    @Override
    protected void onStop() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException; the
        // catch lets onStop still reach super.onStop.
        try {
            unregisterReceiver(this.noticeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onStop();
    }

    final class NewTribeNoticeReceiver
            extends BroadcastReceiver
    {

        private NewTribeNoticeReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {

            // Only the new-tribe-notice action triggers a refresh; other actions are ignored.
            switch (intent.getAction()) {
                case "workerservice_new_tribe_notice":
                    EventBus.getDefault().post(new TribeListRefreshEvent());
                    break;
                default:
                    break;
            }
        }

    }
}
