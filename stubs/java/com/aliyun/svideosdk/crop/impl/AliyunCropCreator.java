// Stand-in for the Aliyun short-video SDK's AliyunCropCreator (com.aliyun.svideosdk.crop.impl, not served). There is no transcoding engine here: startCrop answers -1 (cannot start) and nothing is written.
package com.aliyun.svideosdk.crop.impl;

import android.content.Context;
import com.aliyun.svideosdk.crop.AliyunICrop;
import com.aliyun.svideosdk.crop.CropCallback;
import com.aliyun.svideosdk.crop.CropParam;

public final class AliyunCropCreator {
    private AliyunCropCreator() {}

    public static AliyunICrop createCropInstance(Context context) {
        return new AliyunICrop() {
            private CropCallback callback;

            @Override
            public void setCropParam(CropParam param) {
            }

            @Override
            public void setCropCallback(CropCallback callback) {
                this.callback = callback;
            }

            @Override
            public int startCrop() {
                return -1;
            }

            @Override
            public void cancel() {
                if (callback != null) callback.onCancelComplete();
            }

            @Override
            public void dispose() {
                callback = null;
            }
        };
    }
}
