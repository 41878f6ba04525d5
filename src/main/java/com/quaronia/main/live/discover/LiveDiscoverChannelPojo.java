/*
 * Holds a single channels list bound to the JSON key "channel".
 * LiveDiscoverChannelPojo$$JsonObjectMapper parses and writes each element with the
 * LiveDiscoverChannelItem mapper.
 */
package com.quaronia.main.live.discover;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Live频道列表
 *
 */
@JsonObject
public class LiveDiscoverChannelPojo {

    /**
     * Null when the key is absent or its value is not an array.
     */
    @JsonField(name = "channel")
    public List<LiveDiscoverChannelItem> channels;
}
