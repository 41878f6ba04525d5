/*
 * Inflates view_search_history into SearchHistoryView and binds its views. init_ registers this
 * view as the listener on its own notifier while that notifier is briefly current. On the first
 * onFinishInflate, the layout is inflated and the notifier calls onViewChanged, which assigns
 * layoutRow and hooks the clear control to onClearClick. The build factories call onFinishInflate
 * themselves for views constructed in code.
 */
package com.quaronia.main.newsearch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchHistoryView_ extends SearchHistoryView
        implements HasViews, OnViewChangedListener {
    private boolean inflated_ = false;

    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

    public SearchHistoryView_(Context context) {
        super(context);
        init_();
    }

    public static SearchHistoryView build(Context context) {
        SearchHistoryView_ view_ = new SearchHistoryView_(context);
        view_.onFinishInflate();
        return view_;
    }

    public static SearchHistoryView build(Context context, AttributeSet attrs) {
        SearchHistoryView_ view_ = new SearchHistoryView_(context, attrs);
        view_.onFinishInflate();
        return view_;
    }

    public static SearchHistoryView build(Context context, AttributeSet attrs, int defStyleAttr) {
        SearchHistoryView_ view_ = new SearchHistoryView_(context, attrs, defStyleAttr);
        view_.onFinishInflate();
        return view_;
    }

    private void init_() {
        OnViewChangedNotifier old_ = OnViewChangedNotifier.replaceNotifier(viewHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(old_);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // layoutRow must be found here before bindData runs, since bindData clears it and adds the
        // chips to it.
        layoutRow = (RowLayout) finder.internalFindViewById(R.id.layout_row);
        View view_clear = finder.internalFindViewById(R.id.tv_clear);
        // A layout without tv_clear simply gets no clear click.
        if (view_clear != null) {
            view_clear.setOnClickListener(new OnClickListener() {
                public void onClick(View view_) {
                    onClearClick();
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        // Once-only guard, so a second onFinishInflate neither inflates again nor reassigns the
        // fields.
        if (!inflated_) {
            inflated_ = true;
            inflate(getContext(), R.layout.view_search_history, this);
            viewHolder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public SearchHistoryView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SearchHistoryView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
