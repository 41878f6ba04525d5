/*
 * Inflates the size item layout into this view and fills sizeText and numView before the parent's
 * bindData can use them. Each constructor registers this object with its own notifier. The
 * inflation and view lookup then happen on the first onFinishInflate, which the build factories
 * call straight away.
 */
package com.quaronia.main.shop.promisesell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.batchtools.views.OperationalNumView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PromiseSellApplyDetailSizeItemView_ extends PromiseSellApplyDetailSizeItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is inflated and the views are looked up only once, even
     * when both a build factory and the framework call it.
     */
    private boolean viewInjected_ = false;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public PromiseSellApplyDetailSizeItemView_(Context context) {
        super(context);
        init_();
    }

    public PromiseSellApplyDetailSizeItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PromiseSellApplyDetailSizeItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * The framework does not call onFinishInflate on views made in code, so each factory calls it
     * to inflate and bind the children before returning.
     */
    public static PromiseSellApplyDetailSizeItemView build(Context context) {
        PromiseSellApplyDetailSizeItemView_ instance = new PromiseSellApplyDetailSizeItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PromiseSellApplyDetailSizeItemView build(
            Context context, AttributeSet attrs) {
        PromiseSellApplyDetailSizeItemView_ instance =
                new PromiseSellApplyDetailSizeItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PromiseSellApplyDetailSizeItemView build(
            Context context, AttributeSet attrs, int defStyleAttr) {
        PromiseSellApplyDetailSizeItemView_ instance =
                new PromiseSellApplyDetailSizeItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Makes this instance's notifier the current one just long enough for the static register call
     * to attach this listener to viewChangedNotifier_, then restores whichever notifier was
     * current before.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(final HasViews viewFinder) {
        this.sizeText = (TextView) viewFinder.internalFindViewById(R.id.tv_size);
        this.numView = (OperationalNumView) viewFinder.internalFindViewById(R.id.operational_num_view);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInjected_) {
            viewInjected_ = true;
            inflate(getContext(), R.layout.view_promise_sell_apply_detail_size_item, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
