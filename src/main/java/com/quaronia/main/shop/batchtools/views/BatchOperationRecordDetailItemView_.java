/*
 * Attaches the record-detail item layout to a BatchOperationRecordDetailItemView and fills its
 * view fields with the children found by id. Each constructor registers the instance with its own
 * OnViewChangedNotifier. The first onFinishInflate inflates the layout into the view and fires
 * that notifier, which calls onViewChanged to look up the image, status, name, size, price and
 * layout children. The build methods create the view in code and run onFinishInflate themselves,
 * so the fields are set when they return; a view inflated from XML gets the same call from the
 * framework.
 */
package com.quaronia.main.shop.batchtools.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class BatchOperationRecordDetailItemView_ extends BatchOperationRecordDetailItemView
        implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating the layout twice. A build method and the framework can both call
     * onFinishInflate on the same instance, and a second inflate would add a duplicate set of
     * children.
     */
    private boolean inflated = false;
    /**
     * Notifier owned by this instance; the shown code registers only this view on it, so
     * notifyViewChanged reaches just this instance's onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public BatchOperationRecordDetailItemView_(Context context) {
        super(context);
        setupListeners();
    }

    /**
     * Android calls onFinishInflate only for views inflated from XML, so each build method calls
     * it directly; otherwise a view made in code would have no children and null fields.
     */
    public static BatchOperationRecordDetailItemView buildFromContext(Context context) {
        BatchOperationRecordDetailItemView_ view = new BatchOperationRecordDetailItemView_(context);
        view.onFinishInflate();
        return view; }

    public static BatchOperationRecordDetailItemView buildFromAttributes(Context context,
                                                                         AttributeSet attrs) {
        BatchOperationRecordDetailItemView_ view = new BatchOperationRecordDetailItemView_(context, attrs);
        view.onFinishInflate();
        return view; }

    public static BatchOperationRecordDetailItemView buildFromStyle(Context context,
                                                                    AttributeSet attrs,
                                                                    int defStyleAttr) {
        BatchOperationRecordDetailItemView_ view = new BatchOperationRecordDetailItemView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view; }

    private void setupListeners() {
        // replaceNotifier makes this instance's notifier the current static one and returns the
        // one it replaced. registerOnViewChangedListener adds to whichever notifier is current,
        // and restoring the previous one afterwards leaves other views under construction
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier); }

    @Override
    public void onViewChanged(HasViews view) {
        // Runs from notifyViewChanged right after inflation. Each cast must match the view type
        // declared in the layout or a ClassCastException is thrown here; an id missing from the
        // layout leaves its field null.
        this.goodsImage = ((SquareDraweeView) view.internalFindViewById(R.id.iv_goods));
        this.statusText = ((TextView) view.internalFindViewById(R.id.tv_order_status));
        this.productName = ((TextView) view.internalFindViewById(R.id.tv_product_name));
        this.sizeText = ((TextView) view.internalFindViewById(R.id.tv_size));
        this.priceUnitText = ((TextView) view.internalFindViewById(R.id.tv_price_unit));
        this.priceText = ((TextView) view.internalFindViewById(R.id.tv_price));
        this.priceLayout = ((LinearLayout) view.internalFindViewById(R.id.linear_price));
        this.productLayout = ((RelativeLayout) view.internalFindViewById(R.id.rl_product)); }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflating with this as the root attaches the layout's views as children of this
            // view, which is what lets the lookups in onViewChanged find them.
            inflate(getContext(), R.layout.view_batch_operation_record_detail_item, this);
            viewChangedNotifier.notifyViewChanged(this); }
        // Reached on every call, including repeats where inflation is skipped.
        super.onFinishInflate(); }

    public BatchOperationRecordDetailItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners(); }

    public BatchOperationRecordDetailItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupListeners(); }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T is inferred from the call site's cast or assignment, so a type
        // mismatch surfaces there, not here.
        return (T) findViewById(id);
    }
}
