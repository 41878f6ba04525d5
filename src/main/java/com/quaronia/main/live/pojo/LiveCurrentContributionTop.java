/*
 * Plain holder for kind, type and liveId. The outer class has no @JsonObject, so only the nested
 * DataPojo is read from JSON, and fromDataPojo copies its three fields across into a new instance.
 */
package com.quaronia.main.live.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

public class LiveCurrentContributionTop {

    public String kind;

    public String type;

    public long liveId;

    /**
     * Copies each field one to one. A null argument throws NullPointerException on the first read.
     */
    public static LiveCurrentContributionTop fromDataPojo(DataPojo dataPojo) {
        LiveCurrentContributionTop liveCurrentTop = new LiveCurrentContributionTop();
        liveCurrentTop.kind = dataPojo.kind;
        liveCurrentTop.type = dataPojo.type;
        liveCurrentTop.liveId = dataPojo.liveId;

        return liveCurrentTop;
    }

    @JsonObject
    public static class DataPojo {

        @JsonField(name = "kind")
        public String kind;

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "live_id")
        public long liveId;

    }
}
