/*
 * Builds a card list by passing each LiveDiscoverCardItem.Pojo through
 * LiveDiscoverCardItem.fromPojo, keeping the input order.
 */
package com.quaronia.main.live.discover;

import java.util.ArrayList;
import java.util.List;

public class LiveDiscoverCardList {

    public List<LiveDiscoverCardItem> cards;

    /**
     * A null pojos list throws NullPointerException in the loop. An empty list yields an instance
     * whose cards is an empty, non-null list.
     */
    public static LiveDiscoverCardList fromPojos(List<LiveDiscoverCardItem.Pojo> pojos) {
        List<LiveDiscoverCardItem> cards = new ArrayList<>();
        for (LiveDiscoverCardItem.Pojo pojo : pojos) {
            cards.add(LiveDiscoverCardItem.fromPojo(pojo));
        }
        LiveDiscoverCardList ret = new LiveDiscoverCardList();
        ret.cards = cards;
        return ret;
    }
}
