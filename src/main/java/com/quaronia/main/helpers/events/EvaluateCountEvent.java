package com.quaronia.main.helpers.events;

/**
 * The evaluation count of a goods detail.
 */
public class EvaluateCountEvent {
    public String goodsId;
    public int count;
    public int totalCount;

    public EvaluateCountEvent(String goodsId, int count, int totalCount) {
        this.goodsId = goodsId;
        this.count = count;
        this.totalCount = totalCount;
    }
}
