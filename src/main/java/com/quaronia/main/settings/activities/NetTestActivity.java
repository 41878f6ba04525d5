/*
 * Runs a network diagnostic, shows its live log and progress bar, then sends the final report and
 * toasts the outcome. onCreate binds the views, sizes the bar to the screen width and subscribes
 * to UserInfoProvider.testAppNetwork, whose emission is stored in testInfo. A click on the test
 * button picks start or stop by the button's current label. Start builds a NetChecker from
 * testInfo's URLs, or from a single fixed host when none have arrived, and posts it to a worker.
 * The checker reports through checkListener, whose callbacks move view updates onto the UI thread
 * with runOnUiThread and post the report upload to a worker.
 */
package com.quaronia.main.settings.activities;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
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
import com.quaronia.common.data.enumerable.NetTestInfo;
import com.quaronia.common.utils.netcheck.NetChecker;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络检测activity
 */
public class NetTestActivity extends TitledActivity implements View.OnClickListener {

    private Button testButton;
    private TextView resultView;
    private TextView processView;
    private TextView percentView;
    /**
     * Stays null until the provider emits. onClick then falls back to the fixed host, and it does
     * the same when the list is null or empty.
     */
    private NetTestInfo testInfo = null;
    private FrameLayout progressContent;
    private NetChecker netChecker;
    /**
     * Full screen width in pixels, set in onCreate. updateProgress scales it by the percent.
     */
    private int progressWidth;

    /**
     * One listener shared by every run. Stopping swaps a no-op listener onto the checker, so this
     * one receives no more callbacks for that run.
     */
    private final NetChecker.CheckListener checkListener = new NetChecker.CheckListener() {

        @Override
        public void onCheckEnd(String checkResult) {
            // The UID line is prefixed to the checker's result, and that string is what gets
            // uploaded.
            String result = "UID: " + UserManager.getInstance().getCurrentMe().getId() + "\n" + checkResult;
            runOnUiThread(this::resetUi);

            // The upload is posted to a worker instead of running on the UI thread.
            Worker.postWorker(() -> sendResultMessage(result));
        }

        private void resetUi() {
            // The bar is filled to 100 and the idle label is restored, so the next click starts a
            // new run. progressContent stays visible.
            NetTestActivity.this.updateProgress(100);
            NetTestActivity.this.testButton.setText("开始检测");
        }


        private void sendResultMessage(String result) {
            // A true return gives the success toast. On false, the success toast is still shown
            // whenever the network is available, and the failure toast appears only when it is
            // not.
            if (MobclickAgent.sendNetworkTestMsg(NiceApplication.getApplication(), result)) {
                Toaster.show(getString(R.string.send_suc));
            } else {
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    Toaster.show(getString(R.string.send_suc));
                } else {
                    Toaster.show(getString(R.string.like_recommend_send_fali));
                }
            }
        }

        @Override
        public void onCheckProcess(int percent, String processInfo) {
            runOnUiThread(() -> appendResult(processInfo, percent));
        }

        private void appendResult(String processInfo, int percent) {
            // Text is appended, so the log builds up step by step. Start and stop both reset it.
            resultView.append(processInfo);
            updateProgress(percent);
        }

    };

    /**
     * The width is percent/100 of progressWidth. For example, 45 on a 1080 px screen gives 0.45 ×
     * 1080 = 486 px, and 0 gives exactly 0. The fade animation replays on every call.
     */
    private void updateProgress(int percent) {
        processView.setWidth(percent == 0 ? 0 : (int) (0.01 * percent * progressWidth) );
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.percent_anim);
        processView.startAnimation(alphaAnimation);
        percentView.setText(String.format("已经检测%d%%", percent));
    }

    /***
     * 处理按钮点击：关闭页面，或开始/停止检测
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.titlebar_icon) {
            finish();
            return;
        }

        // The mode is chosen by comparing label text, so the literal "开始检测" here and in resetUi
        // must stay identical to the one set on stop.
        String btnTxt = testButton.getText().toString();
        if ("开始检测".contentEquals(btnTxt)) {
            testButton.setText("停止检测");
            // Each run's log starts with the UID line. The final result repeats it in the uploaded
            // text.
            resultView.setText("UID: " + UserManager.getInstance().getCurrentMe().getId() + "\n");
            progressContent.setVisibility(View.VISIBLE);

            // Each item contributes its url in order. Duplicates are kept.
            if (testInfo != null && testInfo.data != null && !testInfo.data.isEmpty()) {
                List<String> domains = new ArrayList<>();
                for (NetTestInfo.NetTestItemInfo net : testInfo.data) {
                    domains.add(net.url);
                }
                netChecker = new NetChecker(NiceApplication.getApplication(), domains);
            } else {
                // Fallback used when no server list has arrived: one fixed host and an empty
                // second argument.
                netChecker = new NetChecker(NiceApplication.getApplication(), "www.nettest.example", "");
            }

            // The listener is attached before posting, so no callback can arrive before it is set.
            netChecker.setCheckListener(checkListener);
            Worker.postWorker(netChecker);
        } else {
            // Resets progress to 0, clears the log and restores the idle label, so the next click
            // starts a fresh run. The running checker is detached so its callbacks are dropped.
            if (netChecker != null) {
                netChecker.setCheckListener(new NetChecker.CheckListener() {
                    @Override
                    public void onCheckEnd(String checkResult) {
                    }

                    @Override
                    public void onCheckProcess(int percent, String processInfo) {
                    }
                });
                netChecker = null;
            }
            updateProgress(0);
            resultView.setText("");
            testButton.setText("开始检测");
        }
    }


    /**
     * This only stores the info. If the provider emits more than once, the last value wins.
     */
    private void setTestInfo(NetTestInfo info) throws Exception {
        this.testInfo = info;
    }

    /*
     * 初始化UI
     * 初始化事件
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_test);
        setTitle("网络检测");
        testButton = findViewById(R.id.btn_test_net);
        resultView = findViewById(R.id.result);
        processView = findViewById(R.id.process);
        percentView = findViewById(R.id.pencent);
        ImageView closeButton = findViewById(R.id.titlebar_icon);
        closeButton.setImageResource(R.drawable.icon_close_take_photo);
        testButton.setOnClickListener(this);
        resultView.setMovementMethod(ScrollingMovementMethod.getInstance());
        resultView.setText("");
        findViewById(R.id.titlebar_icon).setOnClickListener(this);

        progressContent = findViewById(R.id.progress_content);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        progressWidth = (int) (1.00 * dm.widthPixels);
        // The subscription is registered with addDisposable. A start click made before it emits
        // uses the fallback host.
        this.addDisposable(UserInfoProvider.testAppNetwork()
                .subscribe(info -> setTestInfo(info)));
    }
}
