/*
 * Holds one foreshow: the plain class keeps a DiscoverLiveForeshow, and the Pojo keeps its JSON
 * form under foreshow.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

public final class DiscoverLiveForShowTpl {

    public DiscoverLiveForeshow foreshow;

    @JsonObject
    public static class Pojo {

        @JsonField(name = "foreshow")
        public DiscoverLiveForeshow.Pojo foreshow;

    }

}
