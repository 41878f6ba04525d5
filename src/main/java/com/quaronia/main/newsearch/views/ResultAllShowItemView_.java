/*
 * Fills ResultAllShowItemView with the view_result_all_show_item layout the first time
 * onFinishInflate runs. The build factories construct the view and call onFinishInflate
 * themselves, since a view made in code is not finished by a layout inflater. init_ installs this
 * view's notifier and puts the previous one back without registering a listener, so
 * notifyViewChanged has nothing to call for this class.
 */
package com.quaronia.main.newsearch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResultAllShowItemView_ extends ResultAllShowItemView
        implements HasViews {


    private boolean inflated_ = false;

    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

    public ResultAllShowItemView_(Context context) {
        super(context);
        init_();
    }

    public static ResultAllShowItemView build(Context context) {
        ResultAllShowItemView_ view_ = new ResultAllShowItemView_(context);
        view_.onFinishInflate();
        return view_;
    }

    public static ResultAllShowItemView build(Context context, AttributeSet attrs) {
        ResultAllShowItemView_ view_ = new ResultAllShowItemView_(context, attrs);
        view_.onFinishInflate();
        return view_;
    }

    public static ResultAllShowItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        ResultAllShowItemView_ view_ = new ResultAllShowItemView_(context, attrs, defStyleAttr);
        view_.onFinishInflate();
        return view_;
    }

    private void init_() {
        OnViewChangedNotifier old_ = OnViewChangedNotifier.replaceNotifier(viewHolder);
        OnViewChangedNotifier.replaceNotifier(old_);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen once, even if onFinishInflate is called both by build
        // and by an inflater.
        if (!inflated_) {
            inflated_ = true;
            inflate(getContext(), R.layout.view_result_all_show_item, this);
            viewHolder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public ResultAllShowItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ResultAllShowItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Unchecked cast: the caller's T must match the found view's type, or the cast fails where the
     * result is used.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
