/*
 * Entrance icon for the red-envelope list. setData shows the icon and the envelope count, an
 * optional mm:ss countdown and, when tips text is present, a swinging icon animation. The
 * CountDownTimer and the animation are the only ongoing work. Both setData and hide stop the
 * previous ones before anything else happens, so an old timer never writes into the countdown
 * text.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.data.RedEnvelopeEntrance;

import java.util.Locale;

/**
 * 表示红包榜单的入口icon
 */
public class RedEnvelopeListEntranceView extends RelativeLayout {

    private RemoteDraweeView iconView;
    private TextView countView;
    private TextView countdownView;

    private RedEnvelopeEntrance entrance;

    private CountDownTimer countDownTimer;

    public RedEnvelopeListEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_red_envelope_list_entrance, this);

        iconView = findViewById(R.id.red_envelope_list_icon);
        countdownView = findViewById(R.id.red_envelope_countdown);
        countView = findViewById(R.id.red_envelope_count);
    }

    /**
     * Stops the timer so no later tick or finish callback changes the countdown view while the
     * entrance is gone.
     */
    public void hide() {
        // 倒计时相关
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 移除动画
        iconView.clearAnimation();
        setVisibility(GONE);
    }

    public void setData(RedEnvelopeEntrance entrance) {
        // A null entry or one with amount 0 is ignored entirely. Visibility and the previous data
        // stay as they were, so hiding the entrance is left to the caller.
        if (entrance == null || entrance.amount == 0) {
            return;
        }

        this.entrance = entrance;

        // icon
        iconView.setUri(Uri.parse(entrance.icon));

        // 倒计时相关
        if (countDownTimer != null) {
            // Any timer from an earlier setData is stopped first. Otherwise two timers would take
            // turns writing the countdown text.
            countDownTimer.cancel();
        }

        if (entrance.countDown > 0) {
            countdownView.setVisibility(VISIBLE);
            // The full remaining time is set right away, so the text is never blank or stale
            // before the first tick.
            countdownView.setText(formatRemaining(entrance.countDown * 1000L));

            // With countDown 90, the timer lasts 90000 ms and ticks about once a second from 01:30
            // downward. When it finishes, the countdown view is hidden.
            countDownTimer = new CountDownTimer(entrance.countDown * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    countdownView.setText(formatRemaining(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    countdownView.setVisibility(GONE);
                }
            };
            countDownTimer.start();
        } else {
            countdownView.setVisibility(GONE);
        }

        // A swing left over from earlier data is cleared, so entrances without tips end up still.
        iconView.clearAnimation();
        if (!TextUtils.isEmpty(entrance.tips)) {
            // Rocks from -25 to +25 degrees around a pivot at half the width and 73 percent of the
            // height. Fifty reverse repeats of 300 ms give 51 passes, about 15.3 seconds, before
            // it stops.
            Animation rotateAnimation = new RotateAnimation(-25.0f, 25.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.73f);
            rotateAnimation.setRepeatCount(50);
            rotateAnimation.setRepeatMode(Animation.REVERSE);
            rotateAnimation.setInterpolator(new AccelerateInterpolator());
            rotateAnimation.setDuration(300);
            iconView.startAnimation(rotateAnimation);
        }

        // 红包数
        countView.setText(String.valueOf(entrance.amount));
    }

    /**
     * countDown is in seconds. For example, 90 becomes 90000 ms and shows as 01:30, and 3690
     * shows as 61:30.
     */
    private String formatRemaining(long millis) {
        long totalSeconds = millis / 1000;
        return String.format(Locale.ENGLISH, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
