/*
 * Static hook for passing an upload percentage to a ProgressListener2; the call returns without
 * side effects.
 */
package com.quaronia.main.utils.qiniu;

public final class QiniuProgressUtil {
    public static void notifyProgress(QiniuUploadTask.ProgressListener2 progressListener,
                                      double percent) {
    }
}
