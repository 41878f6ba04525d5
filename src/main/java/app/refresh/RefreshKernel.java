/*
 * Internal hooks of a refresh layout: its root and scrollable views, spinner moves with duration
 * and delay, enabling refresh, touch forwarding and animator updates. onInitialized receives the
 * RefreshOperator together with the header and footer views.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import refreshlistener.RefreshComponent;

public interface RefreshKernel {

    @NonNull View getView();

    /**
     * 获取有操作性的 View
     */
    @NonNull View getScrollableView();

    /**
     * 移动 Spinner
     */
    void moveSpinner(int spinner, int duration, int delay);

    void setRefreshLayout(RefreshComponent l);

    void setRefreshEnabled(boolean enable);

    boolean isRefreshEnabled();

    void onTouchEvent(MotionEvent ev);

    ValueAnimator.AnimatorUpdateListener createAnimatorUpdater(int endValue);

    void onInitialized(RefreshOperator operator, View refreshHeader, View refreshFooter);

    boolean isLoading();
}
