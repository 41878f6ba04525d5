/*
 * Attaches the record-list item layout to a BatchOperationRecordItemView and binds its six child
 * fields by id. Each constructor registers the instance on its own notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, which runs onViewChanged. The build
 * methods call onFinishInflate so that views made in code are filled before they are returned.
 */
package com.quaronia.main.shop.batchtools.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class BatchOperationRecordItemView_ extends BatchOperationRecordItemView
        implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate, so later calls skip inflation and the lookups.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public BatchOperationRecordItemView_(Context context) {
        super(context);
        setupListeners();
    }

    /**
     * Views built in code never receive onFinishInflate from the framework, hence the direct call
     * before returning.
     */
    public static BatchOperationRecordItemView buildFromContext(Context context) {
        BatchOperationRecordItemView_ view = new BatchOperationRecordItemView_(context);
        view.onFinishInflate();
        return view; }

    public static BatchOperationRecordItemView buildFromAttributes(Context context,
                                                                   AttributeSet attrs) {
        BatchOperationRecordItemView_ view = new BatchOperationRecordItemView_(context, attrs);
        view.onFinishInflate();
        return view; }

    public static BatchOperationRecordItemView buildFromStyle(Context context,
                                                              AttributeSet attrs,
                                                              int defStyleAttr) {
        BatchOperationRecordItemView_ view = new BatchOperationRecordItemView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view; }

    private void setupListeners() {
        // Registration goes to whichever notifier is current, so this instance's notifier is
        // swapped in for the call and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier); }

    @Override
    public void onViewChanged(HasViews view) {
        // The casts must match the types in the layout, or a ClassCastException is thrown; a
        // missing id leaves its field null.
        this.ivGoods = ((RemoteDraweeView) view.internalFindViewById(R.id.iv_goods));
        this.ivRightArrow = ((ImageView) view.internalFindViewById(R.id.iv_right_arrow));
        this.tvGoodsName = ((TextView) view.internalFindViewById(R.id.tv_goods_name));
        this.tvBatchOperationType = ((TextView) view.internalFindViewById(R.id.tv_batch_operation_type));
        // No cast is needed here because the field is a plain View, which T can be inferred as
        // directly.
        this.viewTypeDividerLine = view.internalFindViewById(R.id.view_type_divider_line);
        this.tvOrderNum = ((TextView) view.internalFindViewById(R.id.tv_order_num)); }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Attaches the layout's views as children of this view, so onViewChanged can find them
            // by id.
            inflate(getContext(), R.layout.view_batch_operation_record_item, this);
            viewChangedNotifier.notifyViewChanged(this); }
        // Runs on every call, whether or not inflation happened this time.
        super.onFinishInflate(); }

    public BatchOperationRecordItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners(); }

    public BatchOperationRecordItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupListeners(); }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a type mismatch shows up where the result is cast or assigned.
        return (T) findViewById(id);
    }
}
