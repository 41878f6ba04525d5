/*
 * Adds view binding to SkuSaleCalendarItemView. On the first onFinishInflate it inflates the item
 * layout into itself, then fires its own notifier. The notifier calls onViewChanged, which looks
 * up each child into the inherited fields, attaches onClickWant to the three want views and
 * finally calls setupViews. The constructors only register this view as that notifier's listener.
 * The static build methods construct the view and then call onFinishInflate, so a view created in
 * code also ends up inflated and bound.
 */
package com.quaronia.main.shop.salecalendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.quaronia.main.R;

public final class SkuSaleCalendarItemView_ extends SkuSaleCalendarItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes later onFinishInflate calls skip inflation and binding; only the call to the parent
     * class runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SkuSaleCalendarItemView_(Context context) {
        super(context);
        init_();
    }

    public SkuSaleCalendarItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SkuSaleCalendarItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * A view built in code is not inflated from XML, so build calls onFinishInflate itself to
     * trigger inflation and binding.
     */
    public static SkuSaleCalendarItemView build(Context context) {
        SkuSaleCalendarItemView_ instance = new SkuSaleCalendarItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuSaleCalendarItemView build(Context context, AttributeSet attrs) {
        SkuSaleCalendarItemView_ instance = new SkuSaleCalendarItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuSaleCalendarItemView build(Context context, AttributeSet attrs, int defStyle) {
        SkuSaleCalendarItemView_ instance = new SkuSaleCalendarItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Makes this instance's notifier current just long enough to register this view on it. It then
     * restores the previous notifier, so registrations on any other notifier in use are left as
     * they were.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's children to this view, so the lookups
            // in onViewChanged search inside it.
            inflate(getContext(), R.layout.view_sku_sale_calendar_item, this);
            // Binding runs after inflation so the ids exist, and it finishes before the parent's
            // onFinishInflate runs.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null if the layout lacks that id. The click setup below checks each of
        // the three views it touches before using it.
        tvDate = hasViews.internalFindViewById(R.id.tv_date);
        coverView = hasViews.internalFindViewById(R.id.rdv_cover);
        wantIcon = hasViews.internalFindViewById(R.id.iv_want);
        wantText = hasViews.internalFindViewById(R.id.tv_want);
        nameText = hasViews.internalFindViewById(R.id.tv_name);
        priceText = hasViews.internalFindViewById(R.id.tv_price);
        wantNumText = hasViews.internalFindViewById(R.id.tv_want_num);
        topView = hasViews.internalFindViewById(R.id.view_top);
        bottomView = hasViews.internalFindViewById(R.id.view_bottom);
        linkLineView = hasViews.internalFindViewById(R.id.view_link_line);
        View wantContainer = hasViews.internalFindViewById(R.id.ll_want_container);
        // The icon, its container and its text all route to onClickWant with the view that was
        // tapped, so a tap anywhere on the want area behaves the same.
        if (wantIcon != null) {
            wantIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    SkuSaleCalendarItemView_.this.onClickWant(view);
                }
            });
        }
        if(wantContainer != null) {
            wantContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    SkuSaleCalendarItemView_.this.onClickWant(view);
                }
            });
        }
        if (wantText != null) {
            wantText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    SkuSaleCalendarItemView_.this.onClickWant(view);
                }
            });
        }
        // Runs last, after every field is assigned and the listeners are attached.
        setupViews();
    }

}
