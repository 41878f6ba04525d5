// Stand-in for the Aliyun short-video SDK's AliyunIRecordPasterManager (com.aliyun.svideosdk.recorder, not served).
package com.aliyun.svideosdk.recorder;

public interface AliyunIRecordPasterManager {
}
