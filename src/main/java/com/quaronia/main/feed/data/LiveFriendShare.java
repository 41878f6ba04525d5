/*
 * Wraps a live stream shared into the feed, together with its card type and reason text, and is
 * built from its parsed JSON Pojo by fromPojo.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.live.data.Live;

public class LiveFriendShare {
    public Live live;
    /**
     * fromPojo overwrites these empty defaults with the Pojo's values, which are null when the
     * JSON left the keys out. Only a null pojo leaves them as empty strings.
     */
    public String cardType = "";
    public String reason = "";

    /**
     * Exceptions are printed and the partly filled object is returned. If Live.fromPojo throws,
     * cardType and reason are already set while live stays null.
     */
    public static LiveFriendShare fromPojo(Pojo pojo) {
        LiveFriendShare liveFriendShare = new LiveFriendShare();
        try {
            liveFriendShare.cardType = pojo.cardType;
            liveFriendShare.reason = pojo.reason;
            liveFriendShare.live = Live.fromPojo(pojo.live);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return liveFriendShare;
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "card_type")
        public String cardType;
        @JsonField(name = "live")
        public Live.Pojo live;
        @JsonField(name = "reason")
        public String reason;
    }
}
