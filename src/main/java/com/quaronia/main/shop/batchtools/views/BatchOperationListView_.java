/*
 * Subclass of BatchOperationListView that inflates view_batch_operation into itself and fills the
 * annotated fields. Each constructor registers this instance with a private notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, so onViewChanged looks up the nine
 * views and sets the divider height. The static build methods do this at once, but the list stays
 * unconfigured and without an adapter until the caller sets it up and calls initView.
 */
package com.quaronia.main.shop.batchtools.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BatchOperationListView_ extends BatchOperationListView implements HasViews, OnViewChangedListener {
    /**
     * Makes inflation and view lookup happen on the first onFinishInflate only, so a repeated call
     * does not add a second copy of the layout.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public BatchOperationListView_(Context context) {
        super(context);
        this.registerListeners();
    }

    public static BatchOperationListView buildWithContext(Context context) {
        BatchOperationListView_ instance = new BatchOperationListView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static BatchOperationListView buildWithAttrs(Context context, AttributeSet attrs) {
        BatchOperationListView_ instance = new BatchOperationListView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static BatchOperationListView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        BatchOperationListView_ instance = new BatchOperationListView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Makes this instance's notifier current only while registering, then restores the previously
     * current one so other views keep their own registrations.
     */
    private void registerListeners() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Called from notifyViewChanged once the layout is in place. adjustDividerHeight must follow
     * the lookups because it reads topDividerLine.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.gridTitleLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_grid_title);
        this.operationRecycler = (RecyclerView) hasViews.internalFindViewById(R.id.rv_operation);
        this.countTitle = (TextView) hasViews.internalFindViewById(R.id.tv_count_title);
        this.countValue = (TextView) hasViews.internalFindViewById(R.id.tv_count_value);
        this.amountTitle = (TextView) hasViews.internalFindViewById(R.id.tv_amount_title);
        this.amountValue = (TextView) hasViews.internalFindViewById(R.id.tv_amount_value);
        this.amountLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_amount);
        this.bottomTotalLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_bottom_total_price);
        this.topDividerLine = hasViews.internalFindViewById(R.id.view_top_divider_line);
        this.adjustDividerHeight();
    }

    @Override
    public void onFinishInflate() {
        if (!this.initialized) {
            this.initialized = true;
            inflate(this.getContext(), R.layout.view_batch_operation, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    public BatchOperationListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerListeners();
    }

    public BatchOperationListView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.registerListeners();
    }

    /**
     * Searches this view's own hierarchy; onViewChanged uses it for every field.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }
}
