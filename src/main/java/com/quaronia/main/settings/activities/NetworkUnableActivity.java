/*
 * Screen shown when there is no network. It shows tip views only under a Chinese locale, runs a
 * NetChecker against a fixed host and opens an email compose screen. The fields annotated with
 * @ViewById and the click methods are wired by the NetworkUnableActivity_ subclass, which then
 * calls initView. A check click shows the progress area, posts the checker to a worker and
 * disables the button. checkListener moves each progress step onto the UI thread. When the check
 * ends, the button is re-enabled after a 500 ms delay and the raw result is uploaded from a
 * worker, and the toasts are sent back to the UI thread.
 */
package com.quaronia.main.settings.activities;

import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.utils.netcheck.NetChecker;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.ui.activity.ActivityTitleRes;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_no_network)
@ActivityTitleRes(R.string.no_network_title)
public class NetworkUnableActivity extends TitledActivity {

    private final static String LOG_TAG = "NetworkUnableActivity";

    /**
     * This field and the view fields below stay null until NetworkUnableActivity_.onViewChanged
     * assigns them.
     */
    @ViewById(R.id.icon_tip_1)
    protected ImageView tip1Icon;

    @ViewById(R.id.icon_tip_2)
    protected ImageView tip2Icon;

    @ViewById(R.id.icon_tip_3)
    protected ImageView tip3Icon;

    @ViewById(R.id.tips)
    protected TextView tipsView;

    @ViewById(R.id.process)
    protected TextView processView;

    @ViewById(R.id.pencent)
    protected TextView percentView;

    @ViewById(R.id.progress_content)
    protected FrameLayout progressContent;

    @ViewById(R.id.btn_check_network)
    protected Button checkButton;

    @ViewById(R.id.result)
    protected TextView resultView;

    private final static String PING_FORMAT = "ping -c 10 %s";

    private NetChecker netChecker;

    /**
     * Set in initView to the full screen width in pixels.
     */
    private int progressWidth;

    /**
     * The width is percent/100 of progressWidth, so 50 on a 720 px screen gives 360 px. The label
     * text comes from a resource format string filled with the percent.
     */
    private void updateProgress(int percent) {
        processView.setWidth(percent == 0 ? 0 : (int) (0.01 * percent * progressWidth) );
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.percent_anim);
        processView.startAnimation(alphaAnimation);
        percentView.setText(String.format(getString(R.string.no_network_complete), percent));
    }

    /**
     * The end callback runs in three steps. First, on the UI thread, it fills the bar and restores
     * the label. Then, 500 ms later, it hides the progress area and re-enables the button. Last,
     * it uploads the result from a worker.
     */
    private NetChecker.CheckListener checkListener = new NetChecker.CheckListener() {

        @Override
        public void onCheckEnd(final String checkResult) {
            NetworkUnableActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    NetworkUnableActivity.this.updateProgress(100);
                    checkButton.setText(getString(R.string.no_network_test_network));
                    // The 500 ms delay keeps the full bar on screen briefly before the progress
                    // area is hidden.
                    Worker.postMain(new Runnable() {

                        @Override
                        public void run() {
                            progressContent.setVisibility(View.GONE);
                            checkButton.setClickable(true);

                            Worker.postWorker(new Runnable() {

                                @Override
                                public void run() {
                                    // The checker's result is uploaded as is, with no UID prefix.
                                    if (MobclickAgent.sendNetworkTestMsg(NiceApplication.getApplication(), checkResult)) {
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                Toaster.show(getString(R.string.send_suc));
                                            }
                                        });
                                    } else {
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                // After a false return, the success toast is still
                                                // shown when the network is available. The failure
                                                // toast appears only when it is not.
                                                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                                                    Toaster.show(getString(R.string.send_suc));
                                                } else {
                                                    Toaster.show(getString(R.string.like_recommend_send_fali));
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }, 500);
                }
            });
        }

        @Override
        public void onCheckProcess(final int percent, final String processInfo) {
            NetworkUnableActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // setText replaces the text, so only the latest step's text is visible, not a
                    // growing log.
                    resultView.setText(processInfo);
                    NetworkUnableActivity.this.updateProgress(percent);
                }
            });
        }

    };

    @Click(R.id.btn_check_network)
    protected void onCheckButtonClick() {
        // Start or reset is chosen by comparing the label with the same string resource that
        // onCheckEnd restores.
        if (checkButton.getText().equals(getString(R.string.no_network_test_network))) {
            checkButton.setText(getString(R.string.no_network_testing));
            progressContent.setVisibility(View.VISIBLE);
            // The bar is reset to 0 before a new run so the previous full bar does not linger.
            updateProgress(0);
            resultView.setText("");

            // Every run checks the same fixed host. No server-supplied host list is used here.
            netChecker = new NetChecker(NiceApplication.getApplication(), "www.nettest.example", "");
            netChecker.setCheckListener(checkListener);
            Worker.postWorker(netChecker);
            // The button stays non-clickable until onCheckEnd re-enables it, which prevents a
            // second run from starting while one is in progress.
            checkButton.setClickable(false);
        } else {
            updateProgress(0);
            progressContent.setVisibility(View.GONE);
            resultView.setText("");
            checkButton.setText(getString(R.string.no_network_test_network));
        }
    }

    @Click(R.id.btn_send_email)
    protected void onSendEmailClick() {
        // ACTION_SENDTO with a mailto URI targets email apps. Any exception, for example when no
        // app handles the intent, is only printed, so the click then does nothing visible.
        try {
            Intent data = new Intent(Intent.ACTION_SENDTO);
            data.setData(Uri.parse("mailto:" + getString(R.string.no_network_email)));
            data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.no_network_title));
            data.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void initView() {
        // The tip text and its three icons are shown together only when the current locale is
        // Chinese.
        if (SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication())) {
            tipsView.setVisibility(View.VISIBLE);
            tip1Icon.setVisibility(View.VISIBLE);
            tip2Icon.setVisibility(View.VISIBLE);
            tip3Icon.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.GONE);
            tip1Icon.setVisibility(View.GONE);
            tip2Icon.setVisibility(View.GONE);
            tip3Icon.setVisibility(View.GONE);
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        progressWidth = (int) (1.00 * dm.widthPixels);
    }
}
