/*
 * Inflates the three-cell grid layout into this container once and binds the three cell fields to
 * it. The constructors register this view with a private notifier. onFinishInflate inflates the
 * layout and fires that notifier, so onViewChanged finds each cell by id and then calls
 * collectCellViews.
 */
package com.quaronia.main.photoeditor.views.dragviews.imp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ThreeGridContainer_ extends ThreeGridContainer
        implements HasViews, OnViewChangedListener {

    /**
     * Set before inflating, so inflation and binding happen only on the first onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ThreeGridContainer_(Context context) {
        super(context);
        init_();
    }

    public ThreeGridContainer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_three_grid_container, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this notifier current only while registering, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // cellViewN takes id content(N-1), for example cellView3 takes content2. collectCellViews
        // runs after all three are set.
        cellView2 = ((ImageView) finder.internalFindViewById(R.id.content1));
        cellView1 = ((ImageView) finder.internalFindViewById(R.id.content0));
        cellView3 = ((ImageView) finder.internalFindViewById(R.id.content2));
        collectCellViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
