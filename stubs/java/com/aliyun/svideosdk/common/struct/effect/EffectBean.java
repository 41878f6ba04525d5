// Stand-in for the Aliyun short-video SDK's EffectBean (com.aliyun.svideosdk.common.struct.effect, not served): an effect resource.
package com.aliyun.svideosdk.common.struct.effect;

public class EffectBean {
    private int id;
    private String path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
