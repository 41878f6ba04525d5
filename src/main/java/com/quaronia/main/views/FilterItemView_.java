/*
 * Inflates filter_item_view into a FilterItemView and binds its thumbnail and title. The
 * constructor registers the view on its own notifier, onFinishInflate inflates once and fires that
 * notifier, and onViewChanged stores the two views it looks up.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FilterItemView_ extends FilterItemView implements HasViews, OnViewChangedListener {
    private boolean viewInflated = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public FilterItemView_(Context context) {
        super(context);
        closeMenu();
    }

    /**
     * Installs this view's notifier just long enough to register onViewChanged, then restores the
     * previous one.
     */
    private void closeMenu() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.holder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onFinishInflate() {
        if (!this.viewInflated) {
            this.viewInflated = true;
            inflate(getContext(), R.layout.filter_item_view, this);
            this.holder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.thumbnail = (SquareDraweeView) finder.internalFindViewById(R.id.thumbnail);
        this.titleView = (TextView) finder.internalFindViewById(R.id.title_view);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * A view created in code gets no framework onFinishInflate call, so build calls it to inflate
     * and bind before returning; the viewInflated guard stops a later call from inflating again.
     */
    public static FilterItemView build(Context context) {
        FilterItemView_ instance = new FilterItemView_(context);
        instance.onFinishInflate();
        return instance;
    }
}
