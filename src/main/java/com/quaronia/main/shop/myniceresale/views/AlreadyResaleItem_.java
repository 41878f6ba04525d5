/*
 * Wires AlreadyResaleItem to the item_resale_unable layout. On its first onFinishInflate it
 * inflates that layout into itself and fires its notifier, whose listener, this same object,
 * assigns the six annotated view fields by id. The build factories construct an instance and call
 * onFinishInflate directly, because the framework does not give that callback to views created in
 * code. Without that call, bind would find every view field null.
 */
package com.quaronia.main.shop.myniceresale.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlreadyResaleItem_
        extends AlreadyResaleItem
        implements HasViews, OnViewChangedListener {

    /**
     * Flips on the first onFinishInflate, so later calls reach only the superclass and never
     * inflate a second copy of the layout.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public AlreadyResaleItem_(Context context) {
        super(context);
        init();
    }

    public static AlreadyResaleItem build(Context context) {
        AlreadyResaleItem_ instance = new AlreadyResaleItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static AlreadyResaleItem buildWithAttrs(Context context, AttributeSet attrs) {
        AlreadyResaleItem_ instance = new AlreadyResaleItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AlreadyResaleItem buildWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        AlreadyResaleItem_ instance = new AlreadyResaleItem_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // Registration goes to whichever notifier is current, so this instance's notifier is
        // installed briefly and the previous one put back, leaving the listener tied to this
        // instance alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must exist in the inflated layout; a missing id leaves its field null.
        goodName = hasViews.internalFindViewById(R.id.item_resale_un_goodname);
        success = hasViews.internalFindViewById(R.id.item_resale_un_success);
        size = hasViews.internalFindViewById(R.id.item_resale_un_size);
        profitAndLoss = hasViews.internalFindViewById(R.id.item_resale_un_profitandloss);
        price = hasViews.internalFindViewById(R.id.item_resale_un_price);
        image = hasViews.internalFindViewById(R.id.item_resale_un_img);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.item_resale_unable, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public AlreadyResaleItem_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AlreadyResaleItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

}
