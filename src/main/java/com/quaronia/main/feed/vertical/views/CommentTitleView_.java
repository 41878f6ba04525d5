/*
 * Concrete subclass of CommentTitleView that inflates view_comment_title into itself and fills the
 * title and emptyView fields. The constructor registers this object with its own
 * OnViewChangedNotifier. The first onFinishInflate then inflates the layout and fires that
 * notifier, which calls onViewChanged to look up both views. create builds an instance in code and
 * calls onFinishInflate at once, because no layout inflater will call it.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentTitleView_ extends CommentTitleView
        implements HasViews, OnViewChangedListener {

    /**
     * Makes repeated onFinishInflate calls inflate the layout only once; later calls go straight
     * to the superclass.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public CommentTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHolder();
    }

    public static CommentTitleView create(Context context, AttributeSet attrs) {
        CommentTitleView_ view = new CommentTitleView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void initHolder() {
        // Makes holder the current notifier so the registration lands on it, then restores the
        // previous notifier so other views being set up are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        emptyView = (TextView) hasViews.internalFindViewById(R.id.tv_empty);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_comment_title, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
