/*
 * Subclass that supplies the item view's layout and child views. The constructor registers the
 * view with its private OnViewChangedNotifier. onFinishInflate then inflates
 * show_same_tag_item_view into the view and fires that notifier, which calls onViewChanged to look
 * up the title, count and image card views. build creates an instance in code and runs
 * onFinishInflate itself, because no XML inflater will call it.
 */
package com.quaronia.main.feed.rvvertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.TabImageCard;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowSameTagItemView_ extends ShowSameTagItemView
    implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so the layout is inflated and the fields are bound at most
     * once per instance.
     */
    private boolean injected_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShowSameTagItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Register with this view's own notifier, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ShowSameTagItemView build(Context context, AttributeSet attrs) {
        // attrs is not passed on; an instance made here always gets null attributes.
        ShowSameTagItemView_ instance = new ShowSameTagItemView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!injected_) {
            injected_ = true;
            inflate(getContext(), R.layout.show_same_tag_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, including repeats where inflation is skipped.
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        titleView = (TextView)hasViews.internalFindViewById(R.id.title_tv);
        countView = (TextView)hasViews.internalFindViewById(R.id.see_count_tv);
        imageCard = (TabImageCard)hasViews.internalFindViewById(R.id.iv_show_tag);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view with that id, or the
        // assignment fails with a ClassCastException.
        return (T) findViewById(id);
    }
}
