/*
 * Keeps a static reference to the running application, along with app-wide static state that other
 * code reads. A static initializer sizes the shared Worker pool before any instance exists.
 * attachBaseContext installs MultiDex, and onCreate then publishes the instance, builds the notice
 * counter, runs AppInitializer and queues a background read of the autoplay preference.
 * onTerminate shuts down the shared singletons. The class also tracks the current activity and
 * lazily creates one video proxy.
 */
package com.quaronia.main;

import unnamed.UnreadInfo;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Build;

import androidx.multidex.MultiDex;

import app.push.PushManager;

import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.data.enumerable.NoticeNum;
import com.quaronia.common.network.dns.DNSSwitchManager;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.live.manager.LiveMessageHandler;
import com.quaronia.main.utils.AppInitializer;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.concurrent.TimeUnit;

public class NiceApplication extends Application {

    private static final String TAG = "NiceApplication";

    private static NiceApplication instance;

    /**
     * Three-state cache for isFlagEnabled: -1 means not yet computed, otherwise it holds 1 or 0.
     */
    private static int flagCache = -1;

    public static  boolean isColdStart =  false;

    public NoticeNum noticeNum;

    public final UnreadInfo unreadInfo = new UnreadInfo();

    public static boolean autoPlayVideo;


    private Activity currentActivity = null;

    public static long timeOffset;

    public static boolean isInForeground = false;
    public static boolean isFirstRun = true;

    /**
     * Computes the flag through AppUtils on the first call only and returns the cached result
     * after that; onCreate must already have set the instance.
     */
    public static boolean isFlagEnabled() {
        if (flagCache == -1) {
            flagCache = AppUtils.isFlagEnabled(NiceApplication.getApplication()
                    .getApplicationContext()) ? 1 : 0;
        }
        return flagCache == 1;
    }

    static {
        // Runs once when the class loads, so the pool parameters are in place before onCreate.
        // With 4 processors the core size is min(2,4)=2 and the max is min(8,8)=8; with 1
        // processor they are 1 and 2.
        Worker.setParameterSupplier(new Worker.ParameterSupplier() {
            @Override
            public int getPoolSizeCore() {
                return Math.min(2, Runtime.getRuntime().availableProcessors());
            }

            @Override
            public int getPoolSizeMax() {
                return Math.min(8, Runtime.getRuntime().availableProcessors() * 2);

            }

            @Override
            public long getKeepAliveTime() {
                return 5;
            }

            @Override
            public TimeUnit getKeepAliveTimeUnit() {
                return TimeUnit.SECONDS;
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Log.e(TAG, "attachBaseContext");
        // Installed right after the base context is attached and before onCreate, so classes from
        // secondary dex files can load during initialization.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before AppInitializer.init so that getApplication and getAppContext return this
        // instance during initialization.
        instance = this;
        noticeNum = new NoticeNum();
        AppInitializer.init(this);
        loadPreferences();

        Log.i(TAG, "abi : " + Build.CPU_ABI);
    }



    @Override
    public void onTerminate() {
        Worker.destroy();
        DNSSwitchManager.getInstance().destroy();
        MobclickAgent.getInstance().destroy();
        LogUtil.RecordHelper.getInstance().close();
        LiveMessageHandler.getInstance().stopHandling();
        super.onTerminate();
    }

    public void resetUserSession(){
        PushManager.getInstance().reportPushId();
        LiveMessageHandler.getInstance().setUserId(UserManager.getInstance().getCurrentMe().uid);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        // Any exception from unbinding is printed and swallowed instead of reaching the caller.
        try {
            super.unbindService(conn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getAppContext() {
        return getApplication().getApplicationContext();
    }

    private void loadPreferences() {
        // The read runs on a worker thread, so autoPlayVideo stays false until it finishes; the
        // stored default is true.
        Worker.postWorker(NiceApplication::readAutoPlaySetting);
    }

    private static void readAutoPlaySetting() {
        autoPlayVideo = LocalDataPrvdr.getBoolean(
                "auto_play_video", true
        );
    }

    public static NiceApplication getApplication() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return this.currentActivity;
    }

    public void resetNoticeNum() {
        this.noticeNum = new NoticeNum();
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    private unnamed.VideoProxy videoProxy;

    /**
     * Synchronized so concurrent callers share one proxy, created on first use over the
     * video-cache folder inside the app cache directory.
     */
    public synchronized unnamed.VideoProxy getVideoProxy() {
        if (videoProxy == null) {
            videoProxy = new unnamed.VideoProxy(new java.io.File(getCacheDir(), "video-cache"));
        }
        return videoProxy;
    }
}
