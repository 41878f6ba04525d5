/*
 * Inflates the header_recommend_friend_view layout into the footer once, after XML inflation. The
 * constructor installs and restores its notifier without registering a listener in between, and
 * the base class has no view fields, so no child views are assigned.
 */
package com.quaronia.main.feed.sideslip.nodetail.views;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;
import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedCommentFooterView_ extends FeedCommentFooterView implements HasViews {

    private boolean initialized = false;

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();


    public FeedCommentFooterView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onFinishInflate() {
        // The flag ensures the layout is added only once, even if onFinishInflate is invoked
        // again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.header_recommend_friend_view, this);
            helper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
