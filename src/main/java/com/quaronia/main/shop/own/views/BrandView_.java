/*
 * BrandView subclass that inflates view_brand and binds its image view. The constructors register
 * the view with its own notifier. The first onFinishInflate inflates the layout and fires the
 * notifier, which finds rdv_pic and runs setupViews to install the click listener. create() gives
 * a ready cell for adapter use.
 */
package com.quaronia.main.shop.own.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrandView_
        extends BrandView
        implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate from inflating the layout again.
     */
    private boolean hasInjected = false;
    private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();

    public BrandView_(Context context) {
        super(context);
        initInjection();
    }

    public BrandView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public BrandView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInjection();
    }

    /**
     * Calls onFinishInflate by hand so the cell is inflated and set up before the adapter binds
     * it.
     */
    public static BrandView create(Context context) {
        BrandView_ view_ = new BrandView_(context);
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and notifies; the parent's onFinishInflate runs every time.
        if (!hasInjected) {
            hasInjected = true;
            // Inflates into this view, so rdv_pic becomes a direct child and findViewById can
            // reach it.
            inflate(getContext(), R.layout.view_brand, this);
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
        // Assigned before setupViews, so bind can use imageView afterwards.
        imageView = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.rdv_pic));
        setupViews();
    }

}
