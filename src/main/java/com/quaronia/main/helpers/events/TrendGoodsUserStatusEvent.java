package com.quaronia.main.helpers.events;

/**
 * The user's like / dislike of a trend goods (1 or 0).
 */
public class TrendGoodsUserStatusEvent {
    public int like;
    public int dislike;
    public long goodsId;

    public TrendGoodsUserStatusEvent(int like, int dislike, long goodsId) {
        this.like = like;
        this.dislike = dislike;
        this.goodsId = goodsId;
    }
}
