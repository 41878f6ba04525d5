/*
 * Builds a NoMoreTipView whose children come from the view_no_more layout, and binds its
 * contentText field to the tv_content child. Each constructor registers the view as a listener on
 * its own notifier. onFinishInflate then inflates the layout into the view and fires that
 * notifier, which calls onViewChanged to find the child. The static factories call onFinishInflate
 * themselves, because the framework never inflates a view made in code.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

public final class NoMoreTipView_ extends NoMoreTipView implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Set on the first inflation so that a second onFinishInflate call, from a factory and then
     * from the framework, does not add the layout's children again.
     */
    private boolean inflated = false;

    public NoMoreTipView_(Context context) {
        super(context);
        init();
    }

    public static NoMoreTipView build(Context context) {
        NoMoreTipView_ view = new NoMoreTipView_(context);
        view.onFinishInflate();
        return view;
    }

    public static NoMoreTipView createViewWithAttrs(Context context, AttributeSet attrs) {
        NoMoreTipView_ view = new NoMoreTipView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static NoMoreTipView createViewWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        NoMoreTipView_ view = new NoMoreTipView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    private void init() {
        // Makes this view's notifier current only long enough to register this view as its
        // listener, then restores the previous notifier so other views are not affected.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_no_more, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews finVw) {
        contentText = finVw.internalFindViewById(R.id.tv_content);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public NoMoreTipView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoMoreTipView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
