/*
 * Launcher screen that shows two launcher images already saved on external storage, driven by the
 * LauncherConfig extra. showLauncherImages runs once the views are bound. It opens the main screen
 * at once when pic or brandPic is empty, storage is not mounted, either file is missing, or stay
 * is not positive. Otherwise it shows imageOne, keeps imageTwo and skipView hidden with click
 * listeners attached, logs a display event and starts closeTimer. startSkipTimer starts the
 * separate skipTimer from brandStay, and onRelease cancels whichever timers exist.
 */
package com.quaronia.main.activities;

import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.main.data.enumerable.LauncherConfig;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.LauncherCloseTimer;
import unnamed.LauncherSkipTimer;

/**
 * 两张启动图
 */
@EActivity
public class TwoImgOpenScreenActivity extends BaseOpenScreenActivity {
    private static final String TAG = TwoImgOpenScreenActivity.class.getSimpleName();

    @Extra
    public LauncherConfig launcherConfig;
    @ViewById
    public ImageView imageOne;
    @ViewById
    public ImageView imageTwo;
    @ViewById
    public TextView skipView;

    /**
     * Created only on the path where both files exist and stay is positive, so it may stay null.
     */
    private CountDownTimer closeTimer;
    /**
     * Created only by startSkipTimer, and only when brandStay is positive.
     */
    private CountDownTimer skipTimer;


    /**
     * Counts one second longer than brandStay and ticks every second, so brandStay 3 gives
     * 4000 ms. Without a config or a positive duration it opens the main screen at once.
     */
    public static void startSkipTimer(TwoImgOpenScreenActivity launcherActivity) {
        if (launcherActivity.launcherConfig != null
                && launcherActivity.launcherConfig.brandStay > 0) {
            launcherActivity.skipTimer = new LauncherSkipTimer(launcherActivity, (launcherActivity.launcherConfig.brandStay + 1) * 1000, 1000L);
            launcherActivity.skipTimer.start();
        } else {
            launcherActivity.openMainScreen();
        }
    }


    @AfterViews
    protected final void showLauncherImages() {
        if (launcherConfig == null
                || TextUtils.isEmpty(launcherConfig.pic)
                || TextUtils.isEmpty(launcherConfig.brandPic)) {
            //图片地址为空时,直接进入首页
            openMainScreen();
            return;
        }

        // The base-class init receives the config only after the URL check passes, so the early
        // exit skips it.
        init(this, launcherConfig);
        try {
            //判断SD卡是否已挂载
            String storageState = Environment.getExternalStorageState();
            if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                // Both files sit under nice/launcherImg in the external storage root, and both
                // must exist or the main screen opens instead.
                File launcherImgOne = new File(Environment.getExternalStorageDirectory().getPath() + "/nice/launcherImg/" + "launcherImgOne.jpg");
                File launcherImgTwo = new File(Environment.getExternalStorageDirectory().getPath() + "/nice/launcherImg/" + "launcherImgTwo.jpg");
                if (launcherImgOne.exists()
                        && launcherImgTwo.exists()) {
                    imageOne.setVisibility(View.VISIBLE);
                    imageOne.setImageURI(Uri.fromFile(launcherImgOne));

                    imageTwo.setVisibility(View.GONE);
                    // imageTwo gets its image and click listener now but stays hidden; nothing in
                    // this method makes it visible.
                    imageTwo.setImageURI(Uri.fromFile(launcherImgTwo));
                    imageTwo.setOnClickListener(contentClickListener);

                    skipView.setVisibility(View.GONE);
                    skipView.setOnClickListener(skipClickListener);


                    //记录曝光日志
                    AdLogAgent.getInstance().display(launcherConfig);

                    //关闭
                    if (launcherConfig != null
                            && launcherConfig.stay > 0) {
                        // stay is in seconds, so 5 gives a 5000 ms timer with one-second
                        // ticks.
                        closeTimer = new LauncherCloseTimer(this, launcherConfig.stay * 1000, 1000L);
                        closeTimer.start();
                    } else {
                        //没有展示时长时直接进入首页
                        openMainScreen();
                    }
                } else {
                    openMainScreen();
                }
            } else {
                openMainScreen();
            }
        } catch (Exception e) {
            // An exception here is only printed; no openMainScreen fallback runs from this block.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected final void onRelease() {
        // Either timer is null when its start path was never reached, hence the checks.
        if (closeTimer != null) {
            closeTimer.cancel();
        }
        if (skipTimer != null) {
            skipTimer.cancel();
        }
    }

}
