/*
 * The public control surface of a pull-to-refresh layout: queries for state and components, many
 * setters for drag, trigger and enable options, and commands that start and finish refresh and
 * load-more. Every setter returns RefreshLayoutApi, so calls can be chained on one instance. The
 * header is typed CityType, and the footer is RefreshHeaderDelegate, whose setNoMoreData links to
 * the no-more-data options here.
 */
package app.refresh;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import refresh.FooterListener;
import refresh.Initializer;
import refreshlistener.RefreshComponent;
import refresh.RefreshEventListener;
import refresh.RefreshListener;

public interface RefreshLayoutApi {

    /**
     * 获取布局
     */
    @NonNull
    ViewGroup getLayout();

    /**
     * 获取当前状态
     */
    @NonNull
    com.scwang.smart.refresh.layout.constant.RefreshState getState();

    /**
     * 获取刷新头
     */
    @Nullable
    CityType getRefreshHeader();

    /**
     * 获取刷新脚
     */
    @Nullable
    RefreshHeaderDelegate getRefreshFooter();

    /**
     * Takes a plain int rather than a RefreshState value.
     */
    boolean isInState(int animationState);

    boolean isHeaderFollowing();

    RefreshLayoutApi setEnableLoadMoreWhenContentNotFull(boolean enable);

    RefreshLayoutApi setEnableOverScrollBounce(boolean enable);

    RefreshLayoutApi setEnablePureScrollMode(boolean enable);

    RefreshLayoutApi setRefreshEventListener(RefreshEventListener listener);

    /**
     * 完成所有刷新和加载动作
     */
    RefreshLayoutApi finishAll();

    /**
     * 设置刷新组件
     */
    RefreshLayoutApi setRefreshComponent(RefreshComponent component);

    /**
     * The header overload takes width and height, while the footer overload below names its extra
     * arguments widthSpec and heightSpec.
     */
    RefreshLayoutApi setRefreshHeader(@NonNull CityType header);

    RefreshLayoutApi setRefreshHeader(@NonNull CityType header, int width, int height);

    RefreshLayoutApi setRefreshFooter(@NonNull RefreshHeaderDelegate footer);

    RefreshLayoutApi setRefreshFooter(@NonNull RefreshHeaderDelegate footer, int widthSpec, int heightSpec);

    /**
     * setPrimaryColors takes resolved colour ints and setPrimaryColorsId takes colour resource
     * ids. Both are varargs, so several colours can be passed in one call.
     */
    RefreshLayoutApi setPrimaryColors(@ColorInt int... primaryColors);

    RefreshLayoutApi setPrimaryColorsId(@ColorRes int... primaryColorId);

    /**
     * Annotated to accept only 0.0 to 1.0.
     */
    RefreshLayoutApi setDragPercent(@FloatRange(from = 0.0, to = 1.0) float headerTranslationViewPercent);

    RefreshLayoutApi setHeaderInsetStart(float inset);

    RefreshLayoutApi setFooterInsetStart(float inset);

    RefreshLayoutApi setReboundInterpolator(@NonNull Interpolator interpolator);

    /**
     * 设置回弹动画时长
     */
    RefreshLayoutApi setReboundDuration(int duration);

    /**
     * 开始刷新
     */
    RefreshLayoutApi autoRefresh();

    /**
     * 开始刷新
     */
    RefreshLayoutApi autoRefresh(int delayed);

    /**
     * Unlike autoRefresh, there is no overload with a delay.
     */
    RefreshLayoutApi autoLoadMore();

    /**
     * 完成刷新
     */
    RefreshLayoutApi finishRefresh();

    /**
     * 完成刷新
     */
    RefreshLayoutApi finishRefresh(int delayed);

    /**
     * 完成刷新
     */
    RefreshLayoutApi finishRefresh(boolean success);

    /**
     * 完成刷新
     */
    RefreshLayoutApi finishRefresh(int delayed, boolean success, Boolean noMoreData);

