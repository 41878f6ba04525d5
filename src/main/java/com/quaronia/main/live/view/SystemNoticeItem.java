/*
 * Wraps a SystemNotice as a feed holder that creates a SystemNoticeItemView and reports the live
 * system-notice view type. Two flags are copied onto each view when it is created:
 * canStartNewActivity, true by default, and streaming, false by default. The setters only affect
 * views that are created afterwards.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.view.View;

import app.feed.FeedItemType;
import holders.SystemNoticeHolder;
import com.quaronia.main.live.data.SystemNotice;
import com.quaronia.main.live.view.itemview.SystemNoticeItemView;

/**
 * 系统通知消息Item
 *
 */
public class SystemNoticeItem extends SystemNoticeHolder {

    private boolean canStartNewActivity = true;
    private boolean streaming;

    public SystemNoticeItem(SystemNotice data) {
        super(data);
    }

    public View createView(Context context) {
        SystemNoticeItemView v = new SystemNoticeItemView(context);
        v.setCanStartNewActivity(this.canStartNewActivity);
        v.setStreaming(this.streaming);
        return v;
    }

    public int getViewType() {
        return FeedItemType.TYPE_LIVE_SYSTEM_NOTICE.ordinal();
    }

    public void setCanStartNewActivity(boolean canStartNewActivity) {
        this.canStartNewActivity = canStartNewActivity;
    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }
}
