/*
 * Checked exception whose message joins the create time, current time, extra text and codec type
 * into one labelled line.
 */
package com.quaronia.main.live.utils;

public class CameraManagerNullException extends Exception {
    public CameraManagerNullException(long createTime, long currentTime, String extra, int avCodecType) {
        super("createTime："+String.valueOf(createTime)+"  currentTime: "+String.valueOf(currentTime)+ "  extra:"+extra+"  avCodecType: "+String.valueOf(avCodecType));
    }
}