    /**
     * 完成加载
     */
    RefreshLayoutApi finishLoadMore();

    /**
     * 完成加载
     */
    RefreshLayoutApi finishLoadMore(boolean success);

    /**
     * 完成加载
     */
    RefreshLayoutApi finishLoadMore(int delayed);

    /**
     * 完成加载
     */
    RefreshLayoutApi finishLoadMore(int delayed, boolean success, boolean noMoreData);

    /**
     * 重置没有更多数据的原始状态
     */
    RefreshLayoutApi resetNoMoreData();

    /**
     * Maximum drag rates are annotated 1.0 to 10.0, while the trigger rates below are annotated
     * 0.0 to 1.0.
     */
    RefreshLayoutApi setHeaderMaxDragRate(@FloatRange(from = 1.0, to = 10.0) float rate);

    RefreshLayoutApi setFooterMaxDragRate(@FloatRange(from = 1.0, to = 10.0) float rate);

    RefreshLayoutApi setHeaderTriggerRate(@FloatRange(from = 0.0, to = 1.0) float rate);

    RefreshLayoutApi setFooterTriggerRate(@FloatRange(from = 0.0, to = 1.0) float rate);

    RefreshLayoutApi setHeaderTriggerOffset(int offset);

    RefreshLayoutApi setHeaderHeightOffset(int headerHeightOffset);

    RefreshLayoutApi setDragRate(float dragRate);

    RefreshLayoutApi setDragRateWhenRefresh(float dragRate);

    RefreshLayoutApi setEnableFooterTranslation(boolean enable);

    RefreshLayoutApi setEnableFooterOnTop(boolean isDragFooter);

    RefreshLayoutApi setEnableFooterFollowWhenNoMoreData(boolean followWhenNoMoreData);

    RefreshLayoutApi setEnableLoadMore(boolean enableLoadMore);

    RefreshLayoutApi setHeaderOffset(int offset);

    RefreshLayoutApi setEnableHorizontalDrag(boolean enable);

    RefreshLayoutApi setEnableVerticalScroll(boolean enable);

    RefreshLayoutApi setEnableScrollContentWhenLoaded(boolean enabled);

    RefreshLayoutApi setEnableNestedScroll(boolean scroll);

    boolean isRefreshing();

    boolean isLoading();

    boolean isEnableRefresh();

    boolean isEnableLoadMore();

    RefreshLayoutApi setContentViewId(@IdRes int id);

    RefreshLayoutApi setFixedContentViewId(@IdRes int id);

    RefreshLayoutApi setContentView(@NonNull View content);

    RefreshLayoutApi setContentView(@NonNull View content, int width, int height);

    RefreshLayoutApi setEnableHeaderFollow(boolean enable);

    RefreshLayoutApi setEnableFooterPure(boolean enable);

    RefreshLayoutApi setEnableClipHeaderWhenFixed(boolean enable);

    RefreshLayoutApi setEnableClipFooterWhenFixed(boolean enable);

    RefreshLayoutApi setEnablePreviewInEditMode(boolean enable);

    RefreshLayoutApi setEnableAutoLoadMore(boolean enable);

    RefreshLayoutApi setEnableHeaderTranslation(boolean enable);

    RefreshLayoutApi setFixedHeaderViewId(@IdRes int id);

    RefreshLayoutApi setFixedFooterViewId(@IdRes int id);

    RefreshLayoutApi setInitializer(Initializer initializer);

    RefreshLayoutApi setRefreshListener(RefreshListener listener);

    RefreshLayoutApi setFooterListener(FooterListener listener);

    boolean isOverScrolling();

    boolean isEnableDrag(int direction);

    /**
     * dispatchFling and startFling share one parameter shape: two ints, a float and a boolean.
     */
    boolean dispatchFling(int p0, int p1, float p2, boolean p3);

    boolean startFling(int p0, int p1, float p2, boolean p3);
}
