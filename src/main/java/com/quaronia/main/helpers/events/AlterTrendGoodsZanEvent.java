/*
 * Carries a trend goods' new like and unlike counts and its like status, all set by the one
 * constructor in public fields.
 */
package com.quaronia.main.helpers.events;

/**
 * The like state of a trend goods changed.
 */
public class AlterTrendGoodsZanEvent {
    public long goodsId;
    public int likeNum;
    public int unlikeNum;
    public String likeStatus;

    public AlterTrendGoodsZanEvent(long goodsId, int likeNum, int unlikeNum, String likeStatus) {
        this.goodsId = goodsId;
        this.likeNum = likeNum;
        this.unlikeNum = unlikeNum;
        this.likeStatus = likeStatus;
    }
}
