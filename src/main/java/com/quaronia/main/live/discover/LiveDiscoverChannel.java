package com.quaronia.main.live.discover;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Live频道列表
 */
@JsonObject
public class LiveDiscoverChannel {

    /**
     * The JSON key is the singular "channel", not the field name.
     */
    @JsonField(name = "channel")
    public List<LiveDiscoverChannelItem> channels;
}
