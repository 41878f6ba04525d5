/*
 * Shows an appraiser's take-order status as a title, an optional description and a bottom button.
 * The subclass AppraiserTakeOrderLoadingView_ inflates the layout, binds the four views and then
 * calls initListeners. setStatusTitle can start a repeating animator that rewrites the title with
 * one to four trailing dots. Detaching from the window cancels that animator but keeps it, and
 * attaching again restarts it. Bottom-button clicks are forwarded to whatever listener was last
 * set.
 */
package com.quaronia.main.shop.appraiser.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 鉴定师接单加载中显示信息 View
 */
@EViewGroup(R.layout.view_appraiser_take_order_loading)
public class AppraiserTakeOrderLoadingView extends RelativeLayout {

    @ViewById(R.id.rl_loading)
    RelativeLayout loadingLayout;

    @ViewById(R.id.tv_status_title)
    TextView statusTitle;

    @ViewById(R.id.tv_desc)
    TextView desc;

    @ViewById(R.id.tv_bottom_btn)
    TextView bottomBtn;

    private View.OnClickListener bottomBtnClickListener;

    private ValueAnimator loadingAnimator;

    public AppraiserTakeOrderLoadingView(Context context) {
        super(context);
    }

    public AppraiserTakeOrderLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppraiserTakeOrderLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    @AfterViews
    void initListeners() {
        // Clicks go through notifyBottomBtnClick rather than straight to a listener, so the
        // listener can be set or replaced at any time. While no listener is set, clicks are
        // ignored.
        bottomBtn.setOnClickListener(this::notifyBottomBtnClick);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void setOnBottomBtnClickListener(View.OnClickListener listener) {
        bottomBtnClickListener = listener;
    }

    private void notifyBottomBtnClick(View view) {
        if (bottomBtnClickListener != null) {
            bottomBtnClickListener.onClick(view);
        }
    }

    private void animateLoadingText(String text,
                                    ValueAnimator updatedAnimation) {
        // The animator yields 1 to 4. For text "Waiting" and value 3, the title becomes
        // "Waiting...".
        Integer v = (Integer) updatedAnimation.getAnimatedValue();
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        for (int i = 0; i < v; i++) {
            builder.append(".");
        }
        statusTitle.setText(builder.toString());
    }

    public void setStatusTitle(String text, boolean showLoadingAnim) {
        // Cancels the previous animator first, otherwise its update callbacks would keep
        // overwriting the new title with the old text plus dots.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
            loadingAnimator = null;
        }
        statusTitle.setText(text);
        if (showLoadingAnim) {
            // Each 1500 ms cycle steps through 1, 2, 3 and 4 dots, then restarts from one dot,
            // indefinitely until it is cancelled.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 2, 3, 4);
            valueAnimator.addUpdateListener(updatedListener -> animateLoadingText(text, updatedListener));
            valueAnimator.setDuration(1500);
            valueAnimator.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.start();
            loadingAnimator = valueAnimator;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animator cancelled on detach is still held here, so reattaching resumes the dots.
        // The isStarted check avoids restarting one that is already running.
        if (loadingAnimator != null && !loadingAnimator.isStarted()) {
            loadingAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels without clearing the field, so onAttachedToWindow can start it again.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        if (statusTitle != null) {
            statusTitle.clearAnimation();
        }
    }

    public void setDesc(String s) {
        // A null or empty description hides the view instead of showing blank text.
        if (TextUtils.isEmpty(s)) {
            desc.setVisibility(View.GONE);
        } else {
            desc.setVisibility(View.VISIBLE);
            desc.setText(s);
        }
    }
}
