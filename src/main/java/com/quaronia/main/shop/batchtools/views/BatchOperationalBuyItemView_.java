/*
 * Attaches the batch-buy layout to a BatchOperationalBuyItemView, binds its four child fields by
 * id and then runs initListeners so the quantity and price watchers are attached. Each constructor
 * registers the instance on its own notifier, and the first onFinishInflate inflates the layout
 * and fires it. The build methods call onFinishInflate so that views made in code are ready on
 * return.
 */
package com.quaronia.main.shop.batchtools.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class BatchOperationalBuyItemView_ extends BatchOperationalBuyItemView
        implements HasViews, OnViewChangedListener {
    /**
     * Ensures a single inflation. A second inflation would also re-run initListeners and add
     * priceTextWatcher a second time.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public BatchOperationalBuyItemView_(Context context) {
        super(context);
        setupListeners();
    }

    /**
     * The framework calls onFinishInflate only for XML-inflated views, so this call is what
     * inflates and wires a view built in code.
     */
    public static BatchOperationalBuyItemView buildFromContext(Context context) {
        BatchOperationalBuyItemView_ view = new BatchOperationalBuyItemView_(context);
        view.onFinishInflate();
        return view; }

    public static BatchOperationalBuyItemView buildFromAttributes(Context context,
                                                                  AttributeSet attrs) {
        BatchOperationalBuyItemView_ view = new BatchOperationalBuyItemView_(context, attrs);
        view.onFinishInflate();
        return view; }

    public static BatchOperationalBuyItemView buildFromStyle(Context context,
                                                             AttributeSet attrs,
                                                             int defStyleAttr) {
        BatchOperationalBuyItemView_ view = new BatchOperationalBuyItemView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view; }

    private void setupListeners() {
        // Swaps this instance's notifier in as the current one so that registration lands on it,
        // then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier); }

    @Override
    public void onViewChanged(HasViews view) {
        // Each cast must match the layout's view type or a ClassCastException is thrown; a missing
        // id leaves its field null.
        this.tvSize = ((TextView) view.internalFindViewById(R.id.tv_size));
        this.tvPriceUnit = ((TextView) view.internalFindViewById(R.id.tv_price_unit));
        this.etPrice = ((EditText) view.internalFindViewById(R.id.et_price));
        this.operationalNumView = ((OperationalNumView) view.internalFindViewById(R.id.operational_num_view));
        // Must come after the lookups, because initListeners uses etPrice and operationalNumView.
        initListeners(); }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Adds the layout's views as children of this view so they can be found by id.
            inflate(getContext(), R.layout.view_batch_operational_buy, this);
            viewChangedNotifier.notifyViewChanged(this); }
        // Runs on every call, whether or not inflation happened this time.
        super.onFinishInflate(); }

    public BatchOperationalBuyItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners(); }

    public BatchOperationalBuyItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupListeners(); }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; T is fixed by the caller's cast, where any mismatch fails.
        return (T) findViewById(id);
    }
}
