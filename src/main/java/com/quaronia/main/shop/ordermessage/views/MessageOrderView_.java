/*
 * A concrete MessageOrderView that inflates item_order_message into itself, looks up its seven
 * child views and then runs setupLayout. Each constructor registers the view with its own
 * notifier. onFinishInflate inflates the layout once and fires that notifier, which calls
 * onViewChanged to fill the fields. Views created in code should use newInstance, which calls
 * onFinishInflate right away; views built from XML get that call from the layout inflater.
 */
package com.quaronia.main.shop.ordermessage.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageOrderView_
    extends MessageOrderView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure the layout is inflated and the fields are bound only once, even if
     * onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MessageOrderView_(Context context) {
        super(context);
        init_();
    }

    public MessageOrderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MessageOrderView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static MessageOrderView newInstance(Context context) {
        MessageOrderView_ instance = new MessageOrderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static MessageOrderView newInstance(Context context, AttributeSet attrs) {
        MessageOrderView_ instance = new MessageOrderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static MessageOrderView newInstance(Context context, AttributeSet attrs, int defStyle) {
        MessageOrderView_ instance = new MessageOrderView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The static registration applies to whichever notifier is current. So this view's
        // notifier is swapped in, the view registers on it, and the previous notifier is put back,
        // which leaves any outer notifier unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        statusText = ((TextView) hasViews.internalFindViewById(R.id.tv_status));
        redDot = ((ImageView) hasViews.internalFindViewById(R.id.img_red_dot));
        timeText = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        productImage = ((SquareDraweeView) hasViews.internalFindViewById(R.id.img_product));
        productNameText = ((TextView) hasViews.internalFindViewById(R.id.tv_product_name));
        sizeText = ((TextView) hasViews.internalFindViewById(R.id.tv_size));
        priceText = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        // setupLayout runs here, once per inflation, after all seven fields are assigned.
        setupLayout();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            View.inflate(getContext(), R.layout.item_order_message, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The super call runs every time, even when inflation is skipped.
        super.onFinishInflate();
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast lets callers receive any View subtype. A wrong type fails with
        // ClassCastException where the result is assigned, as in onViewChanged.
        return ((T) findViewById(id));
    }

}
