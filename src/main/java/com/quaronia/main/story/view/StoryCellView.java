/*
 * Abstract base for one story card view, holding the bound cell, its listener and a weak reference
 * to the context. bind() stores non-null data and calls the subclass's bindData, and subclasses
 * implement the playback methods. It also sizes a child to a 9:16 box with fitVideoLayout.
 * showLoading starts a looping spinner animation, and either hide method stops it.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.quaronia.main.story.data.StoryCell;
import com.quaronia.monitor.annotations.PerformanceHookMultiExit;

import java.lang.ref.WeakReference;

import unnamed.DensityUtils;
import unnamed.StoryCellListener;
import com.quaronia.main.views.ViewWrapper;

/**
 * 单个剧情卡片的自定义母View，提供置入剧情卡片播放、暂停、进度获取基方法
 */

public abstract class StoryCellView extends RelativeLayout implements ViewWrapper.ItemBinder<StoryCell> {

    public static final String TAG = StoryCellView.class.getSimpleName();

    /**
     * Held weakly, so get() may return null once the context has been collected.
     */
    protected WeakReference<Context> contextRef;
    protected StoryCell cell;
    protected StoryCellListener listener;

    /**
     * Set by showLoading and cleared by hideLoading, so hiding affects only the view shown last.
     */
    private View loadingView;

    /**
     * Built on the first showLoading and reused by later calls.
     */
    private AnimationSet loadingAnimation;

    public StoryCellView(Context context) {
        this(context, null);
    }

    public StoryCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoryCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        contextRef = new WeakReference<>(context);
    }

    @Override
    public void bind(StoryCell data) {
        // A null item is ignored, leaving the previous cell bound.
        if (data != null) {
            this.cell = data;
            bindData();
        }
    }

    protected abstract void bindData();

    /**
     * 开始播放
     */
    public abstract void play();

    /**
     * 恢复播放
     */
    public abstract void resume();

    /**
     * 暂停
     */
    public abstract void pause();

    /**
     * 释放播放源（视频源）
     */
    public abstract void release();

    /**
     * 获得视频总时长
     */
    public abstract long getDuration();

    /**
     * 获得播放进度
     */
    public abstract long getProgress();

    /**
     * 判断 View 是否可以进行播放操作
     */
    public abstract boolean isPlayable();

    /**
     * Sizes the view to a 9:16 box that covers the screen and centres it, letting the longer side
     * overflow through a negative margin. On 1080x2340 the ratio 2.17 exceeds 1.78, so the width
     * is 2340/16*9 = 1316 and the left margin is (1080-1316)/2 = -118. On 1080x1920 the ratios are
     * equal, so the else branch gives height 1920 and top margin 0.
     */
    protected static void fitVideoLayout(View videoView) {
        int deviceWidth = DensityUtils.getScreenWidth();
        int deviceHeight = DensityUtils.getScreenHeight();
        RelativeLayout.LayoutParams params;
        // Both sides are cast to double, so the ratios are not cut down by integer division.
        if ((deviceHeight / (double) deviceWidth) > (16 / (double) 9)) {
            // 较长
            int videoWidth = (int) (deviceHeight / 16.0 * 9);
            params = new RelativeLayout.LayoutParams(videoWidth, deviceHeight);
            params.setMargins((deviceWidth - videoWidth) / 2, 0, 0, 0);
        } else {
            // 较宽
            int videoHeight = (int) (deviceWidth / 9.0 * 16);
            params = new RelativeLayout.LayoutParams(deviceWidth, videoHeight);
            params.setMargins(0, (deviceHeight - videoHeight) / 2, 0, 0);
        }
        videoView.setLayoutParams(params);
    }

    /**
     * 设置剧情卡片回调
     */
    public void setStoryCellListener(StoryCellListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyDrawingCache() {
        super.destroyDrawingCache();
    }

    /**
     * 通过动画的方式显示加载
     */
    protected void showLoading(View loadingView) {
        if (null != loadingView) {
            this.loadingView = loadingView;
            if (null == this.loadingAnimation) {
                this.loadingAnimation = new AnimationSet(true);
                RotateAnimation rotate = new RotateAnimation(0, 180,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setRepeatMode(Animation.RESTART);
                this.loadingAnimation.addAnimation(rotate);
                AlphaAnimation alpha = new AlphaAnimation(0.2f, 1f);
                alpha.setRepeatCount(Animation.INFINITE);
                alpha.setRepeatMode(Animation.REVERSE);
                this.loadingAnimation.addAnimation(alpha);
                ScaleAnimation scale = new ScaleAnimation(0.3f, 1f, 0.3f, 1f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                scale.setRepeatCount(Animation.INFINITE);
                scale.setRepeatMode(Animation.REVERSE);
                this.loadingAnimation.addAnimation(scale);
                this.loadingAnimation.setDuration(1000);
                this.loadingAnimation.setInterpolator(new LinearInterpolator());
            }
            this.loadingView.setAnimation(loadingAnimation);
            this.loadingView.setVisibility(VISIBLE);
            this.loadingAnimation.start();
        }
    }

    /**
     * Cancels the shared animation, then clears, hides and forgets the view; a second call only
     * cancels again.
     */
    private void hideLoading() {
        if (null != this.loadingAnimation) {
            loadingAnimation.cancel();
        }
        if (null != this.loadingView) {
            this.loadingView.clearAnimation();
            this.loadingView.setVisibility(INVISIBLE);
            this.loadingView = null;
        }
    }

    /**
     * Both hide methods call hideLoading; they differ only in the hook label each carries.
     */
    @PerformanceHookMultiExit("enter_story_viewing_pic")
    protected void hideImageLoadingView() {
        hideLoading();
    }

    @PerformanceHookMultiExit("enter_story_viewing_video")
    protected void hideVideoLoadingView() {
        hideLoading();
    }

}
