/*
 * A snapshot of a live room's rolling state, seeded from a LiveUpdateMsg or built empty. The value
 * -1 marks counters and timestamps not yet received, and isEmpty checks those sentinels together
 * with null references. reset returns an instance to that state so it can be reused. clone gives a
 * separate holder whose object and list fields still point at the same instances.
 */
package com.quaronia.main.live.data;

import com.quaronia.common.data.enumerable.StarLevel;
import com.quaronia.main.live.gift.data.LiveActionInfo;

import java.util.List;

/**
 * <p/>
 * 功能描述:直播间状态
 */
public class LiveRoomState implements Cloneable {

    public long lastMsgId;

    /**
     * -1 means unset; isEmpty and reset rely on this sentinel, so a real value of -1 also reads as
     * empty.
     */
    public long lastSeq = -1;

    public long lastCount = -1;

    public long lastTime = -1;

    public String streamId;

    public SystemNotice lastNotice;

    public int level = -1;

    public long score = -1;

    public String roomTitle;

    public boolean paused;

    public LiveStarPieces starPieces;

    public LiveMaskTip maskTip;

    public ClassEvent classEvent;

    public StarLevel starLevel;

    public List<SystemNotice> notices;

    public RedEnvelopeEntrance redEnvelopeEntrance; //红包入口

    public List<LiveActionInfo> actions;

    public LiveNormalToast toast;

    public LiveNormalDialog dialog;

    public LiveOpenManager openManager;

    public long timestamp = -1;

    public LiveRoomState() {
    }

    /**
     * Clears fields back to the constructor defaults, with lastMsgId set to 0 rather than -1;
     * notices is left as it is. Afterwards isEmpty returns true, because every field it checks is
     * restored.
     */
    public void reset() {

        this.lastMsgId = 0;
        this.lastSeq = -1;
        this.lastCount = -1;
        this.lastTime = -1;
        this.lastNotice = null;
        this.streamId = null;
        this.level = -1;
        this.score = -1;
        this.roomTitle = null;
        this.paused = false;
        this.starPieces = null;
        this.maskTip = null;
        this.classEvent = null;
        this.starLevel = null;
        this.actions = null;
        this.toast = null;
        this.dialog = null;
        this.openManager = null;
        this.timestamp = -1;
        this.redEnvelopeEntrance = null;
    }

    /**
     * super.clone already copies every field, and the assignments below store the same values. The
     * copy is shallow either way: actions, notices, dialog and the other object fields are shared
     * with the original.
     */
    @Override
    public LiveRoomState clone() throws CloneNotSupportedException {
        LiveRoomState clone = (LiveRoomState) super.clone();
        try {
            clone.lastMsgId = lastMsgId;
            clone.lastSeq = lastSeq;
            clone.lastCount = lastCount;
            clone.lastTime = lastTime;
            clone.streamId = streamId;
            clone.lastNotice = lastNotice;
            clone.level = level;
            clone.score = score;
            clone.roomTitle = roomTitle;
            clone.paused = paused;
            clone.starPieces = starPieces;
            clone.maskTip = maskTip;
            clone.classEvent = classEvent;
            clone.starLevel = starLevel;
            clone.actions = actions;
            clone.toast = toast;
            clone.dialog = dialog;
            clone.openManager = openManager;
            clone.timestamp = timestamp;
            clone.redEnvelopeEntrance = redEnvelopeEntrance;
        } catch (Exception e) {
        }
        return clone;
    }

    /**
     * A null message leaves the field defaults, so isEmpty is true. Otherwise the fields map as
     * follows: lid to lastMsgId, likeNum to lastSeq, audienceAccNum to lastCount, audienceNum to
     * lastTime, and systemNotice to lastNotice.
     */
    public LiveRoomState(LiveUpdateMsg msg) {

        if (msg == null) {
            return;
        }

        this.lastMsgId = msg.lid;
        this.lastSeq = msg.likeNum;
        this.lastCount = msg.audienceAccNum;
        this.lastTime = msg.audienceNum;
        this.lastNotice = msg.systemNotice;
    }

    /**
     * True only when every checked field holds its default: -1 counters, null references and
     * paused false. lastMsgId, streamId, maskTip, toast, dialog, openManager and notices are not
     * checked, so a state holding only a streamId still counts as empty.
     */
    public boolean isEmpty() {

        return this.lastTime == -1 &&
                this.lastCount == -1 &&
                this.lastSeq == -1 &&
                this.lastNotice == null &&
                this.level == -1 &&
                this.score == -1 &&
                this.roomTitle == null &&
                !this.paused &&
                this.starPieces == null &&
                this.classEvent == null &&
                this.starLevel == null &&
                this.actions == null&&
                this.timestamp==-1&&
                this.redEnvelopeEntrance==null;
    }
}
