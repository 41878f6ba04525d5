// Stand-in for the Aliyun short-video SDK's CameraType (com.aliyun.svideosdk.common.struct.recorder, not served).
package com.aliyun.svideosdk.common.struct.recorder;

public enum CameraType {
    BACK, FRONT
}
