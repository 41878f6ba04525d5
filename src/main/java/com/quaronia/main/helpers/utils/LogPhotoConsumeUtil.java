/*
 * Sends analytics events recording that a show's media was presented. logShow chooses between the
 * photo and video events based on the show type. Each event is built and sent inside a Runnable
 * handed to NiceLogAgent.post, so the caller never waits and any failure is only printed.
 */
package com.quaronia.main.helpers.utils;

import androidx.collection.ArrayMap;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.utils.Log;

import java.util.Map;

/**
 * 原图消耗埋点工具类
 *
 */
public class LogPhotoConsumeUtil {

    private static final String LOG_TAG = "LogPhotoConsumeUtil";

    public static void logShow(final String from, final Show show, final int imgIndex) {
        // Video shows log their video id. Every other type is logged as a photo at imgIndex.
        if (show.type == ShowTypes.VIDEO) {
            logVideoShow(from, show);
        } else {
            logPhotoShow(from, show, imgIndex);
        }
    }

    public static void logPhotoShow(final String from, final Show show, final int imgIndex) {
        NiceLogAgent.post(new Runnable(){
            @Override
            public void run() {
                try {
                    // An imgIndex out of range, or a null images list, throws here. The catch
                    // below prints it and no event is sent.
                    Image image = show.images.get(imgIndex);

                    Map<String, String> params = new ArrayMap<>();
                    params.put("function_tapped", from);
                    params.put("sid", String.valueOf(show.id));
                    params.put("imgid", String.valueOf(image.id));
                    // The application context is used because the Runnable may run after the
                    // calling screen is gone.
                    NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication().getApplicationContext(), "photo_present", params);

                    Log.i(LOG_TAG, "logPhotoShow , from-" + from + " , sid-" + show.id + " , imgid-" + image.id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public static void logVideoShow(final String from, final Show show) {
        NiceLogAgent.post(new Runnable(){
            @Override
            public void run() {
                try {
                    Map<String, String> params = new ArrayMap<>();
                    params.put("function_tapped", from);
                    params.put("sid", String.valueOf(show.id));
                    // A show without shortVideo data throws here and is caught, so no
                    // video_present event is sent for it.
                    params.put("vid", String.valueOf(show.shortVideo.vid));
                    NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication().getApplicationContext(), "video_present", params);

                    Log.i(LOG_TAG, "logVideoShow , from-" + from + " , sid-" + show.id + " , vid-" + show.shortVideo.vid);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
