/*
 * Uploads a text file to the monitor in chunks of whole lines, optionally deleting the file
 * afterwards. uploadFileAsync posts the work to Worker. uploadFile validates the path through
 * getValidFile, reads the file line by line with Okio, and groups lines into batches under about
 * 50,000 characters. Each batch is sent as a FilePLog through NiceMonitor.uploadLog, together with
 * a running batch index. Errors are printed and swallowed, so callers get no result.
 */
package com.quaronia.monitor.utils;

import com.quaronia.monitor.bean.FilePLog;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import java.io.File;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import org.json.JSONObject;

import monitor.api.NiceMonitor;

public class UploadFilesUtils {
    private static final String tag = "UploadFilesUtils";
    /**
     * Size budget per batch, compared against a running count of each line's length plus two.
     */
    private static final int maxLineBatchLength = 50000;    // 超过50K分批一次

    private static File getValidFile(String filePath) {
        try {
            File file = new File(filePath);
            // Returns null for directories, missing paths and zero-length files. A null path makes
            // the File constructor throw, which also ends in null.
            if (!file.isFile() || !file.exists() || file.length() <= 0) return null;
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 上传文件
     */
    private static void uploadFile(String filePath, final JSONObject excepInfo, boolean isDeleteFile) {
        // 验证文件合法性
        final File file = getValidFile(filePath);
        if (file == null) return;

        // 处理上传文件的操作
        Source source = null;
        BufferedSource bufferedSource = null;
        try {
            source = Okio.source(file);
            if (source == null) return;
            bufferedSource = Okio.buffer(source);

            StringBuilder sb = new StringBuilder();
            long lineIndex = 0;
            int indexOffset = 0;
            int totalCount = 0;
            String line;
            while ((line = bufferedSource.readUtf8Line()) != null) {
                // Two is charged per line although only one newline is appended, so a batch holds
                // slightly fewer characters than the limit.
                int addLength = line.length() + 2;
                // An empty buffer always takes the line, so a single line longer than the limit is
                // sent alone. Example: with 998-character lines, each line costs 1000, and 49
                // lines reach 49000. The 50th line would give exactly 50000, which is not below
                // the limit, so the 49 lines are sent and the 50th starts the next batch.
                if (sb.length() == 0 || totalCount + addLength < UploadFilesUtils.maxLineBatchLength) {
                    sb.append(line).append("\n");
                    totalCount += addLength;
                } else {
                    NiceMonitor.uploadLog(FilePLog.create(sb.toString(), indexOffset, excepInfo));
                    Log.i(tag, String.format("[uploadFile] upload file while read. indexOffset = %s, totalCount = %s, lineIndex = %s", indexOffset, totalCount, lineIndex));
                    sb = new StringBuilder(line).append("\n");
                    // Batch index sent with each chunk, numbering chunks 0, 1, 2 in file order.
                    indexOffset ++;
                    totalCount = addLength;
                }
                lineIndex++;
            }

            // Sends the leftover lines; this is skipped only if the file yielded no lines.
            if(sb.length() > 0) {
                NiceMonitor.uploadLog(FilePLog.create(sb.toString(), indexOffset, excepInfo));
                Log.i(tag, String.format("[uploadFile] upload file Finish read. indexOffset = %s, totalCount = %s, lineIndex = %s", indexOffset, totalCount, lineIndex));
            }

            // Reached only after every chunk was handed to uploadLog without throwing; any earlier
            // failure leaves the file in place.
            if (isDeleteFile) file.delete();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // 关闭文件
            if (source != null) {
                try {
                    source.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (bufferedSource != null) {
                try {
                    bufferedSource.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }


    public static void uploadFileAsync(final String filePath, final JSONObject excepInfo, final boolean isDeleteFile) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any Throwable is logged here, so it does not escape the posted Runnable.
                    uploadFile(filePath, excepInfo, isDeleteFile);
                } catch (Throwable e) {
                    DebugUtils.log(e);
                    e.printStackTrace();
                }
            }
        });
    }
}
