/*
 * Runs a network check on a background thread and draws its progress as a bar and a percentage.
 * The start button's text holds the run state. From the idle label the button switches to the
 * running label, shows the progress area and starts a fresh NetTester thread that reports to one
 * shared listener. From any other label it zeroes the progress, clears the result text and shows
 * the idle label again. Clicking the header image finishes the activity.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.NiceApplication;

import com.quaronia.main.R;
import unnamed.NetTestActivityListener;
import unnamed.NetTester;

public class NetTestActivity extends Activity implements View.OnClickListener
{

    private Button mStartButton;
    private TextView mResultText;
    private TextView mProgressView;
    private TextView mPercentText;
    private FrameLayout mProgressLayout;
    private int mScreenWidth;
    private NetTester mNetTester;
    /**
     * Made once per activity and assigned to every new NetTester, so all runs report to the same
     * listener object.
     */
    private NetTester.Listener mNetTestListener = new NetTestActivityListener(this);

    // Accessors used by the test listener
    public static TextView getResultText(NetTestActivity networktestactivity)
    {
        return networktestactivity.mResultText;
    }

    /**
     * Overloaded by parameter list, so this static form simply delegates to the private instance
     * method below.
     */
    public static void updateProgress(NetTestActivity networktestactivity, int i)
    {
        networktestactivity.updateProgress(i);
    }

    public static Button getStartButton(NetTestActivity networktestactivity)
    {
        return networktestactivity.mStartButton;
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.net_test_activity);
        mStartButton = (Button) findViewById(R.id.m_start_button);
        mResultText = (TextView) findViewById(R.id.title_view);
        mProgressView = (TextView) findViewById(R.id.m_progress_view);
        mPercentText = (TextView) findViewById(R.id.m_percent_text);
        ((ImageView) findViewById(R.id.id_net_test_activity)).setImageResource(R.drawable.net_test_activity_image_resource);
        ((NiceEmojiconTextView) findViewById(R.id.id_net_test_activity_2)).setText("\u7f51\u7edc\u68c0\u6d4b");
        mStartButton.setOnClickListener(this);
        mResultText.setMovementMethod(ScrollingMovementMethod.getInstance());
        findViewById(R.id.id_net_test_activity).setOnClickListener(this);
        mProgressLayout = (FrameLayout) findViewById(R.id.m_progress_layout);
        // Multiplying by 1.0 and truncating keeps the width as is; this is the full bar width that
        // percentages scale against.
        mScreenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 1.0);
    }

    @Override
    public void onClick(View view)
    {
        if (view == mStartButton)
        {
            // The label is the only record of whether a run was started, so renaming either label
            // string breaks this toggle.
            if (mStartButton.getText().equals("\u5f00\u59cb\u68c0\u6d4b"))
            {
                mStartButton.setText("\u505c\u6b62\u68c0\u6d4b");
                mProgressLayout.setVisibility(View.VISIBLE);
                // A new tester for each run, pointed at a fixed host with an empty second
                // argument.
                mNetTester = new NetTester(NiceApplication.getAppContext(), "www.social-app.example", "");
                mNetTester.listener = mNetTestListener;
                new Thread(mNetTester).start();
            } else
            {
                // Resetting only touches the views: bar and percentage go to zero and the result
                // text is cleared.
                updateProgress(0);
                mResultText.setText("");
                mStartButton.setText("\u5f00\u59cb\u68c0\u6d4b");
            }
        }
        // Not an else: the id switch sees every click, but only the header image's id finishes;
        // the start button falls to default.
        switch (view.getId())
        {
        case R.id.id_net_test_activity:
            finish();
            break;
        default:
            break;
        }
    }

    private void updateProgress(int i)
    {
        // Maps a percentage to pixels; on a 1080-pixel screen, 40 gives 40 * 0.01 * 1080 = 432.
        // Zero yields width 0.
        mProgressView.setWidth(i == 0 ? 0 : (int) (i * 0.01 * mScreenWidth));
        // The animation is loaded again and restarted on every update, including the reset to
        // zero.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.network_unable_activity_animation);
        mProgressView.startAnimation(animation);
        // One %d takes the value and %% prints a literal percent sign.
        mPercentText.setText(String.format("\u5df2\u7ecf\u68c0\u6d4b%d%%", Integer.valueOf(i)));
    }

}
