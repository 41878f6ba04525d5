/*
 * Subclass adding AndroidAnnotations factory methods for TypeItemView. Each create variant calls
 * the matching constructor and then onFinishInflate. No layout is inflated and no fields are
 * looked up here, because TypeItemView builds its label in code; onFinishInflate only notifies the
 * view's own notifier, once. initInjector swaps that notifier in and straight back without
 * registering a listener.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TypeItemView_
        extends TypeItemView
        implements
        HasViews {

    /**
     * Keeps the notification in onFinishInflate to a single pass even if the method runs again.
     */
    private boolean initialized_ = false;
    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    public TypeItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInjector();
    }

    public TypeItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    public TypeItemView_(Context context) {
        super(context);
        initInjector();
    }

    /**
     * Returns a view whose label already has its default four-column width; call setColumnCount
     * afterwards to change it.
     */
    public static TypeItemView create(Context context) {
        TypeItemView_ view = new TypeItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static TypeItemView createWithAttrs(Context context, AttributeSet attrs) {
        TypeItemView_ view = new TypeItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    /**
     * The defStyle value is passed through to the RelativeLayout constructor.
     */
    public static TypeItemView createWithStyle(Context context, AttributeSet attrs, int defStyle) {
        TypeItemView_ view = new TypeItemView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    private void initInjector() {
        OnViewChangedNotifier previousViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(injector_);
        OnViewChangedNotifier.replaceNotifier(previousViewChangeNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            injector_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) super.findViewById(id);
    }
}
