/*
 * A header row for the appraiser's order list that shows the receiving status and a countdown to
 * releaseTime. When the status is online and examineList is empty, an animated dot suffix is
 * appended to the status. bindData reads an AppraiserTakeOrderBean from the item data and decides
 * which views show. On detach the dot animator is paused and the countdown stopped; on attach the
 * animator resumes and the countdown restarts from the current remaining time. When the countdown
 * ends, the view stops it and notifies the CountDownListener.
 */
package com.quaronia.main.shop.appraiser.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraiserHomeBean;
import com.quaronia.main.data.enumerable.AppraiserTakeOrderBean;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.views.countdownview.CountdownConfig;
import com.quaronia.main.views.countdownview.CountdownView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_appraiser_take_order_header)
public class AppraiserTakeOrderHeaderItemView extends BaseItemView {

    /**
     * Called when the countdown reaches its end.
     */
    public interface CountDownListener {
        void onFinished();
    }

    @ViewById(R.id.tv_status)
    TextView statusView;

    @ViewById(R.id.tv_status_desc_and_countdown_time)
    TextView descView;

    @ViewById(R.id.tv_countdownView)
    CountdownView countdownView;

    /**
     * Created lazily and reused across binds, with its update listener replaced on each start.
     */
    private ValueAnimator dotAnimator;
    private CountDownListener countDownListener;

    public AppraiserTakeOrderHeaderItemView(Context context) {
        super(context);
    }

    public AppraiserTakeOrderHeaderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppraiserTakeOrderHeaderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCountDownListener(CountDownListener listener) {
        this.countDownListener = listener;
    }

    /**
     * Stops the countdown view and forwards the end event to any listener.
     */
    private void onCountdownEnd(CountdownView countDownView) {
        countdownView.stop();
        if (countDownListener != null) {
            countDownListener.onFinished();
        }
    }

    /**
     * Appends cnt dots to the base text, so text "A" with value 3 gives "A...". Because the text
     * passed in is always the base text, dots never accumulate across frames.
     */
    private void updateDots(final String text, ValueAnimator animation) {
        final Integer cnt = (Integer) animation.getAnimatedValue();
        StringBuilder suffixBuilder = new StringBuilder();
        suffixBuilder.append(text);
        for (int i = 0; i < cnt; i++) {
            suffixBuilder.append(".");
        }
        statusView.setText(suffixBuilder.toString());
    }

    private void startDotAnimation(final String text) {
        if (dotAnimator == null) {
            // Steps through 1 to 4 dots over 1500 ms and restarts indefinitely, so the suffix
            // grows and then resets.
            dotAnimator = ValueAnimator.ofInt(1, 2, 3, 4);
            dotAnimator.setDuration(500 * 3);
            dotAnimator.setRepeatMode(ValueAnimator.RESTART);
            dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        // Clearing old listeners ensures only the latest status text writes to statusView.
        // Otherwise earlier binds would keep writing too.
        dotAnimator.removeAllUpdateListeners();
        dotAnimator.addUpdateListener(animation -> updateDots(text, animation));
        dotAnimator.start();
    }

    private void stopDotAnimation() {
        if (dotAnimator != null) {
            dotAnimator.cancel();
        }
    }

    /**
     * Items that are not an AppraiserTakeOrderBean leave the row unchanged. When online with a
     * null or empty examineList, the dots animate and the countdown is hidden; otherwise the dots
     * stop and the countdown shows. The releaseTime block below can override those visibilities.
     */
    @Override
    protected void bindData() {
        if (!(data.getItem() instanceof AppraiserTakeOrderBean)) {
            return;
        }
        AppraiserTakeOrderBean appraiserTakeOrderBean = (AppraiserTakeOrderBean) data.getItem();
        statusView.setText(appraiserTakeOrderBean.receiveStatusDesc);
        if (AppraiserHomeBean.isOnline(appraiserTakeOrderBean.receiveStatus)) {
            if (appraiserTakeOrderBean.examineList == null || appraiserTakeOrderBean.examineList.isEmpty()) {
                countdownView.setVisibility(GONE);
                descView.setText(appraiserTakeOrderBean.releaseTips);
                startDotAnimation(appraiserTakeOrderBean.receiveStatusDesc);
            } else {
                stopDotAnimation();
                descView.setText(appraiserTakeOrderBean.releaseTips);
                countdownView.setVisibility(VISIBLE);
            }
        } else {
            stopDotAnimation();
            descView.setText(appraiserTakeOrderBean.releaseTips);
            countdownView.setVisibility(VISIBLE);
        }
        // Stopping and clearing the end listener first ensures a recycled row carries no earlier
        // countdown or callback into the new data.
        countdownView.stop();
        countdownView.setOnCountdownEndListener(null);
        // A releaseTime of 0 hides both the countdown and the description.
        if (appraiserTakeOrderBean.releaseTime == 0) {
            countdownView.setVisibility(GONE);
            descView.setVisibility(GONE);
        } else {
            descView.setVisibility(VISIBLE);
            countdownView.setVisibility(VISIBLE);
            // The remaining time is measured against the current clock; a releaseTime 60 000 ms
            // ahead starts a one-minute countdown. A time already past hides both views and fires
            // no callback.
            if (appraiserTakeOrderBean.releaseTime - System.currentTimeMillis() > 0) {
                countdownView.setVisibility(VISIBLE);
                countdownView.applyConfig(new CountdownConfig.Builder().build());
                countdownView.start(appraiserTakeOrderBean.releaseTime - System.currentTimeMillis());
                countdownView.setOnCountdownEndListener(this::onCountdownEnd);
            } else {
                descView.setVisibility(View.GONE);
                countdownView.setVisibility(GONE);
            }
        }
    }

    /**
     * Resumes a paused dot animation. If the countdown is shown, it restarts it from the current
     * remaining time, since onDetachedFromWindow stopped it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (dotAnimator != null) {
            dotAnimator.resume();
        }
        if (countdownView != null && countdownView.isShown()
                && (data.getItem() instanceof AppraiserTakeOrderBean)) {
            countdownView.start(((AppraiserTakeOrderBean) data.getItem()).releaseTime - System.currentTimeMillis());
        }
    }

    /**
     * Pauses rather than cancels the animator so that attaching again can resume it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (dotAnimator != null) {
            dotAnimator.pause();
        }
        if (countdownView != null) {
            countdownView.stop();
        }
    }
}
