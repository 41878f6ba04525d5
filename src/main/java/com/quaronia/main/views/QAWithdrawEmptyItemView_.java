/*
 * Builds and wires QAWithdrawEmptyItemView. Each constructor registers the instance with its own
 * notifier. onFinishInflate then inflates view_qa_withdraw_empty_item into the view once and fires
 * that notifier, and onViewChanged finds tv_desc through internalFindViewById. build is the way to
 * create one in code, because it runs onFinishInflate right after construction.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;

public final class QAWithdrawEmptyItemView_ extends QAWithdrawEmptyItemView
        implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public QAWithdrawEmptyItemView_(Context context) {
        super(context);
        init_();
    }

    public QAWithdrawEmptyItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public QAWithdrawEmptyItemView_(Context context, AttributeSet attrs,
            int def) {
        super(context, attrs, def);
        init_();
    }

    public static QAWithdrawEmptyItemView build(Context context) {
        QAWithdrawEmptyItemView_ instance = new QAWithdrawEmptyItemView_(
                context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen only once; a second call, as when build is followed by a
        // framework call, goes straight to super.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_qa_withdraw_empty_item, this);
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier
                .replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        descView = (TextView) hasViews.internalFindViewById(R.id.tv_desc);
    }
}
