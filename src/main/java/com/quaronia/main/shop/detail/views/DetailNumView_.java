/*
 * Inflates view_detail_num into a DetailNumView once and binds its tipText field. Each constructor
 * calls init_, so the view listens on its own OnViewChangedNotifier. onFinishInflate then inflates
 * the layout and fires that notifier, which calls onViewChanged to look up tv_tip. The build
 * factories call onFinishInflate themselves, so a view made in code ends up in the same state as
 * one inflated from XML.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailNumView_ extends DetailNumView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so the layout is added to this view at most once, however
     * many times the method runs.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DetailNumView_(Context context) {
        super(context);
        init_();
    }

    public DetailNumView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailNumView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * The framework does not call onFinishInflate on a view created with new, so the factory calls
     * it; the returned view already has tipText bound.
     */
    public static DetailNumView build(Context context) {
        DetailNumView_ instance = new DetailNumView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailNumView build(Context context, AttributeSet attrs) {
        DetailNumView_ instance = new DetailNumView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailNumView build(Context context, AttributeSet attrs, int defStyleAttr) {
        DetailNumView_ instance = new DetailNumView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Makes this view's notifier the current one only long enough to register this listener
        // with it. It then restores the previous notifier, so other views under construction keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (alreadyInflated_ == false) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_detail_num, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tipText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_tip));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }


}
