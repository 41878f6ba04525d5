package com.quaronia.main.photoeditor.views.dragviews.imp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.main.R;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class ThreeGridContainer_ extends ThreeGridContainer
        implements ViewFinder, ViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final ViewInjector onViewChangedNotifier_ = new ViewInjector();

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
        ViewInjector previousNotifier = ViewInjector.replaceNotifier(onViewChangedNotifier_);
        ViewInjector.registerListener(this);
        ViewInjector.replaceNotifier(previousNotifier);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        cellView2 = ((ImageView) finder.findViewById(R.id.content1));
        cellView1 = ((ImageView) finder.findViewById(R.id.content0));
        cellView3 = ((ImageView) finder.findViewById(R.id.content2));
        collectCellViews();
    }
}
