/*
 * Inflates the auto-adjust layout into this view, copies the child views found by id into the
 * parent's fields, wires the two click handlers and then runs setupPriceInput. Each constructor
 * registers this object with a private OnViewChangedNotifier. onFinishInflate inflates once,
 * guarded by inflated, and then fires that notifier, which calls onViewChanged, so the parent's
 * fields are set only from that point on. The create factories call onFinishInflate themselves,
 * because a view built in code doesn't get that call from a layout inflater.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so the notifier can look up children through internalFindViewById.
 */
public final class SkuDealPriceAutoAdjustView_ extends SkuDealPriceAutoAdjustView implements HasViews, OnViewChangedListener {

    /**
     * Makes only the first onFinishInflate call inflate the layout and bind the views; later calls
     * go straight to the parent.
     */
    private boolean inflated = false;

    /**
     * Notifies the registered listeners once the layout has been inflated.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public SkuDealPriceAutoAdjustView_(Context context) {
        super(context);
        init();
    }

    public SkuDealPriceAutoAdjustView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SkuDealPriceAutoAdjustView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Use these factories rather than the constructors when building in code; a bare constructor
     * leaves the children uninflated and the view fields null.
     */
    public static SkuDealPriceAutoAdjustView create(Context context) {
        SkuDealPriceAutoAdjustView_ instance = new SkuDealPriceAutoAdjustView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuDealPriceAutoAdjustView create(Context context, AttributeSet attrs) {
        SkuDealPriceAutoAdjustView_ instance = new SkuDealPriceAutoAdjustView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuDealPriceAutoAdjustView create(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuDealPriceAutoAdjustView_ instance = new SkuDealPriceAutoAdjustView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps in this view's notifier just long enough to register this object as its listener, then
     * restores the previous notifier so other registrations stay where they were.
     */
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        this.typeTitleView = ((TextView) view.internalFindViewById(R.id.tv_type_title));
        this.typeValueView = ((TextView) view.internalFindViewById(R.id.tv_type_value));
        this.priceTitleView = ((TextView) view.internalFindViewById(R.id.tv_price_title));
        this.priceUnitView = ((TextView) view.internalFindViewById(R.id.tv_price_unit));
        this.priceEdit = ((NiceEmojiEditText) view.internalFindViewById(R.id.et_price));
        this.priceTipView = ((TextView) view.internalFindViewById(R.id.tv_price_tip));
        this.typeContainer = ((RelativeLayout) view.internalFindViewById(R.id.rl_type_container));
        this.typeItemContainer = ((LinearLayout) view.internalFindViewById(R.id.ll_type_item));
        if (typeValueView != null) {
            typeValueView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    SkuDealPriceAutoAdjustView_.this.onTypeTitleClick();
                }
            });
        }
        if (typeContainer != null) {
            typeContainer.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    SkuDealPriceAutoAdjustView_.this.collapseTypeList();
                }
            });
        }
        // setupPriceInput runs only after the fields are assigned, so priceEdit is set when the
        // watcher is attached.
        setupPriceInput();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflates with this view as the parent before notifying, so internalFindViewById can
            // find the children.
            inflate(getContext(), R.layout.view_sku_deal_price_auto_adjust, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
