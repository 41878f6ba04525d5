package com.quaronia.main.live.gift.webp;

import android.net.Uri;
import android.view.View;

import androidx.annotation.IntDef;

/**
 * Common contract for gift animation views. getView returns the view to add to a layout. Listener
 * callbacks report when the animation is ready, starts, reaches a frame, or fails to load.
 */
public interface IWebpImageView {

    View getView();

    /**
     * 加载图片
     * @param uri
     * @param scaleType {@link ScaleType}
     */
    void load(Uri uri, @ScaleType int scaleType);

    void start();

    void hide();

    void setAnimationListener(AnimationListener listener);

    void setScaleType(@ScaleType int scaleType);

    /**
     * The scale type clip.
     */
    @IntDef({ScaleType.FIT_XY, ScaleType.FIT_WIDTH})
    @interface ScaleType {
        // FIT_XY stretches each axis on its own. FIT_WIDTH scales evenly to the view width.
        int FIT_XY = 0;
        int FIT_WIDTH = 1;
    }

    interface AnimationListener {

        /**
         * 动画内容加载完毕
         */
        void onInfoReady(WebpAnimationInfo info);

        /**
         * 动画开始播放
         */
        default void onAnimationStart() {
        }

        /**
         * The last frame has been shown.
         */
        void onAnimationEnd();

        /**
         * 动画播放到某一帧
         * @param index
         */
        void onAnimationFrame(int index);

        /**
         * load image fail
         * @param throwable
         */
        void onLoadError(Throwable throwable);
    }
}
