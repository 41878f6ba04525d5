/*
 * Decides whether a saved launch-screen ad config should be shown, and opens the launcher activity
 * for it. getLaunchInfo parses the JSON saved under "ad_launcher_info" and passes it through
 * shouldShow. On approval it records the show time and image URLs. Every path clears the saved
 * JSON, so each saved config is used at most once. start picks a LauncherType and keeps it and the
 * config in static fields. Counts, times and URLs persist through LocalDataPrvdr between launches.
 */
package com.quaronia.main.data.managers.launch;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.ADLauncherActivity_;
import com.quaronia.main.data.enumerable.LauncherConfig;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.io.File;

public class LaunchManager2 {

    /**
     * Subfolder of the app cache with the launcher gif and two jpgs; shouldShow deletes them once
     * the ad's time window has passed.
     */
    private static final String CACHE_DIR_NAME = "nice-ADLauncher-res";

    public static LauncherType type;
    public static LauncherConfig config;

    /**
     * When true, shouldShow approves at once, skipping the window, URL and count checks;
     * getLaunchInfo sets it back to false after each approved show.
     */
    private static boolean sSkipCheck = false;


    public enum LauncherType {

        /**
         * 一张静态图
         */
        TYPE_STATIC_ONE_IMG,
        /**
         * 两张静态图
         */
        TYPE_STATIC_TWO_IMG,
        /**
         * 一张gif动图
         */
        TYPE_DYNAMIC_ONE_GIF,
        ;
    }

    public static void reset() {
        type = null;
        config = null;
    }


    /**
     * A non-empty pic with stay above 1 gives one static image, or two if brandPic is set with
     * brandStay above 1. Failing that, a gifPic with stay above 1 gives the gif; otherwise type is
     * null. For example, pic set, stay 3, brandPic set and brandStay 1 yields TYPE_STATIC_ONE_IMG.
     */
    public static void start(Activity activity, LauncherConfig config) {
        if (!TextUtils.isEmpty(config.pic) && config.stay > 1) {
            if (!TextUtils.isEmpty(config.brandPic) && config.brandStay > 1) {
                type = LauncherType.TYPE_STATIC_TWO_IMG;
            } else {
                type = LauncherType.TYPE_STATIC_ONE_IMG;
            }
        } else if (!TextUtils.isEmpty(config.gifPic) && config.stay > 1) {
            type = LauncherType.TYPE_DYNAMIC_ONE_GIF;
        } else {
            type = null;
        }
        LaunchManager2.config = config;

        ADLauncherActivity_.createBuilder(activity).start();
        activity.overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
    }


