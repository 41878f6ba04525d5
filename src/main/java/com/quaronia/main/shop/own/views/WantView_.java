/*
 * WantView subclass that inflates view_want and binds its image and name views. The constructors
 * register the view with its own notifier. The first onFinishInflate inflates and fires the
 * notifier, and onViewChanged finds sdv_pic and tv_name and runs setupViews. The children exist
 * only after onFinishInflate has run.
 */
package com.quaronia.main.shop.own.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WantView_
        extends WantView
        implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate from inflating the layout again.
     */
    private boolean hasInjected = false;
    private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();

    public WantView_(Context context) {
        super(context);
        initInjection();
    }

    public WantView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public WantView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInjection();
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and notifies; the parent's onFinishInflate runs every time.
        if (!hasInjected) {
            hasInjected = true;
            // Inflates into this view, so sdv_pic and tv_name can be found by findViewById.
            inflate(getContext(), R.layout.view_want, this);
            injectionHelper_.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        // Makes this view's notifier current just for the registration, then restores the previous
        // one.
        OnViewChangedNotifier previousContext_ = OnViewChangedNotifier.replaceNotifier(injectionHelper_);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousContext_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = ((SquareDraweeView) hasViews.internalFindViewById(R.id.sdv_pic));
        nameText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_name));
        // Both fields are set before setup, so a later bindData can fill them.
        setupViews();
    }

}
