/*
 * Adds the view-binding step to BatchOperationalSaleItemView: it inflates the
 * view_batch_operational_sale layout into itself, looks up the child views and assigns them to the
 * inherited fields. Each constructor first registers the instance as a listener on its own
 * notifier. The first onFinishInflate then inflates the layout and fires that notifier, so
 * onViewChanged fills tvSize, etPrice, operationalNumView and tvPriceTips and then calls
 * initListeners. The static create methods build an instance and call onFinishInflate, so the
 * returned view is already populated.
 */
package com.quaronia.main.shop.batchtools.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BatchOperationalSaleItemView_ extends BatchOperationalSaleItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the layout is inflated and bound at most once, even if
     * onFinishInflate runs both from a create factory and again later.
     */
    private boolean inflated = false;
    /**
     * Holds only this instance's listener registration; initNotifier is what puts this view on it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public BatchOperationalSaleItemView_(Context context) {
        super(context);
        initNotifier();
    }

    /**
     * A view built directly in code gets no onFinishInflate from a LayoutInflater, so each factory
     * calls it itself to inflate and bind before returning.
     */
    public static BatchOperationalSaleItemView createView(Context context) {
        BatchOperationalSaleItemView_ view = new BatchOperationalSaleItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static BatchOperationalSaleItemView createViewWithAttributes(
            Context context,
            AttributeSet attrs) {
        BatchOperationalSaleItemView_ view = new BatchOperationalSaleItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static BatchOperationalSaleItemView createViewWithStyle(Context context,
                                                                   AttributeSet attrs,
                                                                   int defStyle) {
        BatchOperationalSaleItemView_ view = new BatchOperationalSaleItemView_(context,
                attrs,
                defStyle);
        view.onFinishInflate();
        return view;
    }

    /**
     * Registration goes to whichever notifier is currently installed, so this one is swapped in
     * just for the call and the previous one is put back afterwards.
     */
    private void initNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // T is inferred from each field's type, so a layout child of a different class fails here
        // with a ClassCastException. initListeners runs only after all four fields are assigned.
        this.tvSize = view.internalFindViewById(R.id.tv_size);
        this.etPrice = view.internalFindViewById(R.id.et_price);
        this.operationalNumView = view.internalFindViewById(R.id.operational_num_view);
        this.tvPriceTips = view.internalFindViewById(R.id.tv_price_tips);
        initListeners();
    }

    /**
     * Fast way to find a View nested in this one
     *
     * @param id the R.id of the View to find
     * @return the View found or null if not found
     */
    @Override
    @SuppressWarnings("TypeParameterUnusedInFormals")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong T surfaces only where the caller uses the result; a missing id
        // gives null.
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_batch_operational_sale, this);
            viewNotifier.notifyViewChanged(this);
        }
        // The superclass callback runs on every call, including repeat calls that skip inflation.
        super.onFinishInflate();
    }

    /**
     * Like every constructor here, it registers the listener before any inflation can happen.
     */
    public BatchOperationalSaleItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public BatchOperationalSaleItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNotifier();
    }

}
