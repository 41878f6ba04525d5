/*
 * BrandListView subclass that inflates view_brand_list and binds its RecyclerView. Each
 * constructor registers the view with its own notifier. The first onFinishInflate inflates the
 * layout, and the notifier then calls onViewChanged, which finds recycler_view and runs
 * setupViews. build() triggers this right away for views created in code.
 */
package com.quaronia.main.shop.own.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrandListView_
        extends BrandListView
        implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice if onFinishInflate runs again.
     */
    private boolean hasInjected = false;
    /**
     * Per-view notifier that holds only this view's registration.
     */
    private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();

    public BrandListView_(Context context) {
        super(context);
        initInjection();
    }

    public BrandListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public BrandListView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInjection();
    }

    /**
     * For code-created views: calls onFinishInflate itself, since no XML inflater will call it.
     */
    public static BrandListView build(Context context) {
        BrandListView_ view_ = new BrandListView_(context);
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public void onFinishInflate() {
        // Inflation and notification happen only once; later calls go straight to the parent.
        if (!hasInjected) {
            hasInjected = true;
            // Inflates the layout into this view itself, so its children become direct children
            // here.
            inflate(getContext(), R.layout.view_brand_list, this);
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
        // Must run before setupViews, which uses recyclerView to set the adapter and the grid.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        setupViews();
    }

}
