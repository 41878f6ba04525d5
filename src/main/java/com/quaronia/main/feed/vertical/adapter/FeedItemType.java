package com.quaronia.main.feed.vertical.adapter;

/**
 * 用于通过数字区分ItemView
 */
public enum FeedItemType {

    /**推荐模板 4 布局*/
    RECOMMEND_TPL_4,
    /**
     * getViewType returns ordinal(), so each constant's position is its view type number. For
     * example, RECOMMEND_TPL_4 is 0 and TYPE_DIVIDER is 1. Inserting, removing or reordering
     * constants renumbers every type after that point.
     */
    TYPE_DIVIDER,
    TYPE_RECOMMEND_FRIEND,
    /**直播评论*/
    TYPE_LIVE_COMMENT,
    /**直播系统通知*/
    TYPE_LIVE_SYSTEM_NOTICE,
    /**晒单*/
    TYPE_FEED_SHOW,
    /**直播*/
    TYPE_LIVE,
    /**直播分享*/
    TYPE_LIVE_SHARE,
    /**点赞用户*/
    TYPE_FEED_ZAN_USER,
    /**评论*/
    TYPE_FEED_COMMENT_GROUP,
    /** 评论 v2 */
    TYPE_FEED_COMMENT_GROUP_V2,
    /**添加评论*/
    TYPE_ADD_COMMENT,
    /**空数据推荐*/
    TYPE_EMPTY_FEED_RECOMMEND_USER,
    /**文字*/
    TYPE_FEED_TEXT,
    /**更多推荐好友*/
    TYPE_FEED_MORE_FRIENDS,
    /**直播回放*/
    TYPE_FEED_LIVE_REPLAY,
    /**发布晒单图片*/
    TYPE_PUBLISH_REQUEST_MUL_IMAGE,
    /**直播推荐*/
    TYPE_LIVE_RECOMMEND,
    /**回放详情*/
    TYPE_PLAYBACK_DETAIL,
    //回放评论详情
    TYPE_PLAYBACK_COMMENT_DETAIL,
    //回放详情中评论和更多评论的分割线
    TYPE_PLAYBACK_BORDER,
    /**新用户发帖引导 */
    TYPE_NEW_USER_POST_GUIDE,
    /** 视频发布任务 */
    TYPE_PUBLISH_REQUEST_VIDEO,
    /** 推荐页空白*/
    TYPE_FEED_RECOMMEND_EMPTY_PAGE,
    /**(匹配广告位)LINK_AD_TEST_A_THEME_ITEM*/
    TYPE_FEED_LINK_AD_TESTA_THEME_ITEM,
    //Nice LOGO
    TYPE_NICE_LOGO,
    /**推荐用户*/
    TYPE_FEED_RECOMMEND_USER,
    /**(匹配广告位)UGC_CARD_AD*/
    TYPE_FEED_UGC_CARD_AD,
    /**(匹配广告位)UGC_CARD_AD_V2*/
    TYPE_FEED_UGC_CARD_AD_V2,
    /**直播推荐*/
    TYPE_FEED_LIVE_RECOMMEND,
    /**无内容提示*/
    TYPE_NO_CONTENT,
    //feed流交易动态
    TYPE_FEED_TRADE_DYNAMIC,
    //动态页无更多内容
    TYPE_FEED_DYNAMIC_MORE,
    //动态页到底了
    TYPE_FEED_DYNAMIC_END,
    //精彩评论
    TYPE_FEED_RECOMMEND_COMMENT,
    /**
     * Appending new constants after this one leaves all existing type numbers unchanged.
     */
    TYPE_EMPTY_HEADER

}
