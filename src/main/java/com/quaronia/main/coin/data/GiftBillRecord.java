/*
 * Mutable record of one gift bill entry: its creation time, the RankingType owner, the
 * GiftBillItem and a finished flag, each also settable through a matching setter.
 */
package com.quaronia.main.coin.data;

import com.quaronia.main.live.data.GiftBillItem;
import com.quaronia.main.live.data.RankingType;

public class GiftBillRecord {
    public long createTime;
    public RankingType owner;
    public GiftBillItem giftItem;
    public boolean finished;

    public void setGiftItem(GiftBillItem giftItem) {
        this.giftItem = giftItem;
    }

    public void setOwner(RankingType owner) {
        this.owner = owner;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
