/*
 * Shows a letter-style gift: setLiveGift fills the recipient, content and sender text from the
 * gift's paperInfo, marks the view active and subscribes it to the EventBus.
 * WholeScreenAnimationEvent frame events (state 1) for the same gift toggle the three text views,
 * and the end event (state 2) hides the letter. A timer of twice the gift's animation duration
 * also hides it in case no end event arrives. hideLetter resets the state, unsubscribes and
 * reports an empty GiftDisplayStatus to the listener.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import giftresource.AnimationDurationHelper;

import com.quaronia.main.R;
import com.quaronia.main.live.event.WholeScreenAnimationEvent;
import com.quaronia.main.live.gift.data.GiftDisplayStatus;
import com.quaronia.main.live.gift.data.LiveGift;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 信件礼物view 直播页面
 *
 */
public class LiveLetterDisplayView extends RelativeLayout {
    private LiveGift currentGift;
    private boolean active;
    private LiveGiftDisplayContainer.GiftDisplayListener displayListener;
    /**
     * Held in a field so removeCallbacks can cancel the exact Runnable that was posted.
     */
    private Runnable hideRunnable = () -> {
        hideLetter();
    };

    private TextView recipientNameView;
    private TextView senderNameView;
    private TextView contentView;

    public LiveLetterDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_live_letter_display, this);
        recipientNameView = findViewById(R.id.letter_name_to);
        contentView = findViewById(R.id.letter_content);
        senderNameView = findViewById(R.id.letter_name_from);
    }

    private void hideLetter() {
        // Returns early when already hidden, so the timer and the end event together report the
        // status change only once.
        if (!active || currentGift == null) {
            return;
        }
        active = false;
        currentGift = null;
        setVisibility(GONE);
        // Cancels the pending timeout when the letter is hidden by the end event.
        removeCallbacks(hideRunnable);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The display listener must be set before any letter is hidden, since it is called without
        // a null check.
        displayListener.onStatusChanged(new GiftDisplayStatus());
    }

    private void updateVisibility(int state) {
        // Frame 13 shows all three text views and frame 67 hides them; any other frame leaves them
        // as the last matching frame set them.
        if (state == 13) {
            recipientNameView.setVisibility(VISIBLE);
            contentView.setVisibility(VISIBLE);
            senderNameView.setVisibility(VISIBLE);
        } else if (state == 67) {
            recipientNameView.setVisibility(INVISIBLE);
            contentView.setVisibility(INVISIBLE);
            senderNameView.setVisibility(INVISIBLE);
        }
    }

    @Subscribe
    public void onEvent(WholeScreenAnimationEvent event) {
        // Comparing by reference drops events for any other gift instance, including events from
        // an earlier animation still running.
        if (!active || event.gift != currentGift) {
            return;
        }
        switch (event.state) {
            case 1:
                updateVisibility(event.count);
                break;
            case 2:
                hideLetter();
                break;
        }
    }

    public void setLiveGift(LiveGift gift) {
        // Gifts without paperInfo are ignored and the current letter, if any, is left as it is.
        if (gift == null || gift.paperInfo == null) {
            return;
        }
        this.currentGift = gift;
        active = true;
        // Registration is checked first because registering an already registered subscriber makes
        // EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        recipientNameView.setText(gift.paperInfo.recipient);
        contentView.setText(gift.paperInfo.paperContent);
        senderNameView.setText(gift.paperInfo.sender);

        long duration = AnimationDurationHelper.getInstance().getDuration(gift.clientKey);
        // Any earlier timeout is removed first so that only one is pending; with a 2500 ms
        // duration the letter hides after 5000 ms if no end event arrives.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, duration * 2);
    }

    public boolean isIdle() {
        return !active;
    }

    public void setGiftDisplayListener(LiveGiftDisplayContainer.GiftDisplayListener displayListener) {
        this.displayListener = displayListener;
    }
}
