/*
 * Shows or hides a group of network hint views and runs a network check on demand, drawing its
 * progress as a bar scaled to screen width. The view fields must be assigned before
 * updateNetworkViews or toggleNetTest runs; NetworkUnableActivity_ assigns them in onViewChanged.
 * toggleNetTest keys on the retry button's text: from one resource label it starts a NetTester
 * thread, and from any other label it resets and hides the progress area. updateNetworkViews also
 * stores the screen width that updateProgress scales against.
 */
package com.quaronia.main.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.NiceApplication;

import com.quaronia.main.R;
import unnamed.KeyboardUtils;
import unnamed.NetTester;
import unnamed.NetworkUnableTestListener;

public class NetworkUnableActivity extends TitledActivity
{

    protected ImageView signalIcon;
    protected ImageView wifiIcon;
    protected ImageView mobileIcon;
    protected TextView wifiLabel;
    protected TextView progressBar;
    protected TextView percentText;
    public FrameLayout progressLayout;
    public Button retryButton;
    public TextView statusText;
    private int mScreenWidth;
    private NetTester mNetTester;
    /**
     * One listener holding this activity, reused by every tester this activity starts.
     */
    private NetTester.Listener mNetTestListener = new NetworkUnableTestListener(this);

    public static void updateProgress(NetworkUnableActivity networkunableactivity, int i)
    {
        networkunableactivity.updateProgress(i);
    }

    public final void toggleNetTest()
    {
        // Compares against resource string_2, which the reset branch puts back, so it marks the
        // idle state.
        if (retryButton.getText().equals(getString(R.string.network_unable_activity_string_2)))
        {
            retryButton.setText(getString(R.string.network_unable_activity_string_3));
            progressLayout.setVisibility(View.VISIBLE);
            // Zeroes the bar before a new run so the width from an earlier run does not carry
            // over.
            updateProgress(0);
            statusText.setText("");
            mNetTester = new NetTester(NiceApplication.getAppContext(), "www.social-app.example", "");
            mNetTester.listener = mNetTestListener;
            new Thread(mNetTester).start();
            // Stays unclickable after starting, so further taps cannot start another tester while
            // it remains disabled.
            retryButton.setClickable(false);
        } else
        {
            updateProgress(0);
            // This hides the progress area.
            progressLayout.setVisibility(View.GONE);
            statusText.setText("");
            retryButton.setText(getString(R.string.network_unable_activity_string_2));
        }
    }

    protected final void updateNetworkViews()
    {
        super.initTitleBar();
        super.setTitle(getString(R.string.network_unable_activity_string_4));
        if (KeyboardUtils.shouldShowNetworkHints(NiceApplication.getAppContext()))
        {
            wifiLabel.setVisibility(View.VISIBLE);
            signalIcon.setVisibility(View.VISIBLE);
            wifiIcon.setVisibility(View.VISIBLE);
            mobileIcon.setVisibility(View.VISIBLE);
        } else
        {
            wifiLabel.setVisibility(View.GONE);
            signalIcon.setVisibility(View.GONE);
            wifiIcon.setVisibility(View.GONE);
            mobileIcon.setVisibility(View.GONE);
        }
        // Until this runs mScreenWidth is 0, so any earlier progress update gives a zero-width bar
        // whatever the percentage.
        mScreenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 1.0);
    }

    private void updateProgress(int i)
    {
        // Percentage to pixels: 25 on a 720-pixel screen gives 25 * 0.01 * 720 = 180.
        progressBar.setWidth(i == 0 ? 0 : (int) (i * 0.01 * mScreenWidth));
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.network_unable_activity_animation);
        progressBar.startAnimation(animation);
        // The percentage is formatted into a string resource, so that resource must contain a
        // matching integer specifier.
        percentText.setText(String.format(getString(R.string.network_unable_activity_string), Integer.valueOf(i)));
    }
}
