// Stand-in for the Aliyun short-video SDK's editor clip manager (com.aliyun.svideosdk.common, not served).
package com.aliyun.svideosdk.common;

import com.aliyun.svideosdk.common.struct.common.AliyunClip;
import java.util.List;

public interface AliyunIClipManager {
    List<AliyunClip> getAllClips();
}
