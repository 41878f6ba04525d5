/*
 * Subclass of DetailWantButton that inflates detail_want_button into itself and binds its
 * container, icon and title. Each constructor registers the instance with a private
 * OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires that notifier,
 * and onViewChanged then looks up the three views by id, with no further setup after binding. The
 * static create and build methods each call one constructor and then onFinishInflate, because a
 * button made in code does not get that callback from the framework.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailWantButton_ extends DetailWantButton implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so later calls do not inflate the layout again.
     */
    private boolean viewInjected_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DetailWantButton_(Context context) {
        super(context);
        init_();
    }

    public DetailWantButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailWantButton_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Uses the parent's four-argument constructor, which only calls its own super, so the
     * background, gravity and orientation stay at their defaults.
     */
    public DetailWantButton_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static DetailWantButton create(Context context) {
        DetailWantButton_ instance = new DetailWantButton_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailWantButton build(Context context, AttributeSet attrs) {
        DetailWantButton_ instance = new DetailWantButton_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailWantButton build(Context context, AttributeSet attrs, int defStyleAttr) {
        DetailWantButton_ instance = new DetailWantButton_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The only factory that uses the four-argument constructor.
     */
    public static DetailWantButton build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        DetailWantButton_ instance = new DetailWantButton_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registers with this instance's notifier and then restores the previous one, so no other
        // view receives this listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields stay null until this runs from the first onFinishInflate.
        this.container = (LinearLayout)hasViews.internalFindViewById(R.id.ll_container);
        this.icon = (ImageView)hasViews.internalFindViewById(R.id.iv_icon);
        this.title = (TextView)hasViews.internalFindViewById(R.id.tv_title);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!this.viewInjected_) {
            this.viewInjected_ = true;
            // Adds the layout's views as children of this button, which is where
            // internalFindViewById searches.
            inflate(this.getContext(), R.layout.detail_want_button, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }
}
