/*
 * Shows a launch-screen ad as a still image read from a cache file, then leaves for the main
 * screen after a timed stay. initViews moves the skip text below the status bar, hands the config
 * to the base class's setup and, if the config names a picture, calls showCachedImage. That method
 * loads the cached JPEG, attaches the base class's detail and skip listeners, logs the display and
 * starts the countdown. The paths that reach no countdown call exitToMain, and releaseResources
 * cancels a timer if one exists.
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

import androidx.annotation.NonNull;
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

@EFragment
public class OneImgADLauncherFragment extends BaseADLauncherFragment {

    private static final String logTag = OneImgADLauncherFragment.class.getSimpleName();
    /**
     * Cache subfolder in which the image is looked up as launcherImgOne.jpg.
     */
    private static final String CACHE_DIR_NAME = "nice-ADLauncher-res";

    @FragmentArg
    protected LauncherConfig launcherConfig;

    @ViewById(R.id.iv_detail)
    public ImageView detailImage;

    @ViewById(R.id.img)
    protected ImageView imageView;

    @ViewById(R.id.txt_skip)
    protected TextView skipText;

    /**
     * Created only for stays above 1; left null otherwise, which releaseResources allows for.
     */
    private CountDownTimer countDownTimer;

    /**
     * start the countDownTimer
     */
    private void startCountDown() {
        // For example, a stay of 5 gives a 6000 ms timer with 1000 ms ticks. A stay of 1 or less,
        // or no config, exits to main immediately.
        if (launcherConfig != null && launcherConfig.stay > 1) {
            countDownTimer = new CountDownTimer((launcherConfig.stay + 1) * 1000, 1000) {
                // Ticks do nothing; the timer matters only when it finishes.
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
        //set the margin between txt_skip and the top of the screen
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) skipText.getLayoutParams();
        //add the height of the status bar
        params.topMargin += BarUtils.getStatusBarHeight();
        skipText.setLayoutParams(params);

        // Runs before the config is checked, so setup receives a null config too.
        this.setup(getActivity(), launcherConfig);

        // Only tests that pic is non-empty; the image shown is the cached file, not this value.
        if (launcherConfig != null && !TextUtils.isEmpty(launcherConfig.pic)) {
            showCachedImage();
        } else {
            exitToMain();
        }
    }

    protected void showCachedImage() {
        try {
            //load the img from the cache
            File dir = StorageUtils.getCacheDir(NiceApplication.getApplication(), CACHE_DIR_NAME);
            // The name is fixed regardless of the config, so the cached launcherImgOne.jpg is what
            // gets shown.
            File file = new File(dir.getAbsolutePath() + "/launcherImgOne" + ".jpg");
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                if (uri == null) {
                    exitToMain();
                }
                imageView.setImageURI(uri);

                //set the detail listener
                detailImage.setOnClickListener(clickListener);

                //set the skip text listener
                skipText.setOnClickListener(skipClickListener);

                //log the ad's show info
                AdLogAgent.getInstance().display(launcherConfig);

                // Only logged; the countdown still starts without a drawable.
                if (imageView.getDrawable() == null) {
                    Log.d(logTag, "the img get drawable is null");
                }
                //start the countdown
                startCountDown();
            } else {
                exitToMain();
            }
        } catch (Exception e) {
            // Exceptions are printed and the ad leaves at once without a countdown.
            e.printStackTrace();
            exitToMain();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The img, txt_skip and iv_detail views bound by the generated subclass must come from
        // this layout.
        return this.inflateLayout(R.layout.fragment_one_img_ad_launcher, inflater, container, savedInstanceState);
    }

}
