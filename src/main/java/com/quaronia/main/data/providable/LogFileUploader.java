/*
 * Finds, deletes and uploads log files kept in two subfolders, "log" and "ysfLog", under the
 * UNICORN_PACKAGE folder of the app's file directory. listLogFiles and deleteLogFiles build the
 * same two paths from StorageUtils.getFileDir, so both act on the same folders. listLogFiles takes
 * every non-empty file below the size cap from "log", but only the two newest from "ysfLog".
 * uploadLogs does not touch files: it sends a list of URL strings and returns its listener as a
 * Single, which fails with ApiRequestException when the response code is not zero.
 */
package com.quaronia.main.data.providable;

import android.content.Context;
import android.net.Uri;

import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.StorageUtils;

import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客服日志文件的查找、删除与上传
 *
 */
public class LogFileUploader {

    /**
     * 七鱼客服的包名
     */
    private static String UNICORN_PACKAGE = "com.qiyukf.unicorn";

    /**
     * 最大的log上传大小 100M
     */
    private static final long MAX_LOG_FILE_SIZE = 100 * 1024 * 1024;

    /**
     * 上传log
     *
     * @param urls url列表
     * @return
     */
    public static Single<JSONObject> uploadLogs(List<String> urls) {
        // This listener is also the Single that the method returns, so subscribers receive
        // whatever onTransform returns or throws.
        final RxJsonTaskListener<JSONObject> listener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject response) throws Throwable {
                // optInt reads a missing "code" as 0, so a response without that key counts as
                // success.
                if (response.optInt("code") != 0) {
                    throw new ApiRequestException(response.optInt("code"), response.optString("msg"));
                }
                return response;
            }
        };
        JSONObject params = new JSONObject();
        // With null or empty urls the request is still sent, just without a "log_urls" key.
        if (urls != null && !urls.isEmpty()) {
            try {
                JSONArray array = new JSONArray();
                for (String s : urls) {
                    array.put(s);
                }
                params.put("log_urls", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 上传log
        ApiTaskFactory.get("upload/recordLog", params, listener).load();
        return listener;
    }

    /**
     * 查找本地可上传的log文件列表
     */
    public static List<Uri> listLogFiles(Context context) {
        // Returns null, not an empty list, when there is no context or no file directory, so
        // callers must handle both null and empty.
        if (context == null) {
            return null;
        }

        File fileDir = StorageUtils.getFileDir(context);
        if (!fileDir.exists()) {
            return null;
        }

        String niceDir = fileDir.getAbsolutePath() + File.separator;
        String logPath = niceDir + UNICORN_PACKAGE + File.separator + "log" + File.separator;
        String ysfLogPath = niceDir + UNICORN_PACKAGE + File.separator + "ysfLog" + File.separator;

        List<Uri> allLogs = new ArrayList<>();

        // The "log" folder is not sorted or limited. Every entry with a length from 1 byte up to
        // just under MAX_LOG_FILE_SIZE is added.
        File nimLogFile = new File(logPath);
        if (nimLogFile.exists()) {
            File[] files = nimLogFile.listFiles();
            if (files != null && files.length > 0) {
                for (File logFile : files) {
                    if (logFile != null && logFile.length() > 0 && logFile.length() < MAX_LOG_FILE_SIZE) {
                        allLogs.add(Uri.fromFile(logFile));
                    }
                }
            }
        }

        File ysfLogFile = new File(ysfLogPath);
        if (ysfLogFile.exists()) {
            File[] files = ysfLogFile.listFiles();
            if (files != null && files.length > 0) {
                // After sorting newest first, only files[0] and files[1] are checked. If one is
                // empty or too large it is skipped, not replaced by the third newest. For example,
                // with modified times 300, 200 and 100 and an empty 300 file, only the 200 file is
                // added.
                Arrays.sort(files, LogFileUploader::compareByModified);
                // 取最新的两个文件
                for (int i = 0; i < 2 && i < files.length; i++) {
                    File logFile = files[i];
                    if (logFile != null && logFile.length() > 0 && logFile.length() < MAX_LOG_FILE_SIZE) {
                        allLogs.add(Uri.fromFile(logFile));
                    }
                }
            }
        }

        return allLogs;
    }

    /**
     * Sorts by lastModified in descending order: the later file returns -1 and comes first. For
     * example, f1 at 2000 and f2 at 1000 give diff 1000, so the result is -1.
     */
    private static int compareByModified(File f1, File f2) {
        long diff = f1.lastModified() - f2.lastModified();
        if (diff > 0) {
            return -1;
        } else if (diff == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 删除log文件
     */
    public static void deleteLogFiles(Context context) {
        // Does nothing on a null context or a missing directory. Any exception during deletion is
        // swallowed, so callers get no signal of failure.
        if (context == null) {
            return;
        }

        try {
            File fileDir = StorageUtils.getFileDir(context);
            if (!fileDir.exists()) {
                return;
            }

            String niceDir = fileDir.getAbsolutePath() + File.separator;
            String nimLogPath = niceDir + UNICORN_PACKAGE + File.separator + "log" + File.separator;
            String ysfLogPath = niceDir + UNICORN_PACKAGE + File.separator + "ysfLog" + File.separator;

            File nimLogFile = new File(nimLogPath);
            File ysfLogFile = new File(ysfLogPath);

            // These are the same two directories that listLogFiles reads.
            FileUtils.deleteFile(nimLogFile);
            FileUtils.deleteFile(ysfLogFile);
        } catch (Exception e) {
        }
    }
}
