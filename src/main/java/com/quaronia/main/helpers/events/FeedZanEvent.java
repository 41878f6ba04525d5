/*
 * Carries either a Show and LiveReplay pair or a single TradeDynamic; whatever the chosen
 * constructor does not set stays null.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.TradeDynamic;

/***
 * 首页 相关动态更改点赞事件
 */
public class FeedZanEvent {
    public FeedZanEvent(Show show, LiveReplay liveReplay) {
        this.show = show;
        this.liveReplay = liveReplay;
    }

    /**
     * Leaves show and liveReplay null, so a reader can tell the two forms apart by checking
     * tradeDynamic for null.
     */
    public FeedZanEvent(TradeDynamic tradeDynamic) {
        this.tradeDynamic = tradeDynamic;
    }

    public Show show;

    public LiveReplay liveReplay;

    public TradeDynamic tradeDynamic;
}
