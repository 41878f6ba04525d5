/*
 * Fills a SingleDetailView from the item_detail_header_view layout, binds image and progressBar to
 * the img_pic and progress_bar children, then attaches the image listener. Each constructor
 * registers the view with its own notifier. onFinishInflate inflates the layout once and fires the
 * notifier, which calls onViewChanged. The factories call onFinishInflate so that a view made in
 * code can be bound right away.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

public final class SingleDetailView_ extends SingleDetailView
        implements HasViews, OnViewChangedListener {
    /**
     * Set on the first inflation so that later onFinishInflate calls neither add the children
     * again nor attach a second image listener.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SingleDetailView_(Context context) {
        super(context);
        init();
    }

    public static SingleDetailView build(Context context) {
        SingleDetailView_ view = new SingleDetailView_(context);
        view.onFinishInflate();
        return view;
    }

    public static SingleDetailView createViewWithAttrs(Context context, AttributeSet attrs) {
        SingleDetailView_ view = new SingleDetailView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static SingleDetailView createViewWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        SingleDetailView_ view = new SingleDetailView_(context, attrs,
                defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    private void init() {
        // Registers this view as the listener of its own notifier by making that notifier current
        // briefly, then restoring the previous one.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.item_detail_header_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews finVw) {
        image = finVw.internalFindViewById(R.id.img_pic);
        progressBar = finVw.internalFindViewById(R.id.progress_bar);
        // Runs after both lookups because it calls into image. The progress bar is used only
        // later, when the image reports back.
        setupImageListener();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public SingleDetailView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleDetailView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
