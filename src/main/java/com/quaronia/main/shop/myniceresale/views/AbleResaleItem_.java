/*
 * Supplies the view wiring for AbleResaleItem: it inflates item_resale_able into itself once, then
 * assigns the annotated view fields by id. Instances come from the build factories, which call
 * onFinishInflate themselves because the framework does not give that callback to a view made with
 * new. Each constructor registers the instance as a listener on its own notifier. onFinishInflate
 * fires that notifier right after inflating, which runs onViewChanged.
 */
package com.quaronia.main.shop.myniceresale.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AbleResaleItem_
        extends AbleResaleItem
        implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so the layout is added to this view only once, however
     * many times that method runs.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public AbleResaleItem_(Context context) {
        super(context);
        init();
    }

    public static AbleResaleItem build(Context context) {
        AbleResaleItem_ instance = new AbleResaleItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static AbleResaleItem buildWithAttrs(Context context, AttributeSet attrs) {
        AbleResaleItem_ instance = new AbleResaleItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AbleResaleItem buildWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        AbleResaleItem_ instance = new AbleResaleItem_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // The static current notifier is swapped for this instance's own one just long enough to
        // register, then restored, so the listener lands only on viewChangedNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = hasViews.internalFindViewById(R.id.item_resale_img);
        goodName = hasViews.internalFindViewById(R.id.item_resale_goodname);
        size = hasViews.internalFindViewById(R.id.item_resale_size);
        price = hasViews.internalFindViewById(R.id.item_resale_price);
        shelfNum = hasViews.internalFindViewById(R.id.item_resale_shelf_num);
        buttonContainer = hasViews.internalFindViewById(R.id.resale_ll);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.item_resale_able, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return  findViewById(id);
    }

    public AbleResaleItem_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AbleResaleItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

}
