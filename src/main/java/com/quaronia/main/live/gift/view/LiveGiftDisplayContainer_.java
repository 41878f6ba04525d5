/*
 * Subclass that inflates the container layout into itself once and looks up each child view by id
 * into the parent's fields. It then calls setupViews, so the parent's logic runs only after every
 * field is filled.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveGiftDisplayContainer_
        extends LiveGiftDisplayContainer
        implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public LiveGiftDisplayContainer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    private void initNotifier() {
        // Installs this instance's notifier only while registering, so this view listens on its
        // own notifier, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Every field used by the parent's queue logic is assigned here before setupViews attaches
        // the listeners.
        this.smallGiftContainer = (LinearLayout) viewFinder.internalFindViewById(R.id.small_gift_display_container);
        this.giftDisplay1 = (LiveGiftDisplayView) viewFinder.internalFindViewById(R.id.live_gift_display_1);
        this.giftDisplay2 = (LiveGiftDisplayView) viewFinder.internalFindViewById(R.id.live_gift_display_2);
        this.wholeScreenView = (LiveGiftWholeScreenView) viewFinder.internalFindViewById(R.id.gif_whole_img1);
        this.gameView = (LiveGiftGameView) viewFinder.internalFindViewById(R.id.gift_game);
        this.superGiftView = (LiveSuperGiftView) viewFinder.internalFindViewById(R.id.live_super_gift);
        this.letterView = (LiveLetterDisplayView) viewFinder.internalFindViewById(R.id.live_letter);
        setupViews();
    }

    /**
     * Creates the view in code and calls onFinishInflate at once, so the children exist before it
     * returns.
     */
    public static LiveGiftDisplayContainer build(Context context, AttributeSet attrs) {
        LiveGiftDisplayContainer_ instance = new LiveGiftDisplayContainer_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // viewInflated keeps the layout from being inflated twice when onFinishInflate is called
        // both by build and by the framework.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_live_gift_display_container, this);
            // Triggers onViewChanged, which fills the fields and runs setupViews.
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's target type decides T, and a mismatched view type
        // fails when the result is assigned.
        return (T) findViewById(id);
    }
}
