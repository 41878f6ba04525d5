/*
 * Supplies the inflation and view binding for DetailEvaluateView. Each constructor registers this
 * view on a per-instance notifier. The first onFinishInflate inflates view_detail_evaluate_v2 into
 * this view and fires the notifier, so onViewChanged stores the rv_list and tv_tip children and
 * calls setupRecycler. The adapter therefore exists only after that first onFinishInflate, and
 * bindData and addShow both need it. The build factories trigger onFinishInflate themselves,
 * because a view created in code does not get it from the framework.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailEvaluateView_
    extends DetailEvaluateView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that later calls do not inflate the layout again.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DetailEvaluateView_(Context context) {
        super(context);
        init_();
    }

    public DetailEvaluateView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailEvaluateView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static DetailEvaluateView build(Context context) {
        DetailEvaluateView_ instance = new DetailEvaluateView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailEvaluateView build(Context context, AttributeSet attrs) {
        DetailEvaluateView_ instance = new DetailEvaluateView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailEvaluateView build(Context context, AttributeSet attrs, int defStyle) {
        DetailEvaluateView_ instance = new DetailEvaluateView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The swap, register and restore order attaches this view to its own notifier and leaves
        // the previously current one in place.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        this.recyclerView = ((RecyclerView) view.internalFindViewById(R.id.rv_list));
        this.emptyTipView = ((TextView) view.internalFindViewById(R.id.tv_tip));
        // Both child fields are assigned before setupRecycler uses them.
        setupRecycler();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_detail_evaluate_v2, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
