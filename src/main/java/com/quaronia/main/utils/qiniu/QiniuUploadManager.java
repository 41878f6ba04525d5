/*
 * Owns one process-wide Qiniu UploadManager, built lazily on first request with HTTPS and a file
 * recorder. The recorder lives in a directory under the external app cache. QiniuUploadTask
 * obtains the manager when it is constructed, so the first task pays for the setup.
 */
package com.quaronia.main.utils.qiniu;

import android.annotation.SuppressLint;
import android.content.Context;

import com.blankj.utilcode.util.PathUtils;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;

public class QiniuUploadManager {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private static volatile UploadManager uploadManager;
    private static final String TMP_DIR_NAME = "qiniu_upload_tmp";

    /**
     * Creates the recorder directory under the external app cache. mkdirs returning false when the
     * directory exists is ignored.
     */
    private static Configuration buildConfiguration() {
        File tmp = new File(PathUtils.getExternalAppCachePath(), TMP_DIR_NAME);
        tmp.mkdirs();

        String recorderPath = tmp.getAbsolutePath();
        FileRecorder recorder = null;
        // If the recorder cannot be created, the exception is logged and recorder stays null; the
        // configuration is still built and uploads go ahead.
        try {
            recorder = new FileRecorder(recorderPath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new Configuration.Builder()
                // 断点上传时记录文件的地址，可以为 null
                .recorder(recorder)
                // 可以强制指定在域名中使用https，或者对update no host时使用https
                // 注意：在域名中带协议类型或者DNS查询IP时，该设置无效，将根据具体的协议类型进行处理
                .useHttps(true)
                .build();
    }

    /**
     * Double-checked locking with the volatile field means only one manager is ever built, even if
     * several threads call at once. The first call does the directory work on the calling thread.
     */
    public static UploadManager getUploadManager() {
        if (uploadManager == null) {
            synchronized (QiniuUploadManager.class) {
                if (uploadManager == null) {
                    Configuration configuration = buildConfiguration();
                    uploadManager = new UploadManager(configuration);
                }
            }
        }
        return uploadManager;
    }

    /**
     * Only the first call stores a context; taking the application context avoids holding an
     * Activity in the static field.
     */
    public static void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    private QiniuUploadManager() {

    }

}
