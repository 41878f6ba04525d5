/*
 * Shows a launch-screen ad as a GIF read from a cache file, then leaves for the main screen after
 * a timed stay. initViews hands the config to the base class's setup and moves the skip text below
 * the status bar. If the config names a GIF, it calls showCachedImage, which loads the cached
 * file, attaches the base class's detail and skip listeners, logs the display and starts the
 * countdown. The paths that reach no countdown call exitToMain, and releaseResources cancels a
 * timer if one was made.
 */
package com.quaronia.main.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.LauncherConfig;
import com.quaronia.utils.Log;
import com.quaronia.utils.StorageUtils;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import pl.droidsonroids.gif.GifImageView;

@EFragment
public class OneGIFADLauncherFragment extends BaseADLauncherFragment {

    private static final String logTag = OneGIFADLauncherFragment.class.getSimpleName();
    /**
     * Cache subfolder in which the GIF is looked up as launcherGif.gif.
     */
    private static final String CACHE_DIR_NAME = "nice-ADLauncher-res";

    @FragmentArg
    protected LauncherConfig launcherConfig;

    @ViewById(R.id.iv_detail)
    public ImageView detailImage;

    @ViewById(R.id.gif_img)
    protected GifImageView gifImage;

    @ViewById(R.id.txt_skip)
    protected TextView skipText;

    /**
     * Assigned only when the stay is long enough for a timer; otherwise it stays null, which
     * releaseResources checks for.
     */
    private CountDownTimer countDownTimer;

    /**
     * start the countDownTimer
     */
    private void startCountDown() {
        // A stay above 1 gives a timer of stay + 1 seconds; for example, a stay of 3 runs 4000 ms
        // in 1000 ms steps. A stay of 0 or 1, or a null config, exits at once.
        if (launcherConfig != null && launcherConfig.stay > 1) {
            countDownTimer = new CountDownTimer((launcherConfig.stay + 1) * 1000, 1000) {
                // Ticks are ignored; only the end of the timer leads to exitToMain.
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    exitToMain();
                }
            };
            countDownTimer.start();
        } else {
            exitToMain();
        }
    }

    /**
     * release the resources
     */
    @Override
    protected void releaseResources() {
        Log.d(logTag, "the count down timer is canceled");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @AfterViews
    protected void initViews() {
        // setup runs before the config is checked, so the base class receives it even when it is
        // null.
        this.setup(getActivity(), launcherConfig);

        //set the margin between txt_skip and the top of the screen
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) skipText.getLayoutParams();
        //add the height of the status bar
        params.topMargin += BarUtils.getStatusBarHeight();
        skipText.setLayoutParams(params);

        // gifPic is only checked for being non-empty. The picture itself comes from the fixed
        // cache path, not from this field.
        if(launcherConfig != null && !TextUtils.isEmpty(launcherConfig.gifPic)) {
            showCachedImage();
        } else {
            exitToMain();
        }
    }

    protected void showCachedImage() {
        try {
            //load the gif pic from the cache
            File dir = StorageUtils.getCacheDir(NiceApplication.getApplication(), CACHE_DIR_NAME);
            // The file name does not depend on the config, so whatever was cached as
            // launcherGif.gif is the one shown.
            File file = new File(dir.getAbsolutePath() + "/launcherGif" + ".gif");
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                if (uri == null) {
                    exitToMain();
                }
                gifImage.setImageURI(uri);

                //set the detail listener
                detailImage.setOnClickListener(clickListener);

                //set the skip text listener
                skipText.setOnClickListener(skipClickListener);

                //log the ad's show info
                AdLogAgent.getInstance().display(launcherConfig);

                // Only logged; the countdown still starts when the GIF produced no drawable.
                if (gifImage.getDrawable() == null) {
                    Log.d(logTag, "the gifImg get drawable is null");
                }
                //start the countdown
                startCountDown();
            } else {
                exitToMain();
            }
        } catch (Exception e) {
            // Exceptions are printed and the ad is left, so after one no countdown is started from here.
            e.printStackTrace();
            exitToMain();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The gif_img, txt_skip and iv_detail views bound by the generated subclass must come from
        // this layout.
        return this.inflateLayout(R.layout.fragment_one_gif_ad_launcher, inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
