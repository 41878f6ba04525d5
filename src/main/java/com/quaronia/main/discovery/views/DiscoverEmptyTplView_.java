/*
 * Builds a DiscoverEmptyTplView with discover_empty_tpl_view inflated into it and its views looked
 * up and wired. The constructor is private, so build is the only way to create one. build
 * constructs the view and calls onFinishInflate, which inflates once and fires the notifier.
 * onViewChanged then assigns the title, icon and action button, attaches click handlers and
 * enables WebP on the icon.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;

import com.quaronia.main.R;
import unnamed.DiscoverListener;
import unnamed.EmptyTplActionClickListener;
import unnamed.EmptyTplIconClickListener;
import unnamed.EmptyTplTitleClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverEmptyTplView_ extends DiscoverEmptyTplView
        implements HasViews, OnViewChangedListener {
    private boolean isInflated = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public static DiscoverEmptyTplView build(Context context, DiscoverListener listener) {
        DiscoverEmptyTplView_ view = new DiscoverEmptyTplView_(context, listener);
        view.onFinishInflate();
        return view;
    }

    private DiscoverEmptyTplView_(Context context, DiscoverListener listener) {
        super(context, listener);
        // Registration goes into this instance's viewInjector, and the previously current notifier
        // is restored afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override public void onFinishInflate() {
        // The flag limits inflation and view lookup to the first onFinishInflate call. The super
        // call still runs every time.
        if (!isInflated) {
            isInflated = true;
            inflate(getContext(), R.layout.discover_empty_tpl_view, this);
            viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews views) {
        actionButton = (Button) views.internalFindViewById(R.id.action_button_2);
        iconView = (SquareDraweeView) views.internalFindViewById(R.id.image_view);
        titleView = (TextView) views.internalFindViewById(R.id.title_view_6);
        // Each click listener is built around this view and attached only when its view exists in
        // the layout.
        if ( iconView != null ) {
            iconView.setOnClickListener(new EmptyTplIconClickListener(this));
        }

        if ( titleView != null) {
            titleView.setOnClickListener(new EmptyTplTitleClickListener(this));
        }

        if ( actionButton != null ) {
            actionButton.setOnClickListener(new EmptyTplActionClickListener(this));
        }
        // This runs after the lookups because enableWebP dereferences iconView, so the layout must
        // contain image_view.
        enableWebP();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
