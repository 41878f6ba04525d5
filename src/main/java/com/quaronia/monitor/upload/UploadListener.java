/*
 * Callback reporting that one stored log, by id and send mode, was uploaded.
 */
package com.quaronia.monitor.upload;

import com.quaronia.monitor.bean.SendMode;

public interface UploadListener {
    void onUploaded(long logId, SendMode mode);
}
