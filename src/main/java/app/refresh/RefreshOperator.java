/*
 * The operator handed to a refresh layout's kernel: it resets state and sets drag rate, state,
 * header, footer and header display. Each returns the operator, so calls can be chained.
 * createAnimator builds an animator toward an end value.
 */
package app.refresh;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public interface RefreshOperator {
    RefreshOperator reset();

    RefreshOperator setDragRate(float rate);

    RefreshOperator setRefreshState(@NonNull com.scwang.smart.refresh.layout.constant.RefreshState refreshState);

    RefreshOperator setRefreshHeader(@NonNull RefreshInternal refreshHeader);

    RefreshOperator setHeaderHeight(int height);

    ValueAnimator createAnimator(int endValue);

    RefreshOperator setHeader(@NonNull RefreshInternal header, int headerHeight);

    RefreshOperator setFooter(@NonNull RefreshInternal footerLayout, boolean isFooterTranslationViewMode);

    RefreshOperator setEnableRefresh(boolean enableRefresh);

    RefreshOperator setHeaderDisplay(int displayRate, boolean animation);

    RefreshOperator setHeaderFixed(@NonNull RefreshInternal refreshHeader, boolean fixedHeader);

    /**
     * Non-null links back to the kernel and the public layout API, so one operator reaches both.
     */
    @NonNull
    RefreshKernel getRefreshKernel();

    @NonNull
    RefreshLayoutApi getRefreshLayoutApi();
}
