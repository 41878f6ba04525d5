/*
 * Concrete subclass that wires the child views of StoryEntranceQAItemView. Constructors register
 * it on a private OnViewChangedNotifier, onFinishInflate inflates story_entrance_qa_item once and
 * notifies it, and onViewChanged assigns the six child fields by id. build(context) triggers the
 * inflation that a plain constructor skips, so views created in code get their children.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryEntranceQAItemView_
        extends StoryEntranceQAItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when both build and the framework call
     * onFinishInflate.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public StoryEntranceQAItemView_(Context context) {
        super(context);
        this.init();
    }

    public StoryEntranceQAItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public StoryEntranceQAItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    public static StoryEntranceQAItemView build(Context context) {
        StoryEntranceQAItemView_ instance = new StoryEntranceQAItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.story_entrance_qa_item, this);
            viewChangeNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Makes this view's notifier current just long enough to register the listener, then
        // restores the previous one.
        OnViewChangedNotifier oldViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(oldViewChangeNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the target type must match the view declared for that id in the layout,
        // or a ClassCastException occurs at assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerPicLayout =  hasViews.internalFindViewById(R.id.header_pic_layout);
        roundSquareBg = hasViews.internalFindViewById(R.id.round_square_bg);
        headerDrawee = hasViews.internalFindViewById(R.id.header_drawee);
        viewV = hasViews.internalFindViewById(R.id.view_v);
        feedStoryQa = hasViews.internalFindViewById(R.id.feed_story_qa);
        nicknameText = hasViews.internalFindViewById(R.id.nickname_text);
    }

}
