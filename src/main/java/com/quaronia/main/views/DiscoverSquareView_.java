/*
 * Concrete DiscoverSquareView that inflates view_discover_square into itself and binds the
 * container, more and title views. Each constructor registers this object as a listener on its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout once and notifies that notifier,
 * which calls onViewChanged to look the views up and attach a DiscoverSquareMoreClickListener to
 * the more label. build creates an instance in code and calls onFinishInflate itself, so the views
 * exist before setData is used.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.DiscoverSquareMoreClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverSquareView_ extends DiscoverSquareView
        implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so that any repeated call does not add the layout a second
     * time or re-run the lookups.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier inflateState = new OnViewChangedNotifier();

    public DiscoverSquareView_(Context context) {
        super(context);
        initAnnotations();
    }

    public DiscoverSquareView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnnotations();
    }

    public DiscoverSquareView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnnotations();
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_discover_square, this);
            inflateState.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initAnnotations() {
        // registerOnViewChangedListener adds to whichever notifier is current. The private
        // notifier is swapped in only for this call and the previous one is put back, so the
        // listener lands on inflateState alone.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(inflateState);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    public static DiscoverSquareView build(final Context context) {
        final DiscoverSquareView_ instance = new DiscoverSquareView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onViewChanged(HasViews targetView) {
        // Runs after inflation, when the layout's views are children of this view; the parent
        // class's setData relies on these three fields.
        container = (LinearLayout) targetView.internalFindViewById(R.id.container);
        moreView = (TextView) targetView.internalFindViewById(R.id.tv_more);
        titleView = (TextView) targetView.internalFindViewById(R.id.square_title_text_view);
        // The more label may be absent from the layout, so the click listener is attached only
        // when it was found.
        if (moreView != null) {
            moreView.setOnClickListener(new DiscoverSquareMoreClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
