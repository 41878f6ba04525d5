/*
 * Full-screen launch ad screen: it reads the ad type and config that LaunchManager2 holds
 * statically, shows the matching ad fragment, and can reveal a logo strip with the ad placed above
 * it. Touch down and up positions are recorded in public arrays for other code to read. Back is
 * ignored, and finishing resets LaunchManager2 and fades the screen out.
 */
package com.quaronia.main.activities;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.LauncherConfig;
import com.quaronia.main.data.managers.launch.LaunchManager2;
import com.quaronia.main.fragments.OneGIFADLauncherFragment_;
import com.quaronia.main.fragments.OneImgADLauncherFragment_;
import com.quaronia.main.fragments.TwoImgADLauncherFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * @ClassName: ADLauncherActivity
 * @Description: 用于开屏动作捕获
 */
@EActivity(R.layout.ad_activity_fragment_container)
public class ADLauncherActivity extends BaseActivity {

    @ViewById(R.id.fragment)
    protected FrameLayout fragmentContainer;
    @ViewById(R.id.viewstub_ad)
    protected ViewStub adViewStub;
    private RelativeLayout logoLayout;
    public LaunchManager2.LauncherType adType;
    public LauncherConfig launcherConfig;
    private Fragment adFragment;
    /**
     * Screen-absolute x and y of the most recent press and release; each new gesture overwrites
     * them.
     */
    public float[] touchDownPos = new float[2];
    public float[] touchUpPos = new float[2];

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        try {
            // getAction is not masked, so only single-pointer down and up events match. The event
            // is always passed on to super, so recording never consumes touches.
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchDownPos[0] = ev.getRawX();
                    touchDownPos[1] = ev.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    touchUpPos[0] = ev.getRawX();
                    touchUpPos[1] = ev.getRawY();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // disable back
    }

    @Override
    public void finish() {
        // LaunchManager2.reset runs on every finish path, including the early exit in initView.
        LaunchManager2.reset();
        super.finish();
        // Gives the next screen no enter animation, while this activity fades out with
        // activity_alpha_out.
        overridePendingTransition(0, R.anim.activity_alpha_out);
    }

    @AfterViews
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        try {
            this.adType = LaunchManager2.type;
            this.launcherConfig = LaunchManager2.config;
            // Without both a type and a config there is nothing to show, so the screen closes at
            // once.
            if (adType == null || launcherConfig == null) {
                finish();
                return;
            }
            switch (adType) {
                case TYPE_STATIC_ONE_IMG:
                    this.adFragment = OneImgADLauncherFragment_.newBuilder().setConfig(this.launcherConfig).build();
                    break;
                case TYPE_STATIC_TWO_IMG:
                    this.adFragment = TwoImgADLauncherFragment_.newBuilder().setConfig(this.launcherConfig).build();
                    break;
                case TYPE_DYNAMIC_ONE_GIF:
                    this.adFragment = OneGIFADLauncherFragment_.newBuilder().setConfig(this.launcherConfig).build();
                    break;
            }
            FragmentTransaction adFragmentTransaction = getSupportFragmentManager().beginTransaction();
            adFragmentTransaction.replace(R.id.fragment, this.adFragment);
            adFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            adFragmentTransaction.addToBackStack(null);
            adFragmentTransaction.commit();
            // The view stub is inflated only once, and later runs reuse logoLayout. Anchoring the
            // container ABOVE rl_launcher_logo keeps the ad from overlapping the logo.
            if (this.launcherConfig.showLogo) {
                if (logoLayout == null) {
                    logoLayout = (RelativeLayout) adViewStub.inflate();
                    logoLayout.setVisibility(View.VISIBLE);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragmentContainer.getLayoutParams();
                params.addRule(RelativeLayout.ABOVE, R.id.rl_launcher_logo);
            } else {
                // Without a logo, the stub and any layout already inflated are hidden, so the
                // container keeps its original layout.
                adViewStub.setVisibility(View.GONE);
                if (logoLayout != null) {
                    logoLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure while building the screen is printed and swallowed, and the activity
            // stays open.
            e.printStackTrace();
        }
    }
}
