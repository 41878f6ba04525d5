/*
 * Attaches the detail-title layout to a BatchOperationRecordDetailTitleView, binds its six child
 * fields by id and then runs initListeners. Each constructor registers the instance on its own
 * notifier. The first onFinishInflate inflates the layout and fires the notifier, and
 * onViewChanged does the lookups before wiring the copy click. The build methods run
 * onFinishInflate themselves, so a view made in code is complete on return.
 */
package com.quaronia.main.shop.batchtools.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class BatchOperationRecordDetailTitleView_ extends BatchOperationRecordDetailTitleView
        implements HasViews, OnViewChangedListener {
    /**
     * Keeps the layout from being inflated twice when onFinishInflate is called by both a build
     * method and the framework.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public BatchOperationRecordDetailTitleView_(Context context) {
        super(context);
        setupListeners();
    }

    /**
     * Android only calls onFinishInflate for XML-inflated views, so code-built views need this
     * explicit call to get children, fields and the click listener.
     */
    public static BatchOperationRecordDetailTitleView buildFromContext(Context context) {
        BatchOperationRecordDetailTitleView_ view = new BatchOperationRecordDetailTitleView_(context);
        view.onFinishInflate();
        return view; }

    public static BatchOperationRecordDetailTitleView buildFromAttributes(Context context,
                                                                          AttributeSet attrs) {
        BatchOperationRecordDetailTitleView_ view = new BatchOperationRecordDetailTitleView_(context, attrs);
        view.onFinishInflate();
        return view; }

    public static BatchOperationRecordDetailTitleView buildFromStyle(Context context,
                                                                     AttributeSet attrs,
                                                                     int defStyleAttr) {
        BatchOperationRecordDetailTitleView_ view = new BatchOperationRecordDetailTitleView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view; }

    private void setupListeners() {
        // Temporarily makes this view's notifier the current static one so that registration lands
        // on it, then puts the previous notifier back for other views being built.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier); }

    @Override
    public void onViewChanged(HasViews view) {
        // Each cast must match the view type in the layout or a ClassCastException is thrown; an
        // id missing from the layout leaves its field null.
        this.tvTitle = ((TextView) view.internalFindViewById(R.id.tv_title));
        this.tvDesc = ((TextView) view.internalFindViewById(R.id.tv_desc));
        this.tvOperationOrderNum = ((TextView) view.internalFindViewById(R.id.tv_operation_order_num));
        this.tvCopyOrderNum = ((TextView) view.internalFindViewById(R.id.tv_copy_order_num));
        this.llOperationOrderNum = ((LinearLayout) view.internalFindViewById(R.id.ll_operation_order_num));
        this.tvAddTime = ((TextView) view.internalFindViewById(R.id.tv_add_time));
        // Called only after every field is assigned, because initListeners dereferences
        // tvCopyOrderNum.
        initListeners(); }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The layout is attached as children of this view, so the lookups that follow search
            // the new hierarchy.
            inflate(getContext(), R.layout.view_batch_operation_record_detial_title, this);
            viewChangedNotifier.notifyViewChanged(this); }
        // Runs on every call, even when inflation was skipped.
        super.onFinishInflate(); }

    public BatchOperationRecordDetailTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners(); }

    public BatchOperationRecordDetailTitleView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupListeners(); }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's cast fixes T, so a wrong type fails at the call site.
        return (T) findViewById(id);
    }
}
