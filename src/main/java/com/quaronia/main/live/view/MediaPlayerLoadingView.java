/*
 * Shows a loading overlay for the media player: a mask image plus a scrolling animation that
 * starts only after the overlay has been visible for one second. Every delayed start goes through
 * one Handler, and resetLoading and stopLoading cancel all pending starts. maskPending makes the
 * first showLoading after creation or a reset show the mask even without forceMask; later calls
 * hide it unless forced.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * 播放器loading view
 *
 */
public class MediaPlayerLoadingView extends RelativeLayout {

    private RemoteDraweeView maskView;

    private ScrollingImageView scrollingImage;

    private Handler handler;

    private boolean maskPending = true;

    public MediaPlayerLoadingView(Context context) {
        this(context, null);
    }

    public MediaPlayerLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPlayerLoadingView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.nice_media_player_loading_view, this);
        initViews();
    }

    private void initViews() {
        // The Handler is bound to the looper of the thread that builds the view, so the delayed
        // start runs on that thread.
        this.handler = new Handler();
        maskView = (RemoteDraweeView) this.findViewById(R.id.mask);
        scrollingImage = (ScrollingImageView) this.findViewById(R.id.scrolling_imageview);
    }

    /**
     * 等待loading动画
     */
    public void startLoading() {
        showLoading(false);
    }

    /**
     * 重置loading动画
     */
    public void resetLoading() {
        // Cancels pending starts, re-arms the mask for the next showLoading and releases the
        // scrolling bitmaps; it does not change the overlay's visibility.
        handler.removeCallbacksAndMessages(null);
        maskPending = true;
        scrollingImage.releaseBitmaps();
    }

    /**
     * 中止loading动画
     */
    public void stopLoading() {
        handler.removeCallbacksAndMessages(null);
        scrollingImage.stopScrolling();
        setVisibility(View.GONE);
    }

    /**
     * 展示loading动画
     *
     * @param forceMask 是否强制显示mask
     */
    public void showLoading(boolean forceMask) {
        // After a reset, showLoading(false) shows the mask once; a second showLoading(false) then
        // hides it.
        if (!forceMask && !maskPending) {
            maskView.setVisibility(View.GONE);
        } else {
            maskView.setVisibility(View.VISIBLE);
            maskPending = false;
        }

        // The scrolling image is hidden only when the overlay was not already visible, so an
        // animation that is running keeps running.
        if (getVisibility() != View.VISIBLE) {
            scrollingImage.setVisibility(View.GONE);
            setVisibility(View.VISIBLE);
        }

        // loading显示一秒后才开始loading动画
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the overlay was hidden before the delay ran out, the animation is not
                // started.
                if (getVisibility() != View.VISIBLE) {
                    return;
                }
                try {
                    scrollingImage.setVisibility(View.VISIBLE);
                    scrollingImage.startScrolling();
                } catch (Exception e) {
                }
            }
        }, 1000);
    }

    /**
     * 只显示mask,不显示loading动画
     */
    public void showMask() {
        // Makes the overlay visible if needed and shows the mask; it neither starts the scrolling
        // animation nor changes maskPending.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            maskView.setVisibility(View.GONE);
        }
        maskView.setVisibility(View.VISIBLE);
    }
}
