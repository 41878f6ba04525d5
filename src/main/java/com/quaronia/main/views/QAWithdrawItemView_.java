/*
 * Builds and wires QAWithdrawItemView. Construction registers the instance with a private
 * notifier, and onFinishInflate inflates view_qa_withdraw_item once and fires that notifier.
 * onViewChanged then assigns the date, time, money and description views from their ids, after
 * which bind can fill them.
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

public final class QAWithdrawItemView_ extends QAWithdrawItemView implements
        HasViews, OnViewChangedListener {
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public QAWithdrawItemView_(Context context) {
        super(context);
        init_();
    }

    public QAWithdrawItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public QAWithdrawItemView_(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        init_();
    }

    /**
     * Creates the view in code and runs onFinishInflate at once, so the child views are set before
     * the caller binds an item.
     */
    public static QAWithdrawItemView build(Context context) {
        QAWithdrawItemView_ instance = new QAWithdrawItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates; later calls go straight to super, so the children are
        // never added twice.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_qa_withdraw_item, this);
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration reaches this instance's notifier because it is made current for this one
        // call; the previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.dateView = (TextView) hasViews.internalFindViewById(R.id.tv_date);
        this.timeView = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        this.moneyView = (TextView) hasViews
                .internalFindViewById(R.id.tv_money);
        this.descView = (TextView) hasViews.internalFindViewById(R.id.tv_desc);
    }
}
