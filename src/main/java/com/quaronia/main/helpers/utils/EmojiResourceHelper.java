/*
 * Downloads and unpacks the emoji image pack when the locally stored version marker does not match
 * RES_VERSION. loadEmojiResource reads the marker and updates Emoji's availability flag, and if
 * the pack is missing it starts an asynchronous OkHttp download. A successful response is handed
 * to a Worker thread, which unzips the body into the "emojis/" cache and only then stores the
 * marker. The static downloading flag is shared by the caller and the callback threads, so one
 * download runs at a time. On non-WLAN networks a persisted counter limits how many attempts can
 * start.
 */
package com.quaronia.main.helpers.utils;

import android.content.Context;

import com.quaronia.common.cache.utils.IoUtils;
import com.quaronia.emoji.Emoji;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.nice.UserAgent;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class EmojiResourceHelper {
    private static final String LOG_TAG = "EmojiResourceHelper";
    /**
     * The stored marker must equal this value for the cached pack to count as present, so changing
     * it makes every existing install download again. It also prefixes the file name.
     */
    private static final String RES_VERSION = "v11";
    private static final String RES_FILE_NAME_FORMAT = RES_VERSION + "_emoji%s.0x.zip";
    /**
     * The %s from RES_FILE_NAME_FORMAT is filled with Emoji.getScale(), so each screen scale
     * fetches its own archive.
     */
    private static final String RES_URL_FORMAT = "https://img01.assets.example/android_assets/" + RES_FILE_NAME_FORMAT;
    private static final String DOWNLOAD_COUNT_KEY = "emoji_download_count";
    private static final int DOWNLOAD_LIMIT = 1;

    /**
     * Volatile because it is written from the OkHttp callback and Worker threads and read on the
     * calling thread.
     */
    private static volatile boolean downloading = false;

    public static void init(Context context) {
        loadEmojiResource(context);
    }

    /**
     * 载入Emoji资源
     */
    public static void loadEmojiResource(Context context) {
        // A missing marker returns the default empty string, which never equals RES_VERSION, so a
        // fresh install starts as unavailable.
        Emoji.setResAvailable(LocalDataPrvdr.get("emoji_is_res_available", "").equals(RES_VERSION));

        // 加载远程EMOJI资源的版本
        if (!Emoji.isResAvailable()) {
            final String url = String.format(RES_URL_FORMAT, String.valueOf(Emoji.getScale()));
            downloadEmojiResource(context, url);
        }
    }

    /**
     * 下载Emoji资源，并处理异步Callback
     */
    private static void downloadEmojiResource(final Context context, final String url) {
        // Only one download runs at a time. The flag is cleared in the worker's finally block
        // after the body has been unpacked, or earlier when the download is refused or fails.
        if (downloading) {
            return;
        }
        downloading = true;

        // 如果不是WLAN环境，流量控制
        if (!NetworkUtils.isWlan(context)) {
            // The counter starts at -1 when unset, so the stored values -1, 0 and 1 each pass and
            // are bumped, and the fourth non-WLAN attempt sees 2 > 1 and is refused. WLAN
            // downloads neither check nor raise the count.
            if (getEmojiDownloadCount() > DOWNLOAD_LIMIT) {
                DebugUtils.log(new Exception("Reach Max Emoji Download Limit " +
                        getEmojiDownloadCount()));
                // Cleared on refusal so a later call, for example on WLAN, is not blocked by this
                // attempt.
                downloading = false;
                return;
            } else {
                incrementEmojiDownloadCount();
            }
        }

        try {
            DebugUtils.log(new Exception("downloadEmojiResource " + NetworkUtils.getNetWorkType(context)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        Log.e(LOG_TAG, "load remote emoji res " + url);

        OkHttpClient client = NetworkUtils.getOkHttpClient(context, UserAgent.getUserAgent(context));
        Request request = new Request.Builder()
                .url(url)
                .get().build();
        // enqueue returns at once, and the callbacks run later on OkHttp's threads, so this method
        // finishes before any data arrives.
        client.newCall(request).enqueue(new Callback() {
            // 处理失败
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                DebugUtils.log(e);
                downloading = false;
            }

            // 处理下载后的信息
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    // Cleared before throwing so the next loadEmojiResource call can try again.
                    downloading = false;
                    throw new IOException("Unexpected code " + response);
                }

                Log.e(LOG_TAG, "onResponse " + url);

                // Unzipping runs on a Worker thread. The response body stream is read there, after
                // onResponse has returned.
                Worker.postWorker(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            IoUtils.cacheZipFileFromStream("emojis/", response.body().byteStream());
                            // The marker is written only after the unzip returns without throwing.
                            // A failed unpack therefore leaves the pack unavailable, and the next
                            // load retries.
                            LocalDataPrvdr.set("emoji_is_res_available", RES_VERSION);
                            Emoji.setResAvailable(true);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            DebugUtils.log(throwable);
                        } finally {
                            downloading = false;
                        }
                    }
                });
            }
        });
    }

    private static int getEmojiDownloadCount() {
        // Kept if the stored text cannot be parsed, so a corrupt count is treated as over the
        // limit and non-WLAN downloads are refused.
        int count = Integer.MAX_VALUE;
        try {
            count = Integer.valueOf(LocalDataPrvdr.get(DOWNLOAD_COUNT_KEY, "-1"));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        Log.e(LOG_TAG, "getEmojiDownloadCount " + count);
        return count;
    }

    /**
     * Synchronized so two increments cannot both read the same count and store the same value.
     */
    private static synchronized void incrementEmojiDownloadCount() {
        try {
            int count = getEmojiDownloadCount();

            LocalDataPrvdr.set(DOWNLOAD_COUNT_KEY, count + 1);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 更新Emoji资源
     */
    public static void resetEmojiResource(Context context) {
        DebugUtils.log(new Exception("resetEmojiResource"));

        // "no" never equals RES_VERSION, so the load below treats the pack as missing and
        // downloads it again.
        LocalDataPrvdr.set("emoji_is_res_available", "no");
        Emoji.setResAvailable(false);
        loadEmojiResource(context);
    }
}
