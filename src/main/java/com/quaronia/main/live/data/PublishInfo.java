/*
 * Holds the stream publish settings read from JSON, plus a fallback IP that callers set in code
 * and that is never read from or written to JSON. getEffectiveIp picks between the two.
 */
package com.quaronia.main.live.data;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 发布的配置信息
 */
@JsonObject
public class PublishInfo {

    private String fallbackIp;

    @JsonField(name = "publish_url")
    public String publishUrl;

    @JsonField(name = "publish_ip")
    public String publishIp;

    @JsonField(name = "stream_format")
    public String streamFormat;

    @JsonField(name = "encodeType")
    public String encodeType;

    @JsonField(name = "swEncodeType")
    public String swEncodeType;

    /**
     * 获取实际可用的发布IP
     */
    public String getEffectiveIp() {
        // A null or empty publishIp returns fallbackIp. For example, publishIp "" with a fallback
        // set returns the fallback, which itself may be null if it was never set.
        return TextUtils.isEmpty(publishIp) ? fallbackIp : publishIp;
    }


    public String getFallbackIp() {
        return fallbackIp;
    }

    public void setFallbackIp(String fallbackIp) {
        this.fallbackIp = fallbackIp;
    }
}
