/*
 * Shows the pull-down header of the sale calendar's refresh layout. The header is an arrow plus a
 * hint text, inflated once and handed out by getView. The refresh layout reports drag states to
 * onStateChanged, which switches between the idle look (arrow at 270 degrees, slide hint) and the
 * release look (arrow at 90 degrees, release hint). setNoMoreData hides the arrow and shows the
 * no-more hint, and while that flag is set every state change is ignored. The remaining callbacks
 * do nothing or return fixed values.
 */
package com.quaronia.main.shop.salecalendar.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;

import com.quaronia.main.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class LookLastMonthHeader implements RefreshHeader {
    public static final String TAG = "LookLastMonthHeader";

    public static final String SLIDE_HINT = "滑动查看上月发售";
    public static final String RELEASE_HINT = "松开查看上月发售";
    public static final String NO_MORE_HINT = "没有更多了";

    /**
     * Angles in degrees for View.setRotation. They differ by 180, so reaching the release state
     * turns the arrow to face the opposite way.
     */
    public static final float ARROW_ROTATION_REST = 270f;
    public static final float ARROW_ROTATION_RELEASE = 90f;

    private View rootView;

    private View arrowView;
    private TextView tipsView;

    /**
     * Written only by setNoMoreData. While it is true, onStateChanged returns at once, so drag
     * states cannot replace the no-more hint or reshow the hidden arrow.
     */
    private boolean noMoreData;

    public LookLastMonthHeader(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.view_look_last_month_header, null);

        this.arrowView = rootView.findViewById(R.id.iv_arrow);
        this.tipsView = rootView.findViewById(R.id.tv_tips);

        // Applies the idle look right away, so the header is correct before the first state
        // callback arrives.
        this.resetToIdle();
    }

    private void resetToIdle() {
        this.arrowView.setRotation(ARROW_ROTATION_REST);
        this.tipsView.setText(SLIDE_HINT);
    }

    /**
     * Returns the value passed in. Clearing the flag restores the arrow and the slide hint but not
     * the rotation. An arrow left at 90 degrees keeps that angle until the next None or
     * PullDownToRefresh state resets it.
     */
    public boolean setNoMoreData(boolean noMoreData) {
        if (noMoreData) {
            this.arrowView.setVisibility(View.GONE);
            this.tipsView.setText(NO_MORE_HINT);
        } else {
            this.arrowView.setVisibility(View.VISIBLE);
            this.tipsView.setText(SLIDE_HINT);
        }

        this.noMoreData = noMoreData;
        return noMoreData;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedFront;
    }

    @NonNull
    @Override
    public View getView() {
        return this.rootView;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headHeight, int extendHeight) {
    }

    @Override
    public void onHorizontalDrag(float height, int offset, int headerHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offsetX, int headerHeight, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean isSuccess) {
        // The returned value is the delay the layout waits after a finished refresh before
        // closing; 0 closes it at once.
        return 0;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int headerHeight, int extendHeight) {
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout,
                               @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        if (this.noMoreData) {
            return;
        }

        // Example: dragging past the trigger point gives ReleaseToRefresh, so the tip becomes the
        // release hint and the arrow turns to 90. Dragging back gives PullDownToRefresh, which
        // restores 270 and the slide hint. Other states, such as Refreshing, keep whichever look
        // was last set.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                this.resetToIdle();
                break;
            case ReleaseToRefresh:
                this.tipsView.setText(RELEASE_HINT);
                this.arrowView.setRotation(ARROW_ROTATION_RELEASE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel refreshKernel, int headerHeight, int extendHeight) {
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }
}
