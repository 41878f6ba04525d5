/*
 * Builds a FollowButton whose content comes from R.layout.follow_button and binds its followIcon
 * and followText fields to views in that layout. Each constructor registers the instance with its
 * own OnViewChangedNotifier. Inflation in onFinishInflate then fires that notifier, which calls
 * onViewChanged to look the views up. The static create methods construct an instance and call
 * onFinishInflate at once, so one made in code gets its content the same way as one inflated from
 * XML.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FollowButton_
        extends FollowButton
        implements HasViews, OnViewChangedListener {

    /**
     * Stops a second inflate: create calls onFinishInflate directly, and the framework calls it
     * again when the view comes from an XML layout.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FollowButton_(Context context) {
        super(context);
        init_();
    }

    public static FollowButton create(Context context) {
        FollowButton_ instance = new FollowButton_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static FollowButton create(Context context, AttributeSet attrs) {
        FollowButton_ instance = new FollowButton_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FollowButton create(Context context, AttributeSet attrs, int defStyle) {
        FollowButton_ instance = new FollowButton_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static FollowButton create(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        FollowButton_ instance = new FollowButton_(context, attrs, defStyle, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The instance's notifier is current only while registering, so this listener lands on its
        // own notifier and the previous notifier is put back for any enclosing view.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        followIcon = hasViews.internalFindViewById(R.id.iv_follow);
        followText = hasViews.internalFindViewById(R.id.tv_follow);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.follow_button, this);
            // Runs after inflate, so R.id.iv_follow and R.id.tv_follow exist when onViewChanged
            // searches for them.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public FollowButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FollowButton_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public FollowButton_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast, so a wrong target type shows up as a ClassCastException where the result
        // is assigned.
        return (T) findViewById(id);
    }
}