    /**
     * Checks run in order: time window, image URL change since the last show, then remaining count
     * and minimum interval. A URL change clears the stored URL and sets the need_reload flags
     * before refusing.
     */
    private static boolean shouldShow(LauncherConfig config) {
        //1.判断启动页是否需要展示
        if (sSkipCheck) {
            return true;
        }

        // Unix seconds, compared with startTime and endTime, so the ad shows only when startTime <
        // now <= endTime.
        long current = System.currentTimeMillis() / 1000;
        if (current <= config.startTime || current > config.endTime) {
            // 当前时间已经不在广告展示的时间段内了
            Worker.postWorker(new Runnable() {
                @Override
                public void run() {
                    try {
                        File cacheDir = StorageUtils.getCacheDir(NiceApplication.getApplication(), CACHE_DIR_NAME);

                        File gif = new File(cacheDir.getAbsolutePath() + "/launcherGif.gif");
                        if (gif.exists() && gif.isFile()) {
                            gif.delete();
                        }

                        File imgOne = new File(cacheDir.getAbsolutePath() + "/launcherImgOne.jpg");
                        if (imgOne.exists() && imgOne.isFile()) {
                            imgOne.delete();
                        }

                        File imgTwo = new File(cacheDir.getAbsolutePath() + "/launcherImgTwo.jpg");
                        if (imgTwo.exists() && imgTwo.isFile()) {
                            imgTwo.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return false;
        }


        String lastPicUrl = LocalDataPrvdr.get("key_nice_launcher_url", "");
        String lastGifUrl = LocalDataPrvdr.get("key_nice_launcher_gif_url", "");

        // With no URL stored from an earlier show, isSameUrlPath is false, so bNeedReload is true
        // and the early return is skipped. A stored URL with a different path refuses the show. A
        // matching path leaves bNeedReload false.
        boolean bNeedReload = false;
        if (config.pic != null && !TextUtils.isEmpty(config.pic)) {
            bNeedReload = !isSameUrlPath(lastPicUrl, config.pic);
            if (!TextUtils.isEmpty(lastPicUrl) && !isUrlPathEqual(lastPicUrl, config.pic)) {
                LocalDataPrvdr.set("key_nice_launcher_url", "");
                LocalDataPrvdr.set("launcher_img_one_load_state", "need_reload");
                if (!TextUtils.isEmpty(config.brandPic)) {
                    LocalDataPrvdr.set("launcher_img_two_load_state", "need_reload");
                }
                return false;
            }
        }

        if (config.gifPic != null && !TextUtils.isEmpty(config.gifPic)) {
            bNeedReload = !isSameUrlPath(lastGifUrl, config.gifPic);
            if (!TextUtils.isEmpty(lastGifUrl) && !isUrlPathEqual(lastGifUrl, config.gifPic)) {
                LocalDataPrvdr.set("key_nice_launcher_gif_url", "");
                LocalDataPrvdr.set("launcher_gif_load_state", "need_reload");
                return false;
            }
        }

        int showTimes = Integer.parseInt(LocalDataPrvdr.get("key_nice_launcher_show_times", "0"));


        // Shown only if the image is new or shows remain, and at least minInterval seconds have
        // passed since the last show. A missing or unparsable last show time leaves
        // lastLaunchTimes at 0, which passes the interval test.
        boolean bShow = true;
        long lastLaunchTimes = 0;
        try {
            lastLaunchTimes = Long.parseLong(LocalDataPrvdr.get("key_nice_launcher_last_show_time"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 修正广告间隔
        if (config.minInterval <= 0) {
            // minInterval is in seconds; 0 or below becomes 60, written into the config object
            // itself.
            config.minInterval = 1 * 60;
        }

        // 消息显示间隔 && 次数检查
        if (!((bNeedReload || showTimes > 0) && (System.currentTimeMillis() - lastLaunchTimes) >= config.minInterval * 1000)) {
            bShow = false;
        }

        // With config.showTimes = 3, a new image stores 2, and later shows store 1 and then 0. At
        // 0 with no reload the test above fails, giving three shows per image. A stored count
        // above showTimes - 1 is clamped first.
        if (bShow) {
            if (bNeedReload) {
                showTimes = config.showTimes - 1;
            } else {
                if (showTimes > config.showTimes - 1) {
                    showTimes = config.showTimes - 1;
                }
                showTimes -= 1;
            }
            LocalDataPrvdr.set("key_nice_launcher_show_times", String.valueOf(showTimes));
        }
        return bShow;
    }

    private static boolean isSameUrlPath(String url1, String url2) {
        if (!TextUtils.isEmpty(url1) && !TextUtils.isEmpty(url2)) {
            String path = Uri.parse(url1).getPath();
            String path2 = Uri.parse(url2).getPath();
            return !TextUtils.isEmpty(path) && path.equalsIgnoreCase(path2) ? true : false;
        } else {
            return false;
        }
    }

    private static boolean isUrlPathEqual(String a, String b) {
        if (!TextUtils.isEmpty(a) && !TextUtils.isEmpty(b)) {
            String s = Uri.parse(a).getPath();
            String s2 = Uri.parse(b).getPath();

            return s.equalsIgnoreCase(s2) ? true : false;
        } else {
            return false;
        }
    }


    /**
     * Returns the config paired with true, or null when nothing is saved, parsing fails, adInfo
     * has an empty display id, or shouldShow refuses.
     */
    @Nullable
    public static Pair<Boolean, LauncherConfig> getLaunchInfo() {
        String launchInfo = LocalDataPrvdr.get("ad_launcher_info", "");
        if (!TextUtils.isEmpty(launchInfo)) {
            try {
                LauncherConfig.Pojo info = LoganSquare.parse(launchInfo, LauncherConfig.Pojo.class);
                LauncherConfig c = LauncherConfig.valueOf(info);
                try {
                    if (c.adInfo != null && TextUtils.isEmpty(c.adInfo.getDisplayId())) {
                        clearLaunchInfo();
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!shouldShow(c)) {
                    clearLaunchInfo();
                    return null;
                }

                sSkipCheck = false;

                // The millisecond time and the shown URLs feed the interval and URL-change checks
                // of the next shouldShow call.
                LocalDataPrvdr.set("key_nice_launcher_last_show_time", String.valueOf(System.currentTimeMillis()));
                if (c.pic != null && !TextUtils.isEmpty(c.pic)) {
                    LocalDataPrvdr.set("key_nice_launcher_url", c.pic);
                }

                if (c.gifPic != null && !TextUtils.isEmpty(c.gifPic)) {
                    LocalDataPrvdr.set("key_nice_launcher_gif_url", c.gifPic);
                }
                clearLaunchInfo();

                return new Pair<>(true, c);
            } catch (Exception e) {
                clearLaunchInfo();
                e.printStackTrace();
                DebugUtils.log(e);
            }
        }
        clearLaunchInfo();
        return null;
    }

    private static void clearLaunchInfo() {
        LocalDataPrvdr.set("ad_launcher_info", "");
    }
}
