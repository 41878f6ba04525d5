// Stand-in for the Aliyun short-video SDK's recorder clip manager (com.aliyun.svideosdk.recorder, not served): the recorded parts.
package com.aliyun.svideosdk.recorder;

public interface AliyunIClipManager {
    void setMaxDuration(int ms);

    void setMinDuration(int ms);

    int getPartCount();

    int getDuration();

    void deleteLastPart();

    void deleteAllPart();
}
