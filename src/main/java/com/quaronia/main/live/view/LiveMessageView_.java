/*
 * Subclass of LiveMessageView that inflates view_live_message into itself once, then looks up the
 * icon, text and scroll view and wires their listeners. The constructor registers the view with
 * its own OnViewChangedNotifier, and onFinishInflate triggers the lookup. It runs from layout
 * inflation, or directly through createInstance when the view is built in code.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class LiveMessageView_ extends LiveMessageView
        implements HasViews, OnViewChangedListener {

    private boolean injected = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public LiveMessageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public static LiveMessageView createInstance(Context context, AttributeSet attrs) {
        LiveMessageView_ view = new LiveMessageView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void initInjection() {
        OnViewChangedNotifier oldViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldViewChangeNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.iconView = hasViews.internalFindViewById(R.id.msg_icon);
        this.contentView = hasViews.internalFindViewById(R.id.msg_content);
        this.scrollView = hasViews.internalFindViewById(R.id.scroll_view);
        // A tap on the text goes to onIconClicked, which opens the link.
        if (contentView != null) {
            contentView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    LiveMessageView_.this.onIconClicked();
                }
            });
        }
        // The touch handler returns onScrollTouch's result, which consumes every touch so the text
        // cannot be dragged.
        if (scrollView != null) {
            scrollView.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return LiveMessageView_.this.onScrollTouch();
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        // The injected flag keeps a second onFinishInflate call from inflating the layout again.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_live_message, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
