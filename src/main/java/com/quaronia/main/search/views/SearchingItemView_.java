/*
 * Concrete subclass that inflates searching_item_view into the view. SearchingItemView has no
 * fields to look up, so this class implements HasViews but not OnViewChangedListener, and init_
 * registers no listener. The build methods construct the view and call onFinishInflate at once, so
 * the layout is in place before the view is returned. Inflation from XML reaches the same method
 * through the framework.
 */
package com.quaronia.main.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchingItemView_ extends SearchingItemView implements HasViews {
    /**
     * Set on the first onFinishInflate, so a second call (from build and then the framework) does
     * not add the layout's children again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SearchingItemView_(Context context) {
        super(context);
        init_();
    }

    public SearchingItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SearchingItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static SearchingItemView build(Context context) {
        SearchingItemView_ instance_ = new SearchingItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public static SearchingItemView buildWithAttrs(Context context, AttributeSet attrs) {
        SearchingItemView_ instance_ = new SearchingItemView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static SearchingItemView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        SearchingItemView_ instance_ = new SearchingItemView_(context, attrs, defStyleAttr);
        instance_.onFinishInflate();
        return instance_;
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Restores the previous notifier straight away, leaving the global state as it was;
        // nothing is registered in between.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.searching_item_view, this);
            // This notifier has no listeners, since init_ registered none.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
