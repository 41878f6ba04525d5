/*
 * Subclass that inflates view_cancellation_reason_item into this RelativeLayout, injects
 * titleView, checkView and descView, and then runs setupListeners. Construction registers the view
 * on a per-instance notifier; onFinishInflate inflates once, guarded by injected, and fires that
 * notifier, which calls onViewChanged. The buildFrom* factories call onFinishInflate directly for
 * views created in code, which the framework would otherwise call only after XML inflation.
 */
package com.quaronia.main.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CancellationReasonItemView_ extends CancellationReasonItemView implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set on the first onFinishInflate so a second call neither inflates a duplicate layout nor
     * attaches the listeners again.
     */
    private boolean injected = false;

    public CancellationReasonItemView_(Context context) {
        super(context);
        init_();
    }

    public CancellationReasonItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CancellationReasonItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static CancellationReasonItemView buildFromContext(Context context) {
        CancellationReasonItemView_ instance = new CancellationReasonItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static CancellationReasonItemView buildFromAttrs(Context context, AttributeSet attrs) {
        CancellationReasonItemView_ instance = new CancellationReasonItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static CancellationReasonItemView buildFromAttrsStyle(Context context, AttributeSet attrs, int defStyle) {
        CancellationReasonItemView_ instance = new CancellationReasonItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration is scoped to this instance's notifier, and the previous notifier is
        // restored straight after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        checkView = hasViews.internalFindViewById(R.id.iv_check);
        descView = hasViews.internalFindViewById(R.id.et_desc);
        // Must follow the lookups: setupListeners dereferences checkView and descView and would
        // throw if they were still null.
        setupListeners();
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_cancellation_reason_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for any id until onFinishInflate has inflated the layout.
        return findViewById(id);
    }
}
