/*
 * Concrete subclass that wires the child views of StoryEntranceLiveItemView. Each constructor
 * registers it with its own OnViewChangedNotifier. onFinishInflate inflates
 * story_entrance_live_item once and fires that notifier, and onViewChanged assigns the parent's
 * fields by id, then calls initAvatar.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryEntranceLiveItemView_
        extends StoryEntranceLiveItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when both build and the framework call
     * onFinishInflate.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public StoryEntranceLiveItemView_(Context context) {
        super(context);
        this.init();
    }

    public StoryEntranceLiveItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public StoryEntranceLiveItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    public static StoryEntranceLiveItemView build(Context context) {
        StoryEntranceLiveItemView_ instance = new StoryEntranceLiveItemView_(context);
        // Called by hand because a view created with new gets no onFinishInflate from XML
        // inflation.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.story_entrance_live_item, this);
            viewChangeNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Makes this view's notifier current just long enough to register the listener, then
        // restores the previous notifier.
        OnViewChangedNotifier oldViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(oldViewChangeNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerDrawee = hasViews.internalFindViewById(R.id.header_drawee);
        secondHeaderDrawee = hasViews.internalFindViewById(R.id.header_drawee_2);
        nicknameText = hasViews.internalFindViewById(R.id.nickname_text);
        headerPicLayout = hasViews.internalFindViewById(R.id.header_pic_layout);
        roundSquareBg = hasViews.internalFindViewById(R.id.round_square_bg);
        feedStoryLive = hasViews.internalFindViewById(R.id.feed_story_live);
        circleWaveView = hasViews.internalFindViewById(R.id.circle_wave_view);
        // initAvatar runs last, after headerDrawee is assigned.
        initAvatar();
    }

}
