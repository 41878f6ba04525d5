/*
 * Plays an animated WebP inside a Fresco drawee view using Fresco's AnimatedDrawable2. load()
 * installs a controller with autoplay off; when the final image arrives the controller listener
 * keeps the drawable, builds WebpAnimationInfo and reports it, and start() then plays it. Drawable
 * events are relayed to the AnimationListener on the main thread, and hide() stops and detaches
 * everything.
 */
package com.quaronia.main.live.gift.webp;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.utils.Worker;

public class WebpDraweeView extends RemoteDraweeView implements IWebpImageView {

    private final WebpDraweeView.ScaleTransform scaleTransform;
    private AnimatedDrawable2 animatedDrawable;
    private AnimationListener animationListener;
    private WebpAnimationInfo animationInfo;
    /**
     * Each event is posted to the main thread and the listener is read when the post runs, so
     * events pending when hide() clears the listener are dropped.
     */
    private BaseAnimationListener animationCallback = new BaseAnimationListener() {
        @Override
        public void onAnimationStart(@NonNull AnimatedDrawable2 parent) {
            super.onAnimationStart(parent);
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    if (animationListener != null) {
                        animationListener.onAnimationStart();
                    }
                }
            });
        }

        @Override
        public void onAnimationFrame(@NonNull AnimatedDrawable2 parent, int frameNumber) {
            super.onAnimationFrame(parent, frameNumber);
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    if (animationListener != null) {
                        animationListener.onAnimationFrame(frameNumber);
                    }
                }
            });
        }

        @Override
        public void onAnimationStop(@NonNull AnimatedDrawable2 parent) {
            super.onAnimationStop(parent);
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    if (animationListener != null) {
                        animationListener.onAnimationEnd();
                    }
                }
            });
        }
    };


    public WebpDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleTransform = new ScaleTransform();
        // The hierarchy keeps this one ScaleTransform; load() and setScaleType() change its mode
        // in place rather than installing a new scale type.
        getHierarchy().setActualImageScaleType(scaleTransform);
    }

    @Override
    public void load(Uri uri, int scaleType) {
        scaleTransform.setScaleType(scaleType);

        com.facebook.drawee.controller.BaseControllerListener<ImageInfo> controllerListener = new com.facebook.drawee.controller.BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                if (animationListener != null) {
                    animationListener.onLoadError(throwable);
                }
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                // Only an AnimatedDrawable2 can be played; a static image or missing animatable is
                // reported as onLoadError with a NullPointerException. frameDuration is not set
                // here, so it stays 0.
                if (animatable != null && animatable instanceof AnimatedDrawable2) {
                    animatedDrawable = (AnimatedDrawable2) animatable;
                    long duration =  animatedDrawable.getLoopDurationMs();

                    animationInfo = new WebpAnimationInfo();
                    animationInfo.setDuration(duration);
                    animationInfo.setWidth(animatedDrawable.getIntrinsicWidth());
                    animationInfo.setHeight(animatedDrawable.getIntrinsicHeight());
                    animationInfo.setFrameCount(animatedDrawable.getFrameCount());

                    animatedDrawable.setAnimationListener(animationCallback);

                    if (animationListener != null) {
                        animationListener.onInfoReady(animationInfo);
                    }
                } else {
                    if (animationListener != null) {
                        animationListener.onLoadError(new NullPointerException());
                    }
                }
            }
        };

        // Autoplay is off so playback waits for start(); passing the old controller lets Fresco
        // reuse it.
        setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(false)
                .setOldController(getController())
                .setControllerListener(controllerListener)
                .setUri(uri)
                .build());
    }

    @Override
    public void hide() {
        if (animatedDrawable != null) {
            animatedDrawable.stop();
            // Detaching the callback stops further events from this drawable; start() does nothing
            // until the next load() succeeds.
            animatedDrawable.setAnimationListener(null);
            animatedDrawable = null;
        }
        animationListener = null;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void start() {
        if (animatedDrawable != null) {
            animatedDrawable.start();
        }
    }

    @Override
    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void setScaleType(@IWebpImageView.ScaleType int scaleType) {
        scaleTransform.setScaleType(scaleType);
    }

    /**
     * Scale type driven by the IWebpImageView constant; values other than FIT_XY and FIT_WIDTH
     * return outTransform unchanged.
     */
    private static class ScaleTransform implements ScalingUtils.ScaleType {
        @IWebpImageView.ScaleType
        private int scaleType;

        public void setScaleType(@IWebpImageView.ScaleType int scaleType) {
            this.scaleType = scaleType;
        }

        @Override
        public Matrix getTransform(
                Matrix outTransform,
                Rect parentRect,
                int childWidth,
                int childHeight,
                float focusX,
                float focusY) {
            // FIT_XY stretches each axis independently: a 540x960 image in a 1080x1440 parent
            // scales by 2 horizontally and 1.5 vertically.
            if (scaleType == IWebpImageView.ScaleType.FIT_XY) {
                float sx = ((float) parentRect.width()) / childWidth;
                float sy = ((float) parentRect.height()) / childHeight;
                outTransform.setScale(sx, sy);
            } else if (scaleType == IWebpImageView.ScaleType.FIT_WIDTH) {
                float sx = parentRect.width() / (float) childWidth;
                // sy is a vertical translation, not a scale: it puts the scaled image's bottom on
                // the parent's bottom. For parent top 0, width 1080, height 1920 and a 540x600
                // image, sx is 2, scaled height 1200 and offset 720, so the image spans 720 to
                // 1920; taller images get a negative offset and lose their top.
                float sy = parentRect.top + parentRect.height() - childHeight * sx;
                outTransform.setScale(sx, sx);
                // Adding 0.5 before the int cast rounds a positive offset to the nearest pixel.
                int ipos = (int) (sy + 0.5f);
                outTransform.postTranslate(0, ipos);
            }
            return outTransform;
        }
    }
}
