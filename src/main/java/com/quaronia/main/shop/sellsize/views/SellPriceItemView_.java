/*
 * Builds SellPriceItemView's content. The first onFinishInflate inflates
 * R.layout.view_sell_price_item into the view, and the notifier then calls onViewChanged, which
 * looks up every @ViewById field by id and calls initListeners. Each constructor registers the
 * view with its own notifier through initAnnotations. The buildView factories construct the view
 * and call onFinishInflate themselves, so views made in code get the same setup as views inflated
 * from XML. The parent's bindData uses the fields set here, so it only works after inflation.
 */
package com.quaronia.main.shop.sellsize.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SellPriceItemView_ extends SellPriceItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Makes inflation happen at most once, even if onFinishInflate is called more than once.
     */
    private boolean initialized = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SellPriceItemView_(Context context) {
        super(context);
        initAnnotations();
    }

    public static SellPriceItemView buildView(Context context) {
        SellPriceItemView_ instance = new SellPriceItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SellPriceItemView buildView(Context context, AttributeSet attrs) {
        SellPriceItemView_ instance = new SellPriceItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SellPriceItemView buildView(Context context, AttributeSet attrs, int defStyleAttr) {
        SellPriceItemView_ instance = new SellPriceItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public SellPriceItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnnotations();
    }

    public SellPriceItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnnotations();
    }

    private void initAnnotations() {
        // The static register call targets whichever notifier is current. So this instance's
        // notifier is swapped in for the call and the previous one is restored afterward, leaving
        // any outer notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the layout's view type, or ClassCastException is thrown here;
        // initListeners runs last, after every field is set.
        cardView = (CardView) hasViews.internalFindViewById(R.id.cardView);
        singleLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_single);
        singlePriceLabel = (TextView) hasViews.internalFindViewById(R.id.tv_price_single_label);
        singlePrice = (TextView) hasViews.internalFindViewById(R.id.tv_price_single);
        singleType = (TextView) hasViews.internalFindViewById(R.id.tv_type_single);
        singleLine = hasViews.internalFindViewById(R.id.line_single);
        multiLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_multi);
        priceLabel = (TextView) hasViews.internalFindViewById(R.id.tv_price_label);
        price = (AppCompatTextView) hasViews.internalFindViewById(R.id.tv_price);
        priceType = (AppCompatTextView) hasViews.internalFindViewById(R.id.tv_type);
        priceLine = hasViews.internalFindViewById(R.id.line);
        tipCard = (CardView) hasViews.internalFindViewById(R.id.cv_price_tip);
        tipText = (TextView) hasViews.internalFindViewById(R.id.tv_price_tip);
        initListeners();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // The layout's views become children of this view before the notifier fires
            // onViewChanged.
            inflate(getContext(), R.layout.view_sell_price_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects; returns null when no child has the
        // id.
        return (T) findViewById(id);
    }
}
