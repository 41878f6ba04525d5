/*
 * Subclass of RegisterSelectSkuItemView that inflates view_register_select_sku_item into itself
 * and assigns the cover, check-box, name and price fields by id. Both constructors register this
 * view on its own notifier. onFinishInflate, called by either build overload or by the framework,
 * inflates the layout once and fires that notifier, which runs onViewChanged to do the lookups.
 * bindData in the parent depends on these fields, so it must run only after inflation.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class RegisterSelectSkuItemView_
    extends RegisterSelectSkuItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against adding the layout twice when onFinishInflate runs more than once.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public RegisterSelectSkuItemView_(Context context) {
        super(context);
        // Each constructor registers, so whichever one runs, onViewChanged is hooked up before
        // inflation.
        registerNotifier();
    }

    public RegisterSelectSkuItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public static RegisterSelectSkuItemView build(Context context) {
        RegisterSelectSkuItemView_ instance = new RegisterSelectSkuItemView_(context);
        // Called by hand because code-built views never get onFinishInflate from the framework.
        instance.onFinishInflate();
        return instance;
    }

    public static RegisterSelectSkuItemView build(Context context, AttributeSet attrs) {
        RegisterSelectSkuItemView_ instance = new RegisterSelectSkuItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void registerNotifier() {
        // Makes viewNotifier current only for the registration, then restores the previous
        // notifier so other registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_register_select_sku_item, this);
            // Fires after the children exist, so the id lookups succeed.
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Any id absent from the layout leaves its field null.
        this.coverView = view.internalFindViewById(R.id.iv_cover);
        this.checkBox = view.internalFindViewById(R.id.checkBox);
        this.nameView = view.internalFindViewById(R.id.tv_name);
        this.priceView = view.internalFindViewById(R.id.tv_price);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the receiving field's type; a mismatched view type throws
        // ClassCastException.
        return (T) findViewById(id);
    }

}
