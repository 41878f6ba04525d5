package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

/**
 * Red envelope settings from the launch config ("config_red_packet"): whether sending is offered, the
 * coin and count limits and the delay before an envelope opens. setConfig keeps the latest one in
 * current.
 */
@JsonObject
public class RedEnvelopeConfig {

    public static volatile RedEnvelopeConfig current;

    @JsonField(name = "is_open", typeConverter = YesNoConverter.class)
    public boolean enabled;
    @JsonField(name = "min_coin")
    public int minCoin;
    @JsonField(name = "max_coin")
    public int maxCoin;
    @JsonField(name = "min_num")
    public int minNum;
    @JsonField(name = "max_num")
    public int maxNum;
    @JsonField(name = "send_delay")
    public int sendDelay;

    public static void setConfig(RedEnvelopeConfig config) {
        current = config;
    }
}
