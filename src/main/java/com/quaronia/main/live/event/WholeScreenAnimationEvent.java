/*
 * Carries a state change of a full-screen gift animation, with the playing view, the gift and how
 * many of that gift it covers. The view is held through a WeakReference, so an event that is still
 * queued does not stop the view from being garbage-collected.
 */
package com.quaronia.main.live.event;

import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.gift.webp.IWebpImageView;

import java.lang.ref.WeakReference;

/**
 * 全屏礼物播放 发送Event 状态变更
 * 包含图片状态、礼物单个礼物包含的个数
 */
public class WholeScreenAnimationEvent {
    
    /**
     * Values allowed in the state field: none, active (playing) and finished.
     */
    public @interface State {
        int STATE_NONE = 0;
        int STATE_ACTIVE = 1;
        int STATE_FINISHED = 2;
    }

    /**
     * Left at 0 when the three-argument constructor is used.
     */
    public int count;
    public WeakReference<IWebpImageView> viewRef;

    @State
    public int state;
    
    public LiveGift gift;

    /**
     * Use the four-argument constructor when the per-gift count matters.
     */
    public WholeScreenAnimationEvent(IWebpImageView webpView, @State int state, LiveGift gift) {
        viewRef = new WeakReference<>(webpView);
        this.state = state;
        this.gift = gift;
    }

    public WholeScreenAnimationEvent(IWebpImageView webpView, @State int state, int count, LiveGift gift) {
        viewRef = new WeakReference<>(webpView);
        this.state = state;
        this.count = count;
        this.gift = gift;
    }
}
