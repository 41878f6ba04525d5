/*
 * Plays a gift's full-screen animated WebP in a WebpTextureView child and reports the playback's
 * progress on the EventBus. show posts LiveGiftHolder and starts loading. The animation listener
 * then posts WholeScreenAnimationEvent with state 0 when the animation info is ready, state 1 with
 * the frame number on each frame, and state 2 at the end. hide posts LiveGiftEndHolder and clears
 * the gift. Overlay views such as the letter and super-gift views follow the state 1 and 2 events.
 * While the current gift reports it is loading, touches are intercepted.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import events.LiveGiftEndHolder;
import app.event.LiveGiftHolder;

import com.quaronia.main.live.event.WholeScreenAnimationEvent;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.live.gift.webp.IWebpImageView;
import com.quaronia.main.live.gift.webp.WebpAnimationInfo;
import com.quaronia.main.live.gift.webp.WebpTextureView;

import org.greenrobot.eventbus.EventBus;

/**
 * 全屏效果View 直播页面
 *
 */
public class LiveGiftWholeScreenView extends FrameLayout {
    private LiveGift liveGift;
    private boolean showing = false;
    protected IWebpImageView webpView;

    /** Sender's avatar; bound by the generated subclass. */
    protected SquareDraweeView avatarView;

    public LiveGiftWholeScreenView(Context context) {
        this(context, null);
    }

    public LiveGiftWholeScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGiftWholeScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The WebP view is built in code and added as the only child, so webpView is non-null from
     * construction on and the other methods use it without checks.
     */
    private void initView(Context context) {
        webpView = new WebpTextureView(context);
        addView(webpView.getView());
    }

    public void hide() {
        // Guarding on showing makes repeated calls harmless, so LiveGiftEndHolder is posted at
        // most once per show.
        if (!showing) {
            return;
        }
        showing = false;
        webpView.getView().setVisibility(GONE);
        webpView.hide();
        if (liveGift != null) {
            EventBus.getDefault().post(new LiveGiftEndHolder(liveGift));
        }
        // Clearing the gift makes isShowing and shouldInterceptTouch false even though they also
        // check showing.
        liveGift = null;
        setVisibility(GONE);
    }

    public void show(LiveGift gift, boolean autoStart, @IWebpImageView.ScaleType int scaleType) {
        // A null gift or one with an empty resource URL returns before any state changes, so
        // whatever gift is already showing keeps playing.
        if (gift == null) {
            return;
        }
        String url = gift.getResourceUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.liveGift = gift;
        showing = true;
        EventBus.getDefault().post(new LiveGiftHolder(gift));
        webpView.getView().setVisibility(VISIBLE);
        // The listener is replaced on every show and captures this call's gift and autoStart, so
        // events always carry the gift passed to the latest show.
        webpView.setAnimationListener(new IWebpImageView.AnimationListener() {
            @Override
            public void onInfoReady(WebpAnimationInfo info) {
                // With autoStart false the info is still announced with state 0 but playback waits
                // for an outside call to start on the WebP view that the event carries.
                if (autoStart) {
                    webpView.start();
                }
                EventBus.getDefault().post(new WholeScreenAnimationEvent(webpView, 0, gift));
            }

            @Override
            public void onAnimationEnd() {
                // hide runs before the state 2 event is posted, so LiveGiftEndHolder reaches
                // subscribers before the end event does.
                hide();
                EventBus.getDefault().post(new WholeScreenAnimationEvent(webpView, 2, gift));
            }

            @Override
            public void onLoadError(Throwable e) {
                // No state 2 event is posted on a load error, so overlay views waiting for it fall
                // back on their own timers.
                hide();
                e.printStackTrace();
            }

            @Override
            public void onAnimationFrame(int frame) {
                EventBus.getDefault().post(new WholeScreenAnimationEvent(webpView, 1, frame, gift));
            }
        });
        webpView.load(Uri.parse(url), scaleType);
    }

    /**
     * Touches are taken from children only while a gift is showing and still reports isLoading, so
     * a finished or idle view passes them through.
     */
    public boolean shouldInterceptTouch() {
        return liveGift != null && showing && liveGift.isLoading();
    }

    public boolean isShowing() {
        return liveGift != null && showing;
    }

    public LiveGift getLiveGift() {
        return liveGift;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return shouldInterceptTouch();
    }

    /**
     * Shows with autoStart on and scale type 0.
     */
    public void setLiveGift(LiveGift gift) {
        show(gift, true, 0);
    }
}
