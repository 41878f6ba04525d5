package com.quaronia.main.shop.batchtools.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Fills the record row layout into this view and assigns the parent's fields. It adds no listeners
 * of its own.
 */
public final class BatchOperationRecordItemView_ extends BatchOperationRecordItemView
        implements ViewFinder, ViewChangeListener {
    private boolean inflated = false;
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    public BatchOperationRecordItemView_(Context context) {
        super(context);
        setupListeners();
    }

    /**
     * A view made with new gets no onFinishInflate from the framework, so it is called here to
     * fill the layout and assign the fields.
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
        // This instance's notifier is current only for the registration, and the previous one is
        // restored afterwards.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier); }

    @Override
    public void onViewChanged(ViewFinder view) {
        this.ivGoods = ((RemoteDraweeView) view.findViewById2(R.id.iv_goods));
        this.ivRightArrow = ((ImageView) view.findViewById2(R.id.iv_right_arrow));
        this.tvGoodsName = ((TextView) view.findViewById2(R.id.tv_goods_name));
        this.tvBatchOperationType = ((TextView) view.findViewById2(R.id.tv_batch_operation_type));
        // No cast is needed, because the field is a plain View.
        this.viewTypeDividerLine = view.findViewById2(R.id.view_type_divider_line);
        this.tvOrderNum = ((TextView) view.findViewById2(R.id.tv_order_num)); }

    @Override
    public void onFinishInflate() {
        // The flag keeps inflation to one run, however many times onFinishInflate is called.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_batch_operation_record_item, this);
            viewChangedNotifier.notifyViewChanged(this); }
        super.onFinishInflate(); }

    public BatchOperationRecordItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners(); }

    public BatchOperationRecordItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupListeners(); }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T findViewById2(int id) {
        return (T) findViewById(id);
    }
}
