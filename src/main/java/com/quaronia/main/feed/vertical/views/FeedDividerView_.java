/*
 * A FeedDividerView subclass that adds the AndroidAnnotations HasViews hook. Its parent declares
 * no layout and no bound views, so the one-time notification in onFinishInflate has no listeners
 * to call. build creates the view and finishes it in code, for use outside XML inflation.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class FeedDividerView_ extends FeedDividerView implements HasViews
{

    /**
     * Makes the notification run at most once, even if onFinishInflate is called again.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();


    public FeedDividerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    /**
     * Calls onFinishInflate directly because no XML inflation will trigger it for a view created
     * in code.
     */
    public static FeedDividerView build(Context context, AttributeSet attrs) {
        FeedDividerView_ view = new FeedDividerView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void initInjector() {
        // Makes this view's notifier current, then restores the previous one straight away;
        // nothing is registered in between, so the notifier stays empty.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Later calls skip the notification but still reach the parent's onFinishInflate.
        if (!injected) {
            injected = true;
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
