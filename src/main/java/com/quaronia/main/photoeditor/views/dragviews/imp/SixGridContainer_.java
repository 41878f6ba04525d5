/*
 * Inflates the six-cell grid layout into this container once and binds the six cell fields to it.
 * The constructors register this view with a private notifier. onFinishInflate inflates the layout
 * and fires that notifier, so onViewChanged looks each cell up by id and then calls
 * collectCellViews to build the ordered cell list.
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

public final class SixGridContainer_ extends SixGridContainer
        implements HasViews, OnViewChangedListener {

    /**
     * Set before inflating, so a repeated onFinishInflate neither inflates nor binds again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SixGridContainer_(Context context) {
        super(context);
        init_();
    }

    public SixGridContainer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_six_grid_container, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this notifier only for the registration, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Each cellViewN takes id content(N-1), for example cellView4 takes content3.
        // collectCellViews runs last because it reads all six fields.
        cellView4 = ((ImageView) finder.internalFindViewById(R.id.content3));
        cellView2 = ((ImageView) finder.internalFindViewById(R.id.content1));
        cellView5 = ((ImageView) finder.internalFindViewById(R.id.content4));
        cellView1 = ((ImageView) finder.internalFindViewById(R.id.content0));
        cellView6 = ((ImageView) finder.internalFindViewById(R.id.content5));
        cellView3 = ((ImageView) finder.internalFindViewById(R.id.content2));
        collectCellViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
