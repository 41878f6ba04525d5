/*
 * Helpers for live streaming. They include a daily counter that limits how often a verification
 * prompt may appear, a microphone probe that briefly opens and closes an AudioRecord, analytics
 * events sent through NiceLogAgent for various taps, and a loader that scales an image to the
 * screen width. The only state they share is the values in LocalDataPrvdr.
 */
package com.quaronia.main.live.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.quaronia.utils.time.FastDateFormat;

import java.util.HashMap;
import java.util.Map;

public class LiveHelper {

    /**
     * The stored value is a 10-character yyyy-MM-dd date followed by the count already shown, and
     * each true return increments that count. With rate 3 and today plus "2" stored, the count
     * becomes 3 and true is returned; the next call finds 3 >= 3 and returns false. On a new day
     * the count restarts at 1.
     */
    public static boolean canShowVerify() {
        // live_verify_rate must hold an integer string, because Integer.valueOf throws otherwise
        // and nothing here catches it.
        int rate = Integer.valueOf(LocalDataPrvdr.get("live_verify_rate")); //全局配置的弹出验证提示的频率（每天几次）
        String today = FastDateFormat.getInstance("yyyy-MM-dd").format(System.currentTimeMillis());
        String lastRate = LocalDataPrvdr.get("live_show_verify_times");     //全局配置保存的数据，含日期和点击的次数
        if (!TextUtils.isEmpty(lastRate)) {
            String lastDate = lastRate.substring(0, 10);
            if (lastDate.equalsIgnoreCase(today)) {
                // Everything after the 10-character date is parsed as the count.
                int times = Integer.valueOf(lastRate.substring(10));
                if (times >= rate) {
                    return false;
                }
                lastRate = today + (times + 1);
                LocalDataPrvdr.set("live_show_verify_times", lastRate);
            } else {
                LocalDataPrvdr.set("live_show_verify_times", today + "1");
            }
        } else {
            LocalDataPrvdr.set("live_show_verify_times", today + "1");  //存储初始化日期，和已点击的次数
        }
        return true;
    }

    public static void init() {
    }

    public static void checkMicrophone() {
        testMicrophone();
    }

    /**
     * Starts a mono, 16-bit, 44.1 kHz recording and stops it at once. Errors are printed and never
     * rethrown.
     */
    private static void testMicrophone() {
        AudioRecord recorder = null;
        try {
            final int sampleRate = 44100;
            final int channels = AudioFormat.CHANNEL_IN_MONO;
            final int format = AudioFormat.ENCODING_PCM_16BIT;
            int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channels, format);
            // If getMinBufferSize returns an error code, the constructor rejects it and the
            // exception is caught below.
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channels, format,
                    bufferSize);
            recorder.startRecording();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (recorder != null) {
                try {
                    recorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Release runs even when stop throws, so a recorder that was created is always
                    // freed.
                    recorder.release();
                }
            }
        }
    }


    /**
     * Each log method sends one delayed event, with the tapped function stored under
     * function_tapped, and swallows any exception.
     */
    public static void logEnterTapped(Context context, String function) {
        try {
            Map<String, String> attrs = new HashMap<>();
            attrs.put("function_tapped", function);
            NiceLogAgent.onActionDelayEventByWorker(context, "fm_live_enter_tapped", attrs);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void logTapped(Context context, String function) {
        try {
            Map<String, String> attrs = new HashMap<>();
            attrs.put("function_tapped", function);
            NiceLogAgent.onActionDelayEventByWorker(context, "fm_live_tapped", attrs);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void logTunerTapped(Context context, String function) {
        try {
            Map<String, String> attrs = new HashMap<>();
            attrs.put("function_tapped", function);
            NiceLogAgent.onActionDelayEventByWorker(context, "fm_live_tuner_tapped", attrs);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void logCreateTappedWithAuthorize(Context context, String function, String authorize, String mode) {
        try {
            if ("normal".equals(mode)) {
                // In normal mode the event is sent with a null context.
                context = null;
            }
            Map<String, String> attrs = new HashMap<>();
            attrs.put("function_tapped", function);
            // A null authorize falls back to the stored live_access value, or to "no" when that is
            // unset.
            if (null == authorize) {
                authorize = LocalDataPrvdr.get("live_access", "no");
            }
            attrs.put("authorize", authorize);
            NiceLogAgent.onActionDelayEventByWorker(context, "live_create_tapped", attrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void logCreateTapped(Context context, String function) {
        try {
            Map<String, String> attrs = new HashMap<>();
            attrs.put("function_tapped", function);

            NiceLogAgent.onActionDelayEventByWorker(context, "live_create_tapped", attrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logVerifyPageTapped(Context context, String function) {
        try {
            Map<String, String> attrs = new HashMap<>();
            attrs.put("function_tapped", function);

            NiceLogAgent.onActionDelayEventByWorker(context, "start_live_verify_page", attrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @WorkerThread
    public static Bitmap loadScaledBitmap(Uri uri) {
        // Loads the image, copies it into a mutable ARGB_8888 bitmap and scales it uniformly until
        // its width equals the screen width. A 540x300 image on a 1080px-wide screen gives ratio 2
        // and a 1080x600 result.
        Bitmap bitmap = ImageUtils.getBitmapFromUri(NiceApplication.getAppContext(), uri);
        if (bitmap == null) {
            return null;
        }

        Bitmap target = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (target == null) {
            return null;
        }

        float scaleRatio = (float) ScreenUtils.getScreenWidthPx() / target.getWidth();
        int exactlyWidth = ScreenUtils.getScreenWidthPx();
        int exactlyHeight = target.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(scaleRatio, scaleRatio);

        Bitmap result =
                Bitmap.createBitmap(
                        target, 0, 0, target.getWidth(), target.getHeight(), matrix, true);
        // The decoded source is recycled after scaling; the result is built from the copy.
        bitmap.recycle();

        return result;
    }
}
