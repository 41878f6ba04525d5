/*
 * Subclass of RankingEmptyView that inflates ranking_empty_view into itself and binds messageText
 * and emptyLayout. Each constructor registers the view with its own notifier. Each build variant
 * constructs an instance and calls onFinishInflate, so the layout and fields exist when it
 * returns.
 */
package com.quaronia.main.coin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RankingEmptyView_ extends RankingEmptyView
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private boolean hasInflated_ = false;

    public RankingEmptyView_(Context context) {
        super(context);
        // Registration is done after super(...), so viewChangedNotifier_ already exists.
        registerListeners();
    }

    public static RankingEmptyView build(Context context) {
        RankingEmptyView_ instance = new RankingEmptyView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public RankingEmptyView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
    }

    /**
     * Same as build(Context), but passes the attributes through to the view constructor.
     */
    public static RankingEmptyView build(Context context, AttributeSet attrs) {
        RankingEmptyView_ instance = new RankingEmptyView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if onFinishInflate is called again,
        // which would add a second copy of the children to this view.
        if (!hasInflated_) {
            hasInflated_ = true;
            View.inflate(getContext(), R.layout.ranking_empty_view, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerListeners() {
        // The static notifier is swapped only around registration and then restored, so this
        // view's listener goes to its own notifier without redirecting others.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)super.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        messageText = (TextView) hasViews.internalFindViewById(R.id.msg_text);
        // Only the fields are bound here; content is filled later by bindData.
        emptyLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.empty_layout);
    }

}
