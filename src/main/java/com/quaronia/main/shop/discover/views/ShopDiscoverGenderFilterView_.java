/*
 * Adds R.layout.view_shop_discover_gender_filter to the view on the first onFinishInflate, which
 * the framework calls after XML inflation. There are no bound child fields, so the class
 * implements HasViews but not OnViewChangedListener. init_ registers no listener, so the notify
 * call after inflation reaches none from this class.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopDiscoverGenderFilterView_
    extends ShopDiscoverGenderFilterView
    implements HasViews
{

    /**
     * Keeps a repeat onFinishInflate call from adding the layout a second time.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier pendingState = new OnViewChangedNotifier();

    public ShopDiscoverGenderFilterView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_shop_discover_gender_filter, this);
            pendingState.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps pendingState in and straight back out, with nothing registered in between.
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(pendingState);
        OnViewChangedNotifier.replaceNotifier(previousState);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
