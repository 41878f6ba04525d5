/*
 * Inflates view_detail_bar into itself and fills the DetailBarView view fields. The constructor
 * registers the instance for view-change callbacks, and the first onFinishInflate inflates and
 * then notifies. onViewChanged looks up the top line, title and subtitle, then calls setupClick to
 * make the whole row clickable. The build factories run onFinishInflate immediately for views
 * created in code.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailBarView_ extends DetailBarView
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflate and notification when onFinishInflate runs again.
     */
    private boolean initialized_ = false;
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

    public DetailBarView_(Context context) {
        super(context);
        init_();
    }

    public static DetailBarView build(Context context) {
        DetailBarView_ instance = new DetailBarView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailBarView build(Context context, AttributeSet attrs) {
        DetailBarView_ instance = new DetailBarView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailBarView build(Context context, AttributeSet attrs, int defStyle) {
        DetailBarView_ instance = new DetailBarView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Registers this view with its own notifier by making that notifier current for the call, then
     * restores the one that was current before.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier
                (viewNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public DetailBarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailBarView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            // Inflates with this view as the parent, so the three children looked up in
            // onViewChanged sit inside this row.
            inflate(getContext(), R.layout.view_detail_bar, this);
            viewNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lineTop = hasViews.internalFindViewById(R.id.line_top);
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        subtitleView = (TextView) hasViews.internalFindViewById(R.id.tv_subtitle);
        // setupClick runs after the lookups, once the child views have been assigned.
        setupClick();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
