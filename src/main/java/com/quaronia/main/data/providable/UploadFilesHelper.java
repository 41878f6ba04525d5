/*
 * Offers one static method that takes an upload callback and ignores it.
 */
package com.quaronia.main.data.providable;

public final class UploadFilesHelper {
    // 空实现
    public static void acceptUploadFiles(UploadFilesPrvdr.UploadCallback callback) {
    }
}
