// Stand-in for the Aliyun short-video SDK's CameraType (com.aliyun.svideosdk.common.struct.recorder, not served).
package com.aliyun.svideosdk.common.struct.recorder;

public enum CameraType {
    BACK, FRONT;

    /** The camera index: 0 for the back camera, 1 for the front one. */
    public int getType() {
        return ordinal();
    }
}
