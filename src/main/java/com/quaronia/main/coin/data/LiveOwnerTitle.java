/*
 * Mutable holder pairing a title string with a RankingType owner.
 */
package com.quaronia.main.coin.data;

import com.quaronia.main.live.data.RankingType;

public class LiveOwnerTitle {
    public String title;
    public RankingType owner;

    public void setOwner(RankingType owner) {
        this.owner = owner;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
