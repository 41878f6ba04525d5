/*
 * Shows the scrolling text of a super gift over the full-screen animation. setLiveGift marks the
 * gift active, subscribes to the EventBus and starts a fallback timer of twice the animation
 * duration. Each frame event for the same gift is split into an animation-type index and a frame
 * within that type. applyType then lays out, starts or stops the MarqueeTextView for that type's
 * theme. The end event or the timer calls hide, which resets the state, unsubscribes and reports
 * an empty GiftDisplayStatus.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import giftresource.AnimationDurationHelper;

import com.quaronia.main.R;
import com.quaronia.main.live.event.WholeScreenAnimationEvent;
import com.quaronia.main.live.gift.data.GiftDisplayStatus;
import com.quaronia.main.live.gift.data.GiftTheme;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 超级跑马灯礼物布局
 *
 */
public class LiveSuperGiftView extends RelativeLayout {
    private MarqueeTextView marqueeView;
    private LiveGift currentGift;
    private boolean active;
    private LiveGiftDisplayContainer.GiftDisplayListener displayListener;

    /**
     * Held in a field so removeCallbacks can cancel the exact Runnable that was posted.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public LiveSuperGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_super_gift_marquee, this);
        marqueeView = findViewById(R.id.super_gift_marquee);
    }

    // each animation type spans 88 frames
    private void updateMarquee(int state) {
        // For example, frame 200 gives type index 2 and frame 24 within that type; animationTypes
        // must have an entry for every index the animation reaches.
        int giftIndex = state / 88;
        LiveGift.SuperGiftType type = currentGift.animationTypes.get(giftIndex);
        applyType(state % 88, type);
    }

    public void hide() {
        // Returns early when already hidden, so the timer and the end event together report the
        // status change only once.
        if (!active || currentGift == null) {
            return;
        }
        active = false;
        currentGift = null;
        setVisibility(GONE);
        removeCallbacks(hideRunnable);
        marqueeView.setVisibility(INVISIBLE);
        // Stopping the scroll also clears the marquee's style, so it cannot restart until the next
        // setup.
        marqueeView.stopScroll();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The display listener must be set before any hide, since it is called without a null
        // check.
        displayListener.onStatusChanged(new GiftDisplayStatus());
    }

    /**
     * Types that are missing, have no theme, use the SPACE theme or have an empty message just
     * keep the marquee hidden for those frames.
     */
    void applyType(int state, LiveGift.SuperGiftType type) {
        if (type == null || type.giftType == null || type.giftType == GiftTheme.SPACE || TextUtils.isEmpty(type.message)) {
            marqueeView.setVisibility(INVISIBLE);
            return;
        }
        GiftTheme giftTheme = type.giftType;
        if (state == 0) {
            // The first frame of a type sizes the marquee; with a 1080 px screen, paddingTop 40
            // and width 200, the marquee gets 840 px, and the same theme values become its left
            // and right margins.
            int marqueeViewWidthPx = ScreenUtils.getScreenWidthPx() - giftTheme.paddingTop - giftTheme.width;
            marqueeView.setup(giftTheme, marqueeViewWidthPx, type.message);
            // The marquee stays hidden after setup until the frame equal to the theme's lines
            // value.
            marqueeView.setVisibility(INVISIBLE);
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) marqueeView.getLayoutParams();
            layoutParams.leftMargin = giftTheme.paddingTop;
            layoutParams.rightMargin = giftTheme.width;
            layoutParams.bottomMargin = giftTheme.maxHeight;
            requestLayout();
        } else {
            // The theme's lines value is the frame where scrolling starts and rowHeight is the
            // frame where it stops; frames matching neither leave it unchanged.
            if (state == giftTheme.lines) {
                marqueeView.setVisibility(VISIBLE);
                marqueeView.startScroll();
            } else if (state == giftTheme.rowHeight) {
                marqueeView.setVisibility(INVISIBLE);
                marqueeView.stopScroll();
            }
        }
    }

    @Subscribe
    public void onEvent(WholeScreenAnimationEvent event) {
        // Comparing by reference drops events for any other gift instance.
        if (!active || event.gift != currentGift) {
            return;
        }
        switch (event.state) {
            case 1:
                updateMarquee(event.count);
                break;
            case 2:
                hide();
                break;
        }
    }

    public void setLiveGift(LiveGift gift) {
        if (gift == null) {
            return;
        }
        this.currentGift = gift;
        active = true;
        // Registration is checked first because registering an already registered subscriber makes
        // EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        long duration = AnimationDurationHelper.getInstance().getDuration(gift.clientKey);
        // Any earlier timeout is removed first so that only one is pending; with a 3000 ms
        // duration hide runs after 6000 ms if no end event arrives.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, duration * 2);
    }

    public boolean isIdle() {
        return !active;
    }

    public LiveGift getLiveGift() {
        return currentGift;
    }

    public void setGiftDisplayListener(LiveGiftDisplayContainer.GiftDisplayListener displayListener) {
        this.displayListener = displayListener;
    }
}
