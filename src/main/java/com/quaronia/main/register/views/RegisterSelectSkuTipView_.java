/*
 * Subclass of RegisterSelectSkuTipView that inflates view_register_select_sku_tip into itself and
 * assigns tipView by id. Either constructor registers this view on its own notifier.
 * onFinishInflate, called by either build overload or by the framework, inflates the layout once
 * and fires that notifier, which runs onViewChanged. tipView stays null until then, so bindData
 * must not run earlier.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class RegisterSelectSkuTipView_
    extends RegisterSelectSkuTipView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure the layout is inflated only once per instance.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public RegisterSelectSkuTipView_(Context context) {
        super(context);
        // Both constructors register, so the lookup is hooked up whichever constructor is used.
        registerNotifier();
    }

    public RegisterSelectSkuTipView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public static RegisterSelectSkuTipView build(Context context) {
        RegisterSelectSkuTipView_ instance = new RegisterSelectSkuTipView_(context);
        // Views created in code never get onFinishInflate from the framework, so it is called
        // here.
        instance.onFinishInflate();
        return instance;
    }

    public static RegisterSelectSkuTipView build(Context context, AttributeSet attrs) {
        RegisterSelectSkuTipView_ instance = new RegisterSelectSkuTipView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void registerNotifier() {
        // Registers on viewNotifier and then puts the previous current notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_register_select_sku_tip, this);
            // Fires after inflate, so tv_tip can be found.
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews view) {
        this.tipView = view.internalFindViewById(R.id.tv_tip);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the type of the receiving field.
        return (T) findViewById(id);
    }

}
