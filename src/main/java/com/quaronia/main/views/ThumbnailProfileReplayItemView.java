/*
 * Shows a user's most recent replay, with its cover, its title and a replay count, and turns taps
 * into listener calls. setData stores the data, and bindReplay derives replayLive from
 * data.user.getReplayLive(); the cover tap passes that live to onLiveWatch. A tap on the count
 * calls onOpenReplayList instead. Both taps log analytics, and every logging method catches its
 * own exceptions, so missing data never stops a tap. The context is held weakly and the root
 * background is white.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.ShowThumbnailListViewAdapterV2;
import com.quaronia.main.data.enumerable.ShowThumbnailData;
import com.quaronia.main.live.data.Live;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_thumbnail_profile_replay_view)
public class ThumbnailProfileReplayItemView extends RelativeLayout {

    @ViewById(R.id.img)
    protected SquareDraweeView image;

    @ViewById(R.id.tv_count)
    protected TextView countText;

    @ViewById(R.id.live_name)
    protected TextView nameText;

    @ViewById(R.id.live_desc)
    protected TextView descText;

    /**
     * Weak; get() may return null, which is passed to the listener unchanged.
     */
    protected WeakReference<Context> contextRef;

    private ShowThumbnailData data;

    /**
     * Set by bindReplay; null when data has no user or no replay, and then the cover tap skips the
     * listener.
     */
    private Live replayLive;

    /**
     * Null until setListener is called.
     */
    private ShowThumbnailListViewAdapterV2.ThumbnailListener listener;

    public ThumbnailProfileReplayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundResource(R.color.white);
        this.contextRef = new WeakReference<Context>(context);
    }

    // Menu action tap log
    public void logProfileTapped(String tappedId, boolean isNeedLiveId) {

        try {
            Map<String, String> params = new HashMap<>();
            // Inner try, so a failure while filling params still sends the event with the keys
            // added before it.
            try {
                // Uses "0" when data or its user is absent.
                params.put("user_id", data != null && data.user != null ? String.valueOf(data.user.uid) : "0");
                params.put("Function_Tapped", tappedId);
                // With isNeedLiveId true and no replay, the liveId read throws and is caught, so
                // the event goes out with only user_id and Function_Tapped.
                if (isNeedLiveId)
                    params.put("live_id", String.valueOf(data.user.getReplayLive().liveId));
            } catch (Exception e) {
                e.printStackTrace();
            }

            NiceLogAgent.onActionDelayEventByWorker(getContext(),
                    "user_profile_tapped", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The cover, the live icon and the container all lead here through the subclass.
     */
    @Click({
        R.id.img, R.id.iv_live, R.id.container
    })
    protected void onLatestLiveClicked() {

        // 埋点数据，记录回放
        logReplayPlayEntered();

        // Uses the replayLive cached at bind time, not a fresh lookup.
        if (contextRef != null && listener != null && replayLive != null) {
            listener.onLiveWatch(replayLive, contextRef.get());
        }
        // Logged after the listener call, with the replay's live id.
        logProfileTapped("Menu_live_lastest", true);
    }

    @Click(R.id.tv_count)
    protected void onLiveListClicked() {
        // Needs neither data nor replayLive, only a listener.
        if (listener != null && contextRef != null) {
            listener.onOpenReplayList(contextRef.get());
        }
        logProfileTapped("Menu_live_list", false);
    }

    protected void bindReplay() {
        // Null data returns early, keeping the previous replayLive and views.
        if (data == null) return;
        this.replayLive = data.user != null ? data.user.getReplayLive() : null;

        // Image, count and title are each set only when their source is present, otherwise the
        // view keeps what it had.
        if (replayLive != null && !TextUtils.isEmpty(replayLive.pic)) {
            image.setUri(Uri.parse(replayLive.pic));
        }
        if (data != null && data.user != null) {
            // The replay_num format receives the count as a string, e.g. liveReplayNum 12 is
            // passed as "12".
            String liveListText = String.format(
                    getResources().getString(R.string.replay_num),
                    String.valueOf(data.user.liveReplayNum));
            countText.setText(liveListText);
        }
        if (replayLive != null && !TextUtils.isEmpty(replayLive.content)) {
            nameText.setText(replayLive.content);
        }
    }

    public void logReplayPlayEntered() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("from", "profile_lastest");
            // Reads the replay again through data.user; any null in that chain is caught below.
            params.put("live_id", String.valueOf(data.user.getReplayLive().liveId));
            params.put("status", "playback");
            params.put("stat_id", data.user.getReplayLive().statId);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_play_entered", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Separate try, so a failure in one event does not prevent the other.
        try {
            // 电台直播结束
            Live live = data.user.getReplayLive();
            if (live.liveType == Live.LiveType.FM_LIVE) {
                Map<String, String> params = new HashMap<>();
                params.put("function_tapped", "profile_lastest");
                params.put("live_id", String.valueOf(live.liveId));
                // Always "playback" here, with no playback URL check.
                params.put("type", "playback");
                NiceLogAgent.onActionDelayEventByWorker(getContext(), "fm_live_play_entered",
                        params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the data, then binds at once; views must already be injected.
     */
    public void setData(ShowThumbnailData data) {
        this.data = data;
        bindReplay();
    }

    public void setListener(ShowThumbnailListViewAdapterV2.ThumbnailListener listener) {
        this.listener = listener;
    }

}
