/*
 * Static notify helpers for the start, error and progress events of an UploadListener. Each one
 * returns at once without calling the listener.
 */
package com.quaronia.main.utils.qiniu;

public final class QiniuUploadListeners {
    public static void notifyStart(QiniuUploadRequest.UploadListener listener) {
    }

    public static void notifyError(QiniuUploadRequest.UploadListener listener) {
    }


    public static void notifyProgress(QiniuUploadRequest.UploadListener listener,
                                      double percent) {
    }
}
