// Stand-in for the Aliyun short-video SDK's EffectFilter (com.aliyun.svideosdk.common.struct.effect, not served): a filter resource.
package com.aliyun.svideosdk.common.struct.effect;

public class EffectFilter extends EffectBean {
    public EffectFilter(String path) {
        setPath(path);
    }
}
