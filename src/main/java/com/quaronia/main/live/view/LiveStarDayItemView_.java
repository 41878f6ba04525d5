/*
 * Inflates view_live_star_day_item into a LiveStarDayItemView subclass, fills every @ViewById
 * field and attaches the click handlers. Each constructor registers this view with its own
 * OnViewChangedNotifier; onFinishInflate inflates once and fires that notifier, which calls
 * onViewChanged to look up the views. The static build methods pair each constructor with
 * onFinishInflate, so the returned view is ready for bind.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar24View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class LiveStarDayItemView_ extends LiveStarDayItemView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate, so a second call neither inflates the layout again nor
     * rebinds the fields.
     */
    private boolean viewInflated = false;
    /**
     * Per-view notifier; only this view is registered on it, so notifyViewChanged reaches just its
     * own onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public LiveStarDayItemView_(Context context) {
        super(context);
        this.bindViewChangedListener();
    }

    public LiveStarDayItemView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.bindViewChangedListener();
    }

    public LiveStarDayItemView_(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.bindViewChangedListener();
    }

    public LiveStarDayItemView_(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.bindViewChangedListener();
    }

    /**
     * Use these builders rather than a constructor alone: a bare constructor leaves every view
     * field null until onFinishInflate runs.
     */
    public static LiveStarDayItemView build(Context context) {
        LiveStarDayItemView_ view = new LiveStarDayItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static LiveStarDayItemView buildWithAttrs(Context context, AttributeSet attrs) {
        LiveStarDayItemView_ view = new LiveStarDayItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static LiveStarDayItemView buildWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        LiveStarDayItemView_ view = new LiveStarDayItemView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    public static LiveStarDayItemView buildWithAttrsStyleRes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LiveStarDayItemView_ view = new LiveStarDayItemView_(context, attrs, defStyleAttr, defStyleRes);
        view.onFinishInflate();
        return view;
    }

    private void bindViewChangedListener() {
        // replaceNotifier installs viewNotifier as the current notifier and returns the previous
        // one; registering in between attaches this listener to viewNotifier only, and the old
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.arrowIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_arrow);
        this.dailyTaskText = (TextView) hasViews.internalFindViewById(R.id.tv_daily_task);
        this.dailyTaskDesc = (TextView) hasViews.internalFindViewById(R.id.tv_daily_task_desc);
        this.rewardIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_reward);
        this.liveDurationText = (TextView) hasViews.internalFindViewById(R.id.tv_live_duration);
        this.liveDurationDone = (TextView) hasViews.internalFindViewById(R.id.tv_live_duration_done);
        this.liveDurationProgressText = (TextView) hasViews.internalFindViewById(R.id.tv_live_duration_progress);
        this.liveDurationBar = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar_live_duration);
        this.hotDoneText = (TextView) hasViews.internalFindViewById(R.id.tv_hot_done);
        this.hotProgressText = (TextView) hasViews.internalFindViewById(R.id.tv_hot_progress);
        this.hotProgressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar_hot);
        this.starGiftText = (TextView) hasViews.internalFindViewById(R.id.tv_star_gift);
        this.starGiftProgressText = (TextView) hasViews.internalFindViewById(R.id.tv_star_gift_progress);
        this.starGiftTipIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_star_gift_tip);
        this.starGiftProgressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar_star_gift);
        this.senderAvatar = (Avatar24View) hasViews.internalFindViewById(R.id.avatar_star_gift_sender);
        // Each listener is attached only if the lookup found its view, so a layout without one of
        // these ids skips that handler rather than failing.
        View view = this.rewardIcon;
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Forwards to the base handler, which checks that the reward is available
                    // before claiming it.
                    LiveStarDayItemView_.this.onClaimReward();
                }
            });
        }

        // The gift label and the tip icon share onTipClicked, matching the two ids in the base
        // class's @Click.
        view = this.starGiftText;
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveStarDayItemView_.this.onTipClicked();
                }
            });
        }

        view = this.starGiftTipIcon;
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveStarDayItemView_.this.onTipClicked();
                }
            });
        }

        view = this.senderAvatar;
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveStarDayItemView_.this.onSenderClicked();
                }
            });
        }

    }

    @Override
    public void onFinishInflate() {
        // Inflation and notification happen before super.onFinishInflate, so the fields are
        // already set when the base class's finish runs.
        if (!this.viewInflated) {
            this.viewInflated = true;
            inflate(this.getContext(), R.layout.view_live_star_day_item, this);
            this.viewNotifier.notifyViewChanged(this);
        }

        // Runs on every call, unlike the guarded block above.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The lookup used by onViewChanged; it searches this view's own inflated children.
        return this.findViewById(id);
    }
}
