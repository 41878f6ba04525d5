/*
 * Holds the target of a like, which is a show, a live replay or a trade dynamic, together with the
 * feed adapter and a delayed-refresh flag. It is built through Builder. Each target setter also
 * sets type, and get() copies every builder field into a new instance.
 */
package com.quaronia.main.data.enumerable;

import com.quaronia.main.feed.vertical.adapter.FeedShowAdapter;

public class ZanUserGroup {

    public Show show;
    public TradeDynamic tradeDynamic;
    public FeedShowAdapter feedShowItem;
    public boolean refreshDelay = false;
    public LiveReplay liveReplay;
    public Type type;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private TradeDynamic tradeDynamic;
        private Show show;
        private FeedShowAdapter feedShowItem;
        private boolean refreshDelay = false;
        private LiveReplay liveReplay;

        /**
         * With no target setter called, get() reports TYPE_SHOW with a null show.
         */
        private Type type = Type.TYPE_SHOW;

        public Builder() {

        }

        public ZanUserGroup get() {
            ZanUserGroup zanUserGroup = new ZanUserGroup();
            zanUserGroup.tradeDynamic = this.tradeDynamic;
            zanUserGroup.show = this.show;
            zanUserGroup.refreshDelay = this.refreshDelay;
            zanUserGroup.liveReplay = this.liveReplay;
            zanUserGroup.type = this.type;
            zanUserGroup.feedShowItem = this.feedShowItem;
            return zanUserGroup;
        }

        /**
         * type follows whichever target setter was called last, and earlier targets are not
         * cleared. For example, show(s).liveReplay(r) yields TYPE_LIVE_REPLAY with both show and
         * liveReplay set.
         */
        public Builder liveReplay(LiveReplay liveReplay) {
            this.liveReplay = liveReplay;
            this.type = Type.TYPE_LIVE_REPLAY;
            return this;
        }

        public Builder show(Show show) {
            this.show = show;
            this.type = Type.TYPE_SHOW;
            return this;
        }

        public Builder tradeDynamic(TradeDynamic tradeDynamic) {
            this.tradeDynamic = tradeDynamic;
            this.type = Type.TYPE_TRADE_DYNAMIC;
            return this;
        }

        /**
         * Does not change type.
         */
        public Builder feedShowItem(FeedShowAdapter feedShowItem) {
            this.feedShowItem = feedShowItem;
            return this;
        }

        public Builder refreshDelay(boolean refreshDelay) {
            this.refreshDelay = refreshDelay;
            return this;
        }
    }

    public static enum Type {
        TYPE_SHOW(0), // show
        TYPE_LIVE_REPLAY(1), // 点赞的类型为liveReplay
        TYPE_TRADE_DYNAMIC(2); // 点赞的类型为动态

        /**
         * Matches the integer accepted by getInstance: 0 for show, 1 for live replay and 2 for
         * trade dynamic.
         */
        public final int raw;

        /**
         * Only 1 and 2 have their own branch; 0, negative numbers and any other value map to
         * TYPE_SHOW. No shown branch throws the declared exception.
         */
        public static Type getInstance(int configType)
                throws Exception {
            if(configType == 1){
                return TYPE_LIVE_REPLAY;
            }else if(configType == 2){
                return TYPE_TRADE_DYNAMIC;
            }else {
                return TYPE_SHOW;
            }
        }

        private Type(int type) {
            this.raw = type;
        }
    }
}
