/*
 * Loads one page of the live replay timeline on a worker thread and flattens it into display rows.
 * onStream rejects a result that is null, or that lacks data or its list, and puts the response
 * code into the message. onComplete then expands each replay into four rows: an info row, a
 * like-users row, a comments row and a comments footer. The rows are posted to the UI thread in
 * ReplayTimelineLoadedTask. A non-zero code goes to ReplayTimelineErrorTask, and every other
 * failure goes to LiveReplayDataProvider.notifyError.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.jsonmodels.LiveReplayTimeline;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.CommentsData;
import unnamed.CommentsFooterItem;
import unnamed.CommentsItem;
import com.quaronia.main.data.providable.LiveReplayDataProvider;
import unnamed.LiveReplayInfoItem;
import unnamed.ReplayTimelineErrorTask;
import unnamed.ReplayTimelineLoadedTask;
import unnamed.ThreadUtil;
import unnamed.ZanUsersData;
import unnamed.ZanUsersItem;

public final class LiveReplayDataPrvdr$7 implements AsyncHttpTaskListener {
    /**
     * Paging key this request was made with; empty or null marks the first page.
     */
    public final String nextKey;
    public final LiveReplayDataProvider provider;

    public LiveReplayDataPrvdr$7(LiveReplayDataProvider liveReplayDataProvider, String str) {
        this.provider = liveReplayDataProvider;
        this.nextKey = str;
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }

    @Override
    public final Object onStream(String str, InputStream inputStream) throws Throwable {
        LiveReplayTimeline liveReplayTimeline = LoganSquare.parse(inputStream, LiveReplayTimeline.class);
        if (liveReplayTimeline == null) {
            throw new Exception("null");
        } else if (liveReplayTimeline.data == null) {
            // For example, a response with code 3 and no data fails with "data_null_code_3".
            throw new Exception("data_null_code_" + liveReplayTimeline.code);
        } else if (liveReplayTimeline.data.list == null) {
            throw new Exception("list_null_code_" + liveReplayTimeline.code);
        } else {
            return liveReplayTimeline;
        }
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public final void onComplete(String str, @Nullable Object obj) {
        LiveReplayTimeline liveReplayTimeline = (LiveReplayTimeline) obj;
        if (liveReplayTimeline.code == 0) {
            try {
                // Collects the rows of all replays in timeline order.
                List arrayList = new ArrayList();
                int size = liveReplayTimeline.data.list.size();
                for (int i = 0; i < size; i++) {
                    LiveReplay.Pojo pojo = liveReplayTimeline.data.list.get(i);
                    // Holds the rows of one replay, so a replay's rows are appended together.
                    List arrayList2 = new ArrayList();
                    // Null entries in the list produce no rows.
                    if (pojo != null) {
                        try {
                            LiveReplay liveReplay = LiveReplay.valueOf(pojo);
                            arrayList2.add(new LiveReplayInfoItem(liveReplay));
                            ZanUsersData.Builder zanBuilder = new ZanUsersData.Builder().setLiveReplay(liveReplay);
                            // false only for the very first item of the first page
                            zanBuilder.notFirst = !TextUtils.isEmpty(this.nextKey) || i != 0;
                            arrayList2.add(new ZanUsersItem(zanBuilder.build()));
                            CommentsData.Builder commentsBuilder = new CommentsData.Builder().setLiveReplay(liveReplay);
                            commentsBuilder.comments = liveReplay.comments;
                            commentsBuilder.commentNum = liveReplay.commentNum;
                            // The comments row and the footer row share this one CommentsData
                            // instance.
                            CommentsData commentsData = commentsBuilder.build();
                            arrayList2.add(new CommentsItem(commentsData));
                            arrayList2.add(new CommentsFooterItem(commentsData));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Rows added before a failure are still kept. For example, if the like-users
                    // step throws, the info row alone is appended.
                    if (arrayList2.size() > 0) {
                        arrayList.addAll(arrayList2);
                    }
                }
                ThreadUtil.runOnUiThread(new ReplayTimelineLoadedTask(this, arrayList, liveReplayTimeline));
            } catch (Exception e2) {
                e2.printStackTrace();
                LiveReplayDataProvider.notifyError(this.provider, e2);
            }
        } else {
            // A non-zero code passes the whole parsed timeline to the error task.
            ThreadUtil.runOnUiThread(new ReplayTimelineErrorTask(this, liveReplayTimeline));
        }
    }

    @Override
    public final void onError(Throwable th) {
        LiveReplayDataProvider.notifyError(this.provider, th);
    }
}
