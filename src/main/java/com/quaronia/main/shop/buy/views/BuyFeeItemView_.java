package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Adds view lookup and in-code construction to BuyFeeItemView; fields are bound only once the
 * layout is inflated here.
 */
public final class BuyFeeItemView_ extends BuyFeeItemView implements ViewFinder, ViewChangeListener {


    private boolean inflated = false;

    private final ViewChangeNotifier changeNotifier = new ViewChangeNotifier();

    public BuyFeeItemView_(Context context) {
        super(context);
        initNotifier();
    }

    public BuyFeeItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public BuyFeeItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNotifier();
    }

    public BuyFeeItemView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initNotifier();
    }

    public static BuyFeeItemView build(Context context) {
        BuyFeeItemView_ instance = new BuyFeeItemView_(context);
        // A view created in code never gets onFinishInflate from an inflater, so build calls it to
        // inflate the layout and bind the fields.
        instance.onFinishInflate();
        return instance;
    }

    public static BuyFeeItemView build(Context context, AttributeSet attrs) {
        BuyFeeItemView_ instance = new BuyFeeItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static BuyFeeItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        BuyFeeItemView_ instance = new BuyFeeItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static BuyFeeItemView build(Context context, AttributeSet attrs, int defStyleAttr,
                                       int defStyleRes) {
        BuyFeeItemView_ instance = new BuyFeeItemView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    private void initNotifier() {
        // Registers this view on its own notifier, then restores the previous one so a view being
        // constructed around it keeps its notifier.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.replaceNotifier(
                changeNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps the layout from being inflated twice if onFinishInflate runs again, e.g.
        // after build or from XML inflation.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout
                    .view_buy_fee_item, this);
            // The @ViewById fields stay null until this notification; calling setPrice earlier
            // would throw.
            changeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(ViewFinder view) {
        titleView = view.findViewById2(R.id.tv_title);
        titleTipView = view.findViewById2(R.id.tv_title_tip);
        numView = view.findViewById2(R.id.tv_num);
        arrowView = view.findViewById2(R.id.img_arrow);
        // initView runs after the lookup, so padding and minimum height are set once the children
        // exist.
        initView();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById2(int id) {
        return (T) findViewById(id);
    }
}
