/*
 * Stateless static helpers for the feed screen. They order feed items by a timestamp taken from
 * pending publish requests, send analytics events through NiceLogAgent and catch any exception so
 * logging never breaks the caller, decide whether the recommend-friends window may appear again 24
 * hours after it was closed, and tell card-type feed items apart from the rest.
 */
package com.quaronia.main.feed.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.feed.vertical.adapter.FeedListItem;
import com.quaronia.main.feed.vertical.adapter.FeedLiveAdapter;
import com.quaronia.main.feed.vertical.adapter.FeedLiveReplayAdapter;
import com.quaronia.main.feed.vertical.adapter.FeedLiveShareAdapter;
import com.quaronia.main.feed.vertical.adapter.FeedShowAdapter;
import com.quaronia.main.feed.vertical.adapter.LiveRecommendItem;
import com.quaronia.main.feed.vertical.adapter.TradeDynamicItem;
import com.quaronia.main.publish.bean.PublishRequestItem;
import com.quaronia.utils.storage.LocalDataPrvdr;

import publish.VideoPublishRequestAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowFeedFragmentHelper {
    private static final String TAG = "ShowFeedFragmentHelper";

    /**
     * 按时间排序
     */
    public static List<FeedListItem> sortItems(Collection<FeedListItem> rawList) {
        // Sorts a copy, so the caller's collection is left as it was. The order is ascending,
        // oldest first. Items without a timestamp count as 0 and come first; Collections.sort is
        // stable, so those keep their original relative order.
        ArrayList<FeedListItem> retList = new ArrayList<>(rawList);
        Collections.sort(retList, (o1, o2) -> {
            return compareByTimestamp(o1, o2);
        });
        return retList;
    }


    /**
     * The page number is sent as the string value of "location"; any failure is printed and
     * swallowed.
     */
    public static void logLocationDisplay(final Activity activity, final int page) {
        try {
            Map<String, String> extra = new HashMap<>();
            extra.put("function_tapped", "location_display");
            extra.put("location", String.valueOf(page));
            NiceLogAgent.onActionEventByWorker(activity, "feed_location_display", extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Long.compare avoids the overflow that subtracting two timestamps and casting to int could
     * cause.
     */
    private static int compareByTimestamp(FeedListItem o1, FeedListItem o2) {
        long t1 = getTimeStamp(o1), t2 = getTimeStamp(o2);
        return Long.compare(t1, t2);
    }

    /**
     * A PublishRequestItem uses its data timestamp, and a VideoPublishRequestAdapter uses the
     * video file's last-modified time in milliseconds, but only if the file exists. Every other
     * item, and a missing file, gives 0.
     */
    private static long getTimeStamp(FeedListItem o) {
        long timeStamp = 0;
        if (o instanceof PublishRequestItem) {
            timeStamp = ((PublishRequestItem) o).data.timestamp;
        } else if (o instanceof VideoPublishRequestAdapter) {
            File file = ((VideoPublishRequestAdapter) o).data.getVideoFile();
            if (file != null && file.exists()) {
                timeStamp = file.lastModified();
            }
        }
        return timeStamp;
    }

    /**
     * No event is sent when activity is null. Null share values are still put into the HashMap,
     * which accepts null values.
     */
    public static void logChatShare(Activity activity, String shareFrom, String shareToUid) {
        try {
            Map<String, String> extra = new HashMap<>();
            extra.put("share_from", shareFrom);
            extra.put("share_to_uid", shareToUid);
            if (activity != null) {
                NiceLogAgent.onActionDelayEventByWorker(activity, "chat_share_tapped", extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true unless a stored close time exists and lies less than 24 hours in the past.
     * Closed at T and checked at T+23h gives false; at T+25h it gives true. A null, empty or
     * unparsable value also gives true, because the parse error is caught. Reads local storage, so
     * it is marked for a worker thread.
     */
    @WorkerThread
    public static boolean shouldShowRecommendFriends() {
        String time = LocalDataPrvdr.get("set_recommend_friends_window_close_time");
        try {
            if (!TextUtils.isEmpty(time)) {
                long today = System.currentTimeMillis();
                long need = Long.parseLong(time);
                long subtract = today - need;
                // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int before being widened
                // for the comparison.
                return subtract >= 24 * 60 * 60 * 1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * True for the six listed item classes and their subclasses; false for any other item and for
     * null, since instanceof is false on null.
     */
    public static boolean isCardItem(FeedListItem <?> adapter) {
        return adapter instanceof FeedShowAdapter
                || adapter instanceof FeedLiveAdapter
                || adapter instanceof FeedLiveShareAdapter
                || adapter instanceof FeedLiveReplayAdapter
                || adapter instanceof LiveRecommendItem
                || adapter instanceof TradeDynamicItem;
    }
}
