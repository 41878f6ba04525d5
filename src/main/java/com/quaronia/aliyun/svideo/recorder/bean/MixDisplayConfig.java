package com.quaronia.aliyun.svideo.recorder.bean;

/**
 * Where one of the two pictures of a mix recording is shown: the SDK display parameter it hands to
 * AliyunMixMediaInfoParam (mixDisplayParam / recordDisplayParam).
 */
public class MixDisplayConfig {
    private final Object displayParam;

    public MixDisplayConfig(Object displayParam) {
        this.displayParam = displayParam;
    }

    public Object getDisplayParam() {
        return displayParam;
    }
}
