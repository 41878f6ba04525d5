package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.TextView;

import com.quaronia.nicevideo.R;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Has no build method, so it gets its views only when a layout inflater calls onFinishInflate.
 */
public final class LiveRelationshipViewOne_ extends LiveRelationshipViewOne
        implements ViewFinder, ViewChangedListener {

    private boolean inflated = false;
    private final ViewInjector viewNotifier = new ViewInjector();

    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // The flag keeps inflation and binding to one run.
            inflate(getContext(), 2130903698, this);
            this.viewNotifier.notifyViewChanged((ViewFinder) this);
        }

        super.onFinishInflate();
    }

    public LiveRelationshipViewOne_(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewInjector previousNotifier = ViewInjector.replaceNotifier(this.viewNotifier);
        ViewInjector.registerListener((ViewChangedListener) this);
        ViewInjector.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        // list must be found, because bindAdapter below dereferences it.
        this.list = (ListView) viewFinder.findViewById(R.id.list);
        this.emptyView = (TextView) viewFinder.findViewById(R.id.empty_view);
        viewFinder.findViewById(R.id.flower_view);
        viewFinder.findViewById(R.id.viewers_view);
        // The adapter is bound only after list has been assigned.
        this.bindAdapter();
    }

}
