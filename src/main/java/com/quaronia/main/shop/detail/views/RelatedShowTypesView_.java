/*
 * Fills a RelatedShowTypesView from the view_related_show_types layout, binds typeList to the
 * rv_type_list child and then runs setupViews. Each constructor registers the view with its own
 * notifier. onFinishInflate inflates the layout once and fires the notifier, which calls
 * onViewChanged. The factories call onFinishInflate themselves, so a view made in code is ready
 * for bindData when they return.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

public final class RelatedShowTypesView_ extends RelatedShowTypesView implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Keeps a second onFinishInflate call from inflating the layout and running setupViews again.
     */
    private boolean inflated = false;

    public RelatedShowTypesView_(Context context) {
        super(context);
        init();
    }

    public static RelatedShowTypesView build(Context context) {
        RelatedShowTypesView_ view = new RelatedShowTypesView_(context);
        view.onFinishInflate();
        return view;
    }

    public static RelatedShowTypesView createViewWithAttrs(Context context, AttributeSet attrs) {
        RelatedShowTypesView_ view = new RelatedShowTypesView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static RelatedShowTypesView createViewWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        RelatedShowTypesView_ view = new RelatedShowTypesView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    private void init() {
        // Makes this view's notifier current only while registering this view as its listener,
        // then restores the earlier notifier.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_related_show_types, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        // The superclass callback runs on every call, after the children exist.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews finVw) {
        // setupViews needs typeList, so it runs only after the lookup. It also creates the adapter
        // that bindData uses.
        typeList = finVw.internalFindViewById(R.id.rv_type_list);
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public RelatedShowTypesView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RelatedShowTypesView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
