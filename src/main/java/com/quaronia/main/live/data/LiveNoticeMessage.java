/*
 * Holds one notice for the live room: a sender name plus either a live key or a display time, with
 * optional extra texts. The shorter constructors all delegate to the full one. When the time is
 * zero and a live key is given, the full constructor fills in the time from an animation duration.
 */
package com.quaronia.main.live.data;

import android.text.TextUtils;

import giftresource.AnimationDurationHelper;

/**
 * 直播间公告消息
 */
public class LiveNoticeMessage {
    /**
     * 公告的类型
     */
    public @interface NoticeType {
        /**
         * The shorter constructors use TYPE_NORMAL when they take a live key and TYPE_LIVE when
         * they take a time; isLiveType tests for the latter.
         */
        int TYPE_NORMAL = 0;
        int TYPE_LIVE = 1;
    }

    private String liveKey;

    public long noticeId;

    private long reserved;

    private long time;

    private String senderName;

    @NoticeType
    private int type;

    private long extraLong;

    public String extraSubtitle;
    public String extraContent;
    public String extraTitle;

    public LiveNoticeMessage(String senderName, String liveKey) {
        this(senderName, liveKey, NoticeType.TYPE_NORMAL, 0L, 0L);
    }

    public LiveNoticeMessage(String senderName, int time) {
        this(senderName, null, NoticeType.TYPE_LIVE, time, 0L);
    }


    public LiveNoticeMessage(String senderName, int time, String extraContent, String extraSubtitle, String extraTitle) {
        this(senderName, null, NoticeType.TYPE_LIVE, time, 0L, extraContent, extraSubtitle, extraTitle);
    }

    public LiveNoticeMessage(String senderName, String liveKey, long extraLong) {
        this(senderName, liveKey, NoticeType.TYPE_NORMAL, 0, extraLong);
    }

    public LiveNoticeMessage(String senderName, String liveKey, int type, long time, long extraLong) {
        // The extra texts default to empty strings, not null.
        this(senderName, liveKey, type, time, extraLong, "", "", "");
    }

    public LiveNoticeMessage(String senderName, String liveKey, int type, long time, long extraLong, String extraContent, String extraSubtitle, String extraTitle) {
        this.senderName = senderName;
        this.liveKey = liveKey;
        this.type = type;
        this.time = time;
        this.extraLong = extraLong;
        this.extraContent = extraContent;
        this.extraTitle = extraTitle;
        this.extraSubtitle = extraSubtitle;
        // Only a zero time together with a non-empty live key triggers the lookup. If
        // AnimationDurationHelper reports 3000 for the key, time becomes 4000. A live key with an
        // explicit nonzero time keeps that time.
        if (this.time == 0 && !TextUtils.isEmpty(liveKey)) {
            this.time = AnimationDurationHelper.getInstance().getDuration(liveKey) + 1000L;
        }
    }

    public long getExtraLong() {
        return extraLong;
    }

    public long getTime() {
        return time;
    }

    public String getSenderName() {
        return senderName;
    }

    public boolean isLiveType() {
        return type == NoticeType.TYPE_LIVE;
    }

    /**
     * Takes an int although time is stored as a long.
     */
    public void setTime(int time) {
        this.time = time;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }
}
