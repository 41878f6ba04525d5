/*
 * Loads one page of notices on a worker thread. onStream parses the body into a NoticeTimeline and
 * rejects a result that is null, or that lacks data or its timeline. onComplete converts each
 * entry with Notice.valueOf and posts the list with the parsed timeline to the UI thread through
 * NoticeListLoadedTask. A non-zero code, a conversion failure or a request failure all go to
 * NotificationDataProvider.notifyError.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.data.enumerable.Notice;
import com.quaronia.main.data.jsonmodels.NoticeTimeline;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.NoticeListLoadedTask;
import unnamed.NotificationDataProvider;
import unnamed.ThreadUtil;

public final class NotificationDataPrvdr$1 implements AsyncHttpTaskListener {
    public final String nextKey;
    public final NotificationDataProvider provider;

    public NotificationDataPrvdr$1(NotificationDataProvider notificationDataProvider, String str) {
        this.provider = notificationDataProvider;
        this.nextKey = str;
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }

    @Override
    public final Object onStream(String str, InputStream inputStream) throws Throwable {
        NoticeTimeline noticeTimeline = LoganSquare.parse(inputStream, NoticeTimeline.class);
        if (noticeTimeline == null) {
            throw new Exception("null");
        } else if (noticeTimeline.data == null) {
            throw new Exception("data_null_code_" + noticeTimeline.code);
        } else if (noticeTimeline.data.timeline == null) {
            // For example, code 0 with no timeline fails with "timeline_null_code_0".
            throw new Exception("timeline_null_code_" + noticeTimeline.code);
        } else {
            return noticeTimeline;
        }
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public final void onComplete(String str, @Nullable Object obj) {
        NoticeTimeline noticeTimeline = (NoticeTimeline) obj;
        try {
            if (noticeTimeline.code == 0) {
                List arrayList = new ArrayList();
                // Entries are converted without a null check, and any exception from a conversion
                // drops the whole page into the catch below.
                for (Notice.Pojo pojo : noticeTimeline.data.timeline) {
                    arrayList.add(Notice.valueOf(pojo));
                }
                ThreadUtil.runOnUiThread(new NoticeListLoadedTask(this, arrayList, noticeTimeline));
                // Returning here keeps the success path from also reporting the error below.
                return;
            }
            // For example, code 7 is reported as an exception with the message "error code : 7".
            NotificationDataProvider.notifyError(this.provider, new Exception("error code : " + noticeTimeline.code + ""));
        } catch (Exception e) {
            // Conversion and dispatch failures are reported to the provider before the stack trace
            // is printed.
            NotificationDataProvider.notifyError(this.provider, e);
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Throwable th) {
        NotificationDataProvider.notifyError(this.provider, th);
    }
}
