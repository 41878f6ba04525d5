/*
 * Connects FeedDynamicMoreView to its layout. On the first onFinishInflate it inflates
 * view_feed_dynamic_more into itself and then notifies its own notifier. That calls onViewChanged,
 * which finds the avatar, user name and content views by id and stores them in the parent's
 * fields. The constructor registers this view as a listener by briefly making its own notifier the
 * current one. build is the way to create the view in code.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar28View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class FeedDynamicMoreView_ extends FeedDynamicMoreView
        implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation, which would add a duplicate copy of the layout's children.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();


    public FeedDynamicMoreView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    public static FeedDynamicMoreView build(Context context, AttributeSet attrs) {
        FeedDynamicMoreView_ view = new FeedDynamicMoreView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void initInjector() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        // Registration goes to whichever notifier is current, so it must happen while holder is
        // current; the previous notifier is then restored.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Looks up the children by id after inflation; an id missing from the layout leaves its
        // field null and makes setData fail.
        avatarView = ((Avatar28View) view.internalFindViewById(R.id.avatar));
        userNameView = ((TextView) view.internalFindViewById(R.id.tv_user));
        contentView = ((TextView) view.internalFindViewById(R.id.tv_content));
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            // Inflating before notifying is needed so that onViewChanged can find the new
            // children.
            inflate(getContext(), R.layout.view_feed_dynamic_more, this);
            holder.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, whether or not injection has already
        // happened.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
