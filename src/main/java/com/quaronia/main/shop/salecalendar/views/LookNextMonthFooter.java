/*
 * Shows the pull-up footer of the sale calendar's refresh layout and mirrors the header.
 * onStateChanged switches its arrow and hint between idle (90 degrees, slide hint) and release
 * (270 degrees, release hint) for the load-more states. setNoMoreData hides the arrow and shows
 * the no-more hint, and state changes are ignored until the flag is cleared. When the layout
 * initializes the footer, the footer turns off auto load-more on that layout, so loading waits for
 * a drag instead of starting when the content end is reached.
 */
package com.quaronia.main.shop.salecalendar.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshFooter;

import com.quaronia.main.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class LookNextMonthFooter implements RefreshFooter {
    public static final String TAG = "LookLastMonthHeader";

    public static final String SLIDE_HINT = "滑动查看下月发售";
    public static final String RELEASE_HINT = "松开查看下月发售";
    public static final String NO_MORE_HINT = "没有更多了";

    /**
     * The reverse of the header's angles: the arrow rests at 90 and flips 180 degrees to 270 once
     * a release would load.
     */
    public static final float ARROW_ROTATION_REST = 90f;
    public static final float ARROW_ROTATION_RELEASE = 270f;

    private View rootView;

    private View arrowView;
    private TextView tipsView;

    /**
     * Set only by setNoMoreData. While it is true, onStateChanged leaves the no-more look
     * untouched.
     */
    private boolean noMoreData;

    public LookNextMonthFooter(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.view_look_next_month_footer, null);

        this.arrowView = rootView.findViewById(R.id.iv_arrow);
        this.tipsView = rootView.findViewById(R.id.tv_tips);

        this.resetToIdle();
    }

    private void resetToIdle() {
        this.arrowView.setRotation(ARROW_ROTATION_REST);
        this.tipsView.setText(SLIDE_HINT);
    }

    /**
     * Echoes the flag back. Clearing it resets the text and the arrow visibility but keeps the
     * last rotation until None or PullUpToLoad arrives.
     */
    @Override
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

        // Example: pulling up past the trigger point gives ReleaseToLoad, which shows the release
        // hint with the arrow at 270. Easing back gives PullUpToLoad, which returns the arrow to
        // 90 with the slide hint.
        switch (newState) {
            case None:
            case PullUpToLoad:
                this.resetToIdle();
                break;
            case ReleaseToLoad:
                this.tipsView.setText(RELEASE_HINT);
                this.arrowView.setRotation(ARROW_ROTATION_RELEASE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel refreshKernel, int headerHeight, int extendHeight) {
        // Called when the layout sets up this footer. The auto load-more switch belongs to the
        // whole layout reached through the kernel, not only to this view.
        refreshKernel.getRefreshLayout().setEnableAutoLoadMore(false);
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }
}
