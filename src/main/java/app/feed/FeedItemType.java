/*
 * Pairs each feed item kind with the factory class that builds its fake view holder. Each constant
 * stores its factory class, and getViewClass hands that class back. Callers get a class, not an
 * instance, so creating the factory is left to them.
 */
package app.feed;

import app.feed.holder.CommentItemHolderFactory;
import app.feed.holder.CommentTitleHolderFactory;
import app.feed.holder.EvaluateHolderFactory;
import app.feed.holder.PlaybackHolderFactory;
import app.feed.holder.ShowDetailHolderFactory;
import app.feed.holder.ShowTextItemHolderFactory;
import app.feed.holder.TagBelowHolderFactory;
import app.feed.holder.TagDefaultHolderFactory;
import app.feed.holder.TagUnclickHolderFactory;
import app.feed.holder.TradeDynamicHolderFactory;
import app.feed.holder.UgcCardAdHolderFactory;
import app.feed.holder.UnifiedTagHolderFactory;

import live.LiveCommentHolderFactory;
import live.LiveSystemNoticeHolderFactory;

public enum FeedItemType {
    TYPE_TRADE_DYNAMIC_DETAIL(TradeDynamicHolderFactory.class),
    TYPE_SHOW_DETAIL(ShowDetailHolderFactory.class),
    TYPE_PLAYBACK_DETAIL(PlaybackHolderFactory.class),
    TYPE_EVALUATE_DETAIL(EvaluateHolderFactory.class),
    /**
     * Replay items reuse the show-detail factory, so TYPE_REPLAY_DETAIL and TYPE_SHOW_DETAIL map
     * to the same holder class.
     */
    TYPE_REPLAY_DETAIL(ShowDetailHolderFactory.class),
    TYPE_TAG_DETAIL_DEFAULT_STYLE(TagDefaultHolderFactory.class),
    TYPE_STAGGERED_GRID_UNIFIED_TYPE(UnifiedTagHolderFactory.class),
    TYPE_TAG_DETAIL_UNCLICK_NUMS_BELOW_STYLE(TagUnclickHolderFactory.class),
    TYPE_TAG_DETAIL_WITHOUT_AVATAR_BELOW(TagBelowHolderFactory.class),
    TYPE_SHOW_TEXT_ITEM(ShowTextItemHolderFactory.class),
    TYPE_COMMENT(CommentItemHolderFactory.class),
    TYPE_LIVE_COMMENT(LiveCommentHolderFactory.class),
    TYPE_LIVE_SYSTEM_NOTICE(LiveSystemNoticeHolderFactory.class),
    TYPE_DETAIL_UGC_CARD_AD(UgcCardAdHolderFactory.class),
    TYPE_COMMENT_TITLE(CommentTitleHolderFactory.class);

    /**
     * values() returns a new array on each call. This field keeps one shared array in declaration
     * order, so ALL_TYPES[i].ordinal() == i for the 15 constants, indices 0 to 14.
     */
    public static final FeedItemType[] ALL_TYPES = values();

    /**
     * Raw-typed class reference, set once by the constructor from the constant's argument.
     */
    private Class<? extends FakeViewHolderFactory> viewClass;

    FeedItemType(Class<? extends FakeViewHolderFactory> viewClass) {
        this.viewClass = viewClass;
    }

    public Class<? extends FakeViewHolderFactory> getViewClass() {
        return viewClass;
    }
}
