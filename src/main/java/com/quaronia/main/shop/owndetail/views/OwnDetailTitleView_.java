/*
 * Lays the title bar layout into this view, binds its left, center and right children to the
 * inherited fields, then runs the base init. Each constructor registers the view as a listener on
 * its own notifier. Each static create method then calls onFinishInflate, which inflates the
 * layout and notifies that notifier, which calls onViewChanged. The inflated flag makes that
 * happen only once, even if onFinishInflate runs again during layout inflation.
 */
package com.quaronia.main.shop.owndetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class OwnDetailTitleView_ extends OwnDetailTitleView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public OwnDetailTitleView_(Context context) {
        super(context);
        this.initInjector();
    }

    public static OwnDetailTitleView create(Context context) {
        OwnDetailTitleView_ view = new OwnDetailTitleView_(context);
        view.onFinishInflate();
        return view;
    }

    public static OwnDetailTitleView createWithAttrs(Context context, AttributeSet attrs) {
        OwnDetailTitleView_ view = new OwnDetailTitleView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static OwnDetailTitleView createWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        OwnDetailTitleView_ view = new OwnDetailTitleView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    /**
     * The notifier slot is static. It is swapped to this view's injector only for the register
     * call and then restored, so the listener lands on this instance's notifier and no other
     * view's.
     */
    private void initInjector() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.leftView = hasViews.internalFindViewById(R.id.tv_left);
        this.centerView = hasViews.internalFindViewById(R.id.tv_center);
        this.rightView = hasViews.internalFindViewById(R.id.tv_right);
        // Runs only after all three fields are assigned, so init can use them.
        this.init();
    }

    @Override
    public void onFinishInflate() {
        // Guards against a second inflate; a repeat call would add a second copy of the layout as
        // children.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(this.getContext(), R.layout.view_own_title_bar, this);
            this.injector.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    public OwnDetailTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initInjector();
    }

    public OwnDetailTitleView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initInjector();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }
}
