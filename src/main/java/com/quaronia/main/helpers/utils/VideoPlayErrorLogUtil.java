/*
 * Builds and records a diagnostic report when video playback fails. logVideoPlayError reads the
 * device's total byte counter twice, one second apart, on an IO scheduler. It then formats the
 * tag, URL, network type, that one-second throughput and the device's IP addresses into one text.
 * That text goes both to DebugUtils, wrapped in a VideoPlayException, and to the error log.
 */
package com.quaronia.main.helpers.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.quaronia.monitor.utils.TrafficInfoUtil;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class VideoPlayErrorLogUtil {
    /**
     * Joins each name=address pair with a trailing " , " separator. An empty list gives an empty
     * string, and an exception keeps whatever was appended before it.
     */
    private static String getUserIpAddresses() {
        StringBuilder ipSb = new StringBuilder();
        try {
            List<Pair<String, String>> ipAddress = NetworkUtils.getAllIPAddress();
            for (Pair<String, String> item : ipAddress) {
                ipSb.append(item.first).append('=').append(item.second).append(" , ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ipSb.toString();
    }

    public static void logVideoPlayError(final Context context, final String tag, final String url, final String extraMsg) {
        // A null context skips the report entirely, since the network type lookup needs it.
        if (context == null) {
            return;
        }
        Single.create(new SingleOnSubscribe<Long>() {
            @Override
            public void subscribe(SingleEmitter<Long> emitter) throws Exception {
                try {
                    //detect user's network speed
                    long prevBytes = TrafficInfoUtil.getTotalBytes();
                    // Blocks the IO thread for one second so that the counter difference is the
                    // bytes moved in that second.
                    Thread.sleep(1000);
                    emitter.onSuccess(TrafficInfoUtil.getTotalBytes() - prevBytes);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long kbits) {
                try {
                    StringBuilder sb = new StringBuilder();
                    // tag
                    sb.append(TextUtils.isEmpty(tag) ? "empty tag " : tag).append(" Error").append('\n');
                    // url
                    sb.append("url = ").append(TextUtils.isEmpty(url) ? "empty url" : url).append('\n');
                    //net type
                    sb.append("net , ").append(NetworkUtils.getNetWorkType(context)).append(" , ")
                            .append("downloadKBits = ").append(kbits / 1024).append('\n');
                    // user ip
                    sb.append("user ip , ").append(getUserIpAddresses()).append('\n');

                    // The extra text is appended only when it is non-empty.
                    if (!TextUtils.isEmpty(extraMsg)) {
                        sb.append(extraMsg).append('\n');
                    }

                    DebugUtils.log(new VideoPlayException(sb.toString()));
                    // Logged under tag as given, even when the report text substituted a
                    // placeholder for an empty tag.
                    Log.e(tag, sb.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 播放异常
     */
    public static class VideoPlayException extends Exception {

        public VideoPlayException(String detailMessage) {
            super(detailMessage);
        }
    }

}
