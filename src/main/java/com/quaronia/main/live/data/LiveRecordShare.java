/*
 * Share payload for a live creator's recording. It carries the Live, a per-channel map of
 * ShareRequest objects that the share framework reads and replaces through the ShareBase
 * accessors, and a fixed platform. A static helper reports "share_tapped" analytics for this flow.
 */
package com.quaronia.main.live.data;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.utils.Log;

import java.util.EnumMap;
import java.util.Map;

public class LiveRecordShare implements ShareBase {
    private static final String TAG = "LiveStreamingShare";

    public Live live;

    private Map<ShareChannelType, ShareRequest> shareRequests;

    /**
     * Only live is kept. The request map starts as an empty EnumMap keyed by channel, so there is
     * at most one request per channel until setShareRequests swaps in another map.
     */
    public LiveRecordShare(Live live, String title, String content, String url) {
        this.live = live;
        this.shareRequests = new EnumMap<>(ShareChannelType.class);
    }


    /**
     * Sends function_tapped, share_from "live_creator_recoding" and the live id as a delayed
     * worker event. Any exception, for example from a null shareData or live, is swallowed and the
     * event is skipped.
     */
    public static void logRecordShareTapped(Context context, LiveRecordShare shareData, String function) {
        try {
            Map<String, String> props = new ArrayMap<>();
            props.put("function_tapped", function);
            props.put("share_from", "live_creator_recoding");
            props.put("live_id", String.valueOf(shareData.live.liveId));
            NiceLogAgent.onActionDelayEventByWorker(context, "share_tapped", props);
        } catch (Exception e) {
        }
    }

    @Override
    public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests) {
        // Keeps the caller's map itself, so later changes to it show through getShareRequests;
        // each replacement is written to the error log.
        this.shareRequests = shareRequests;
        Log.e(TAG, "setShareRequest " + shareRequests);
    }

    @Override
    public Map<ShareChannelType, ShareRequest> getShareRequests() {
        return shareRequests;
    }

    @Override
    public SharePlatforms.Platform getSharePlatform() {
        // Always the creator's own normal-live platform, whatever the Live holds.
        return SharePlatforms.Platform.LIVE_NORMAL_ME;
    }
}
