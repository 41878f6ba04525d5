/*
 * Shows a two-stage launch ad from two images cached on disk, then leaves through exitToMain. Once
 * the views are bound, initViews checks that the config names both pictures, pushes the skip label
 * below the status bar and loads the cached files. The first image stays for stay seconds, then
 * the second image for about brandStay seconds, and the skip label appears partway into the second
 * stage. Missing config values, missing files or any exception during loading lead to exitToMain,
 * and releaseResources cancels whichever timers were created.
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

@EFragment
public class TwoImgADLauncherFragment extends BaseADLauncherFragment {

    @ViewById(R.id.img_one_screen_open)
    protected ImageView imageOne;

    @ViewById(R.id.img_two_screen_open)
    protected ImageView imageTwo;

    @ViewById(R.id.txt_skip)
    protected TextView skipText;

    @ViewById(R.id.iv_detail)
    public ImageView detailImage;

    @FragmentArg
    protected LauncherConfig launcherConfig;

    private static final String TAG = TwoImgADLauncherFragment.class.getSimpleName();
    private static final String CACHE_DIR_NAME = "nice-ADLauncher-res";

    /**
     * Both timers are kept in fields so releaseResources can cancel them if the fragment is torn
     * down mid-countdown.
     */
    private CountDownTimer stayTimer;
    private CountDownTimer brandTimer;

    private void startStayCountdown() {
        if (launcherConfig != null && launcherConfig.stay > 0) {
            // stay is given in seconds and converted to milliseconds, so stay 3 runs for 3000 ms;
            // this timer does nothing on its ticks.
            stayTimer = new CountDownTimer(launcherConfig.stay * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (null == launcherConfig || TextUtils.isEmpty(launcherConfig.brandPic)) {
                        exitToMain();
                    }

                    // Switches from the first image to the second, which was already loaded but
                    // hidden, and then starts the brand stage.
                    imageTwo.setVisibility(View.VISIBLE);
                    imageOne.setVisibility(View.GONE);
                    startBrandCountdown();
                }
            };

            stayTimer.start();
        } else {
            // A missing config or a stay of zero or less skips both stages.
            exitToMain();
        }
    }

    private void startBrandCountdown() {
        if (launcherConfig != null && launcherConfig.brandStay > 0) {
            // The brand stage runs one second longer than brandStay; for example, brandStay 3
            // gives a 4000 ms countdown.
            brandTimer = new CountDownTimer((launcherConfig.brandStay + 1) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division of the remaining milliseconds: with brandStay 3, a tick
                    // reporting about 2999 ms gives 2, which equals brandStay - 1, so the skip
                    // label appears about one second into the stage.
                    if (millisUntilFinished / 1000 == launcherConfig.brandStay - 1) {
                        skipText.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFinish() {
                    exitToMain();
                }
            };

            brandTimer.start();
        } else {
            exitToMain();
        }
    }

    @Override
    protected void releaseResources() {
        Log.d(TAG, "the count down timer is canceled");
        if (stayTimer != null) {
            stayTimer.cancel();
        }
        if (brandTimer != null) {
            brandTimer.cancel();
        }
    }

    @AfterViews
    protected void initViews() {
        // Both picture fields must be non-empty, although the images actually shown are read from
        // fixed file names in the cache directory.
        if (TextUtils.isEmpty(launcherConfig.pic) || TextUtils.isEmpty(launcherConfig.brandPic)) {
            exitToMain();
        } else {
            setup(getActivity(), launcherConfig);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) skipText.getLayoutParams();
            // The status bar height is added to the label's existing top margin so it sits below
            // the status bar instead of under it.
            layoutParams.topMargin += BarUtils.getStatusBarHeight();
            skipText.setLayoutParams(layoutParams);
            loadCachedImages();
        }
    }

    protected void loadCachedImages() {
        try {
            File cacheDir = StorageUtils.getCacheDir(NiceApplication
                    .getApplication(), CACHE_DIR_NAME);
            // Both images are expected under fixed names in the cache directory; if either file is
            // missing, the ad is skipped.
            File virtualImgOne = new File(cacheDir.getAbsolutePath() + "/launcherImgOne.jpg");
            File virtualImgTwo = new File(cacheDir.getAbsolutePath() + "/launcherImgTwo.jpg");

            if (!virtualImgOne.exists() || !virtualImgTwo.exists()) {
                exitToMain();
                return;
            }

            Uri imageOneUri = Uri.fromFile(virtualImgOne);
            Uri imageTwoUri = Uri.fromFile(virtualImgTwo);
            if (null == imageOneUri || null == imageTwoUri) {
                exitToMain();
            }
            imageOne.setVisibility(View.VISIBLE);
            imageOne.setImageURI(imageOneUri);

            // The second image is loaded now but kept hidden until the stay timer finishes, so the
            // switch needs no loading at that point.
            imageTwo.setVisibility(View.GONE);
            imageTwo.setImageURI(imageTwoUri);
            detailImage.setOnClickListener(clickListener);
            skipText.setVisibility(View.GONE);
            skipText.setOnClickListener(skipClickListener);

            // 日志埋点
            AdLogAgent.getInstance().display(launcherConfig);
            // The countdown starts only after both images are set, the listeners are attached and
            // the display has been logged.
            startStayCountdown();
        } catch (Exception e) {
            // Any failure while reading or showing the images also exits to the main screen.
            e.printStackTrace();
            exitToMain();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_two_img_ad_launcher, inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
