/*
 * Concrete subclass that inflates msg_title_item_view into the view and wires up titleText. Each
 * constructor calls init_, which registers this view with its own OnViewChangedNotifier.
 * onFinishInflate then inflates the layout once and fires that notifier, whose callback
 * onViewChanged looks up title_text. The build methods run onFinishInflate right after
 * construction, so views created in code are usable at once; views inflated from XML get the same
 * step from the framework.
 */
package com.quaronia.main.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchResultTitleItemView_ extends SearchResultTitleItemView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice when onFinishInflate is called both by a build method and by
     * the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SearchResultTitleItemView_(Context context) {
        super(context);
        init_();
    }

    public SearchResultTitleItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SearchResultTitleItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static SearchResultTitleItemView build(Context context) {
        SearchResultTitleItemView_ instance_ = new SearchResultTitleItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public static SearchResultTitleItemView buildWithAttrs(Context context, AttributeSet attrs) {
        SearchResultTitleItemView_ instance_ = new SearchResultTitleItemView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static SearchResultTitleItemView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        SearchResultTitleItemView_ instance_ = new SearchResultTitleItemView_(context, attrs, defStyleAttr);
        instance_.onFinishInflate();
        return instance_;
    }

    private void init_() {
        // The static registration targets whichever notifier is current. So this view's notifier
        // is swapped in, this view is registered, and the previous notifier is restored for any
        // outer caller.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.msg_title_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs from notifyViewChanged after inflation; until then titleText stays null.
        titleText = (TextView) hasViews.internalFindViewById(R.id.title_text);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
