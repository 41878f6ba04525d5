/*
 * Concrete subclass of CommonUserTitleView that inflates common_user_title_item into itself and
 * binds titleView. Construction registers this object on a private notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged to find
 * the title view. Use create to build one in code, since it runs onFinishInflate itself.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonUserTitleView_ extends CommonUserTitleView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so later calls skip re-inflating and only reach the
     * superclass.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public CommonUserTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHolder();
    }

    public static CommonUserTitleView create(Context context, AttributeSet attrs) {
        CommonUserTitleView_ view = new CommonUserTitleView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void initHolder() {
        // Swaps holder in as the current notifier so the registration below attaches to it, then
        // puts the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.common_user_title_item, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.title);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
